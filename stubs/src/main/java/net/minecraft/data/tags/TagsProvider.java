// Stand-in for Minecraft's TagsProvider: builds tags of one registry and writes data/<ns>/tags/<registry>/<name>.json.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagFile;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final String modId;
    private final Map<ResourceLocation, List<String>> builders = new LinkedHashMap<>();
    private final CompletableFuture<TagLookup<T>> contents = new CompletableFuture<>();

    /**
     * The ExistingFileHelper is ignored in this stub, unlike NeoForge, which uses it to track
     * generated tag files and to check references to existing ones.
     */
    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper fileHelper) {
        this.registryKey = registryKey;
        this.pathProvider = output.createRegistryTagsPathProvider(registryKey);
        this.lookupProvider = lookupProvider;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return new TagAppender<>(entries(tag));
    }

    protected List<String> entries(TagKey<T> tag) {
        return builders.computeIfAbsent(tag.location(), id -> new ArrayList<>());
    }

    public CompletableFuture<TagLookup<T>> contentsGetter() {
        return contents;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            contents.complete(tag -> Optional.ofNullable(builders.get(tag.location())).map(List::copyOf));
            // Tags are written without checking that their entries exist, unlike Minecraft, which
            // throws when a tag names an element or tag that is absent.
            return CompletableFuture.allOf(builders.entrySet().stream()
                    .map(e -> DataProvider.saveStable(output, provider, TagFile.CODEC, new TagFile(List.copyOf(e.getValue()), false), pathProvider.json(e.getKey())))
                    .toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.location() + " mod id " + modId;
    }

    public interface TagLookup<T> extends Function<TagKey<T>, Optional<List<String>>> {
    }

    public static class TagAppender<T> {
        protected final List<String> entries;

        protected TagAppender(List<String> entries) {
            this.entries = entries;
        }

        protected TagAppender<T> addId(ResourceLocation id) {
            if (!entries.contains(id.toString())) {
                entries.add(id.toString());
            }
            return this;
        }

        @SafeVarargs
        public final TagAppender<T> add(ResourceKey<T>... keys) {
            for (ResourceKey<T> key : keys) {
                addId(key.location());
            }
            return this;
        }

        public TagAppender<T> addTag(TagKey<T> tag) {
            String ref = "#" + tag.location();
            if (!entries.contains(ref)) {
                entries.add(ref);
            }
            return this;
        }
    }
}
