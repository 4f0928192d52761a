// Stand-in for NeoForge's ModelProvider: builds models of one folder (block/ or item/) and writes assets/<ns>/models/.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ModelProvider<T extends ModelBuilder<T>> implements DataProvider {
    static final ExistingFileHelper.ResourceType TEXTURE = new ExistingFileHelper.ResourceType(PackType.CLIENT_RESOURCES, ".png", "textures");
    static final ExistingFileHelper.ResourceType MODEL = new ExistingFileHelper.ResourceType(PackType.CLIENT_RESOURCES, ".json", "models");
    protected final PackOutput output;
    protected final String modid;
    protected final String folder;
    protected final ExistingFileHelper existingFileHelper;
    private final BiFunction<ResourceLocation, ExistingFileHelper, T> factory;
    protected final Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder,
                            BiFunction<ResourceLocation, ExistingFileHelper, T> factory, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    public T getBuilder(String path) {
        ResourceLocation id = path.contains(":") ? ResourceLocation.parse(path) : modLoc(path);
        ResourceLocation location = id.getPath().contains("/") ? id : ResourceLocation.fromNamespaceAndPath(id.getNamespace(), folder + "/" + id.getPath());
        existingFileHelper.trackGenerated(location, MODEL);
        return generatedModels.computeIfAbsent(location, l -> factory.apply(l, existingFileHelper));
    }

    public T withExistingParent(String name, ResourceLocation parent) {
        // Checks the parent exactly as given, without adding a folder to a path that has no slash,
        // unlike NeoForge, which prefixes such a parent with this provider's folder, as getBuilder
        // does for names, before checking it.
        if (!existingFileHelper.exists(parent, MODEL)) {
            throw new IllegalStateException("Model " + parent + " does not exist");
        }
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    public T cubeAll(String name, ResourceLocation texture) {
        return withExistingParent(name, mcLoc("block/cube_all")).texture("all", texture);
    }

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    CompletableFuture<?> generateAll(CachedOutput cache) {
        PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        return CompletableFuture.allOf(generatedModels.values().stream()
                .map(model -> DataProvider.saveStable(cache, model.toJson(), paths.json(model.getLocation())))
                .toArray(CompletableFuture[]::new));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        generatedModels.clear();
        registerModels();
        return generateAll(cache);
    }
}
