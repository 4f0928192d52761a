// Stand-in for DataFixerUpper's Codec: encodes a value into, and parses it from, any DynamicOps tree.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean input) {
            return DataResult.success(ops.createBoolean(input));
        }

        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) {
            return ops.getBooleanValue(input);
        }
    };
    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String input) {
            return DataResult.success(ops.createString(input));
        }

        public <T> DataResult<String> parse(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input);
        }
    };
    /**
     * Numbers are written with createNumeric here, whereas the library's INT and FLOAT codecs
     * write with createInt and createFloat, so the stored number type can differ with the
     * DynamicOps.
     */
    Codec<Integer> INT = numeric(Number::intValue);
    Codec<Float> FLOAT = numeric(Number::floatValue);

    private static <N extends Number> Codec<N> numeric(Function<Number, N> convert) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N input) {
                return DataResult.success(ops.createNumeric(input));
            }

            public <T> DataResult<N> parse(DynamicOps<T> ops, T input) {
                return ops.getNumberValue(input).map(convert);
            }
        };
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S input) {
                return from.apply(input).flatMap(a -> self.encodeStart(ops, a));
            }

            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(a -> to.apply(a).<S>map(s -> s));
            }
        };
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
    }

    /**
     * This stub calls the supplier on every encode and parse; the library's lazyInitialized
     * resolves the supplied codec once and reuses it.
     */
    static <A> Codec<A> lazyInitialized(java.util.function.Supplier<Codec<A>> codec) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
                return codec.get().encodeStart(ops, input);
            }

            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return codec.get().parse(ops, input);
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> input) {
                DataResult<Map<String, T>> out = DataResult.success(new java.util.LinkedHashMap<>());
                for (Map.Entry<K, V> e : input.entrySet()) {
                    // Each key must encode to something the ops read back as a string, or encoding
                    // fails; the library's map codec passes encoded keys to the ops' map builder
                    // without that conversion.
                    out = out.flatMap(map -> keyCodec.encodeStart(ops, e.getKey()).flatMap(ops::getStringValue)
                            .flatMap(k -> valueCodec.encodeStart(ops, e.getValue()).map(v -> put(map, k, v))));
                }
                return out.map(ops::createMap);
            }

            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(entries -> {
                    DataResult<Map<K, V>> out = DataResult.success(new java.util.LinkedHashMap<>());
                    for (Map.Entry<String, T> e : entries.entrySet()) {
                        out = out.flatMap(map -> keyCodec.parse(ops, ops.createString(e.getKey()))
                                .flatMap(k -> valueCodec.parse(ops, e.getValue()).map(v -> put(map, k, v))));
                    }
                    return out;
                });
            }
        };
    }

    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type, Function<? super A, ? extends MapCodec<? extends E>> codec) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E input) {
                A t = type.apply(input);
                return self.encodeStart(ops, t).flatMap(tree -> ((MapCodec<E>) codec.apply(t))
                        .encode(input, ops, put(new java.util.LinkedHashMap<>(), typeKey, tree)).map(ops::createMap));
            }

            public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> map.get(typeKey) == null ? DataResult.error(() -> "No key " + typeKey)
                        : self.parse(ops, map.get(typeKey)).flatMap(t -> codec.apply(t) == null ? DataResult.error(() -> "Unknown " + typeKey + " " + t)
                        : ((MapCodec<E>) codec.apply(t)).decode(ops, map)));
            }
        };
    }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> input) {
                DataResult<List<T>> out = DataResult.success(new ArrayList<>());
                for (A a : input) {
                    out = out.flatMap(list -> self.encodeStart(ops, a).map(t -> add(list, t)));
                }
                return out.map(ops::createList);
            }

            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(elements -> {
                    DataResult<List<A>> out = DataResult.success(new ArrayList<>());
                    for (T t : elements) {
                        out = out.flatMap(list -> self.parse(ops, t).map(a -> add(list, a)));
                    }
                    return out;
                });
            }
        };
    }

    private static <E> List<E> add(List<E> list, E element) {
        list.add(element);
        return list;
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<Map<String, T>> encode(A input, DynamicOps<T> ops, Map<String, T> out) {
                return self.encodeStart(ops, input).map(t -> put(out, name, t));
            }

            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                return value == null ? DataResult.error(() -> "No key " + name) : self.parse(ops, value);
            }
        };
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<Map<String, T>> encode(Optional<A> input, DynamicOps<T> ops, Map<String, T> out) {
                return input.isEmpty() ? DataResult.success(out) : self.encodeStart(ops, input.get()).map(t -> put(out, name, t));
            }

            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                return value == null ? DataResult.success(Optional.empty()) : self.parse(ops, value).map(Optional::of);
            }
        };
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
                a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    private static <K, V> Map<K, V> put(Map<K, V> map, K name, V value) {
        map.put(name, value);
        return map;
    }
}
