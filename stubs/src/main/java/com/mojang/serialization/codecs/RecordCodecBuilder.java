// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a record codec from getter-bound fields.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.datafixers.util.Function6;
import com.mojang.datafixers.util.Function7;
import com.mojang.datafixers.util.Function8;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) {
        this.getter = getter;
        this.codec = codec;
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
        RecordCodecBuilder<O, O> result = builder.apply(new Instance<>());
        return result.codec;
    }

    private <T> DataResult<Map<String, T>> encodeField(O input, DynamicOps<T> ops, Map<String, T> out) {
        return codec.encode(getter.apply(input), ops, out);
    }

    /**
     * group here takes at most eight fields, unlike DataFixerUpper, whose Instance groups up to
     * sixteen.
     */
    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(List.of(f1));
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(List.of(f1, f2));
        }

        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new P3<>(List.of(f1, f2, f3));
        }

        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new P4<>(List.of(f1, f2, f3, f4));
        }

        public <F1, F2, F3, F4, F5> P5<O, F1, F2, F3, F4, F5> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2,
                RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5) {
            return new P5<>(List.of(f1, f2, f3, f4, f5));
        }

        public <F1, F2, F3, F4, F5, F6> P6<O, F1, F2, F3, F4, F5, F6> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6) {
            return new P6<>(List.of(f1, f2, f3, f4, f5, f6));
        }

        public <F1, F2, F3, F4, F5, F6, F7> P7<O, F1, F2, F3, F4, F5, F6, F7> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6, RecordCodecBuilder<O, F7> f7) {
            return new P7<>(List.of(f1, f2, f3, f4, f5, f6, f7));
        }

        public <F1, F2, F3, F4, F5, F6, F7, F8> P8<O, F1, F2, F3, F4, F5, F6, F7, F8> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5, RecordCodecBuilder<O, F6> f6, RecordCodecBuilder<O, F7> f7, RecordCodecBuilder<O, F8> f8) {
            return new P8<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8));
        }
    }

    public static class Product<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        Product(List<RecordCodecBuilder<O, ?>> fields) {
            this.fields = fields;
        }

        RecordCodecBuilder<O, O> build(Function<List<Object>, O> constructor) {
            return new RecordCodecBuilder<>(Function.identity(), new MapCodec<>() {
                public <T> DataResult<Map<String, T>> encode(O input, DynamicOps<T> ops, Map<String, T> out) {
                    DataResult<Map<String, T>> result = DataResult.success(out);
                    for (RecordCodecBuilder<O, ?> field : fields) {
                        result = result.flatMap(map -> field.encodeField(input, ops, map));
                    }
                    return result;
                }

                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                    DataResult<List<Object>> values = DataResult.success(new ArrayList<>());
                    for (RecordCodecBuilder<O, ?> field : fields) {
                        values = values.flatMap(list -> field.codec.decode(ops, input).map(v -> {
                            list.add(v);
                            return list;
                        }));
                    }
                    return values.map(constructor);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P1<O, F1> extends Product<O> {
        P1(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        /**
         * The instance argument is ignored in this and every other apply here, while in
         * DataFixerUpper it is the applicative the fields are combined through.
         */
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<F1, O> function) {
            return build(v -> function.apply((F1) v.get(0)));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P2<O, F1, F2> extends Product<O> {
        P2(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<F1, F2, O> function) {
            return build(v -> function.apply((F1) v.get(0), (F2) v.get(1)));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P3<O, F1, F2, F3> extends Product<O> {
        P3(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> function) {
            return build(v -> function.apply((F1) v.get(0), (F2) v.get(1), (F3) v.get(2)));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P4<O, F1, F2, F3, F4> extends Product<O> {
        P4(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function4<F1, F2, F3, F4, O> function) {
            return build(v -> function.apply((F1) v.get(0), (F2) v.get(1), (F3) v.get(2), (F4) v.get(3)));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P5<O, F1, F2, F3, F4, F5> extends Product<O> {
        P5(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function5<F1, F2, F3, F4, F5, O> function) {
            return build(v -> function.apply((F1) v.get(0), (F2) v.get(1), (F3) v.get(2), (F4) v.get(3), (F5) v.get(4)));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P6<O, F1, F2, F3, F4, F5, F6> extends Product<O> {
        P6(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function6<F1, F2, F3, F4, F5, F6, O> function) {
            return build(v -> function.apply((F1) v.get(0), (F2) v.get(1), (F3) v.get(2), (F4) v.get(3), (F5) v.get(4), (F6) v.get(5)));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P7<O, F1, F2, F3, F4, F5, F6, F7> extends Product<O> {
        P7(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function7<F1, F2, F3, F4, F5, F6, F7, O> function) {
            return build(v -> function.apply((F1) v.get(0), (F2) v.get(1), (F3) v.get(2), (F4) v.get(3), (F5) v.get(4), (F6) v.get(5), (F7) v.get(6)));
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P8<O, F1, F2, F3, F4, F5, F6, F7, F8> extends Product<O> {
        P8(List<RecordCodecBuilder<O, ?>> fields) {
            super(fields);
        }

        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function8<F1, F2, F3, F4, F5, F6, F7, F8, O> function) {
            return build(v -> function.apply((F1) v.get(0), (F2) v.get(1), (F3) v.get(2), (F4) v.get(3), (F5) v.get(4), (F6) v.get(5), (F7) v.get(6), (F8) v.get(7)));
        }
    }
}
