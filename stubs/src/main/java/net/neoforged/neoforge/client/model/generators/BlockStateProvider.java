// Stand-in for NeoForge's BlockStateProvider: block states plus their block and item models, under assets/<ns>/.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class BlockStateProvider implements DataProvider {
    private final PackOutput output;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;
    private final Map<Block, VariantBlockStateBuilder> states = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            protected void registerModels() {
            }
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            protected void registerModels() {
            }
        };
    }

    protected abstract void registerStatesAndModels();

    public BlockModelProvider models() {
        return blockModels;
    }

    public ItemModelProvider itemModels() {
        return itemModels;
    }

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation id = key(block);
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath());
    }

    public ModelFile cubeAll(Block block) {
        return models().cubeAll(key(block).getPath(), blockTexture(block));
    }

    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        return states.computeIfAbsent(block, b -> new VariantBlockStateBuilder());
    }

    public void simpleBlock(Block block, ModelFile model) {
        getVariantBuilder(block).setModels("", new ConfiguredModel(model));
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        itemModels().getBuilder(key(block).getPath()).parent(model);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    private static ResourceLocation key(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        states.clear();
        blockModels.generatedModels.clear();
        itemModels.generatedModels.clear();
        registerStatesAndModels();
        PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        return CompletableFuture.allOf(blockModels.generateAll(cache), itemModels.generateAll(cache),
                CompletableFuture.allOf(states.entrySet().stream()
                        .map(e -> DataProvider.saveStable(cache, e.getValue().toJson(), paths.json(key(e.getKey()))))
                        .toArray(CompletableFuture[]::new)));
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }
}
