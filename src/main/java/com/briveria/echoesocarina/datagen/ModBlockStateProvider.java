package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.block.SacredPedestalBlock;
import com.briveria.echoesocarina.registry.ModBlocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.client.model.generators.BlockModelBuilder;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Block models and block states, which double as item models for the blocks
 * that have an item.
 * <p>Three kinds of block model appear here:
 * <ul>
 *   <li>plain cubes ({@link #cubeAllWithItem}, {@link #simpleBlockWithItem})</li>
 *   <li>cubes that draw the mod's own texture as an overlay over a vanilla base
 *       texture, such as the rupee ores</li>
 *   <li>the {@link SacredPedestalBlock}, built from elements, with one model
 *       without the sword ({@code sacred_pedestal}) and one with it
 *       ({@code sacred_pedestal_sword})</li>
 * </ul>
 */
final class ModBlockStateProvider extends BlockStateProvider {

    /**
     * Model and UV coordinates both run from 0 to 16 across one block, so this value serves both.
     */
    private static final int BLOCK_SIZE = 16;

    /** Width of one UV column of the sword texture; each sword element uses one column. */
    private static final float SWORD_COLUMN = BLOCK_SIZE / 4f;

    ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        // The namespace must match the mod id, or modLoc and blockTexture point at the wrong
        // textures.
        super(output, "echoes_ocarina", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        overlayCubeWithItem(ModBlocks.GREEN_RUPEE_ORE.get(), mcLoc("block/stone"));
        overlayCubeWithItem(ModBlocks.DEEPSLATE_GREEN_RUPEE_ORE.get(), mcLoc("block/deepslate"));
        overlayCubeWithItem(ModBlocks.CRACKED_ROCK.get(), mcLoc("block/stone"));
        cubeAllWithItem(ModBlocks.BOSS_DOOR.get());
        // Translucent rather than cutout, so partly transparent pixels of the barrier blend
        // instead of being cut to fully on or off.
        simpleBlockWithItem(ModBlocks.SEALED_BARRIER.get(),
                models().cubeAll("sealed_barrier", blockTexture(ModBlocks.SEALED_BARRIER.get()))
                        .renderType("translucent"));
        sacredPedestal();
    }

    private void cubeAllWithItem(Block block) {
        simpleBlockWithItem(block, cubeAll(block));
    }

    private void overlayCubeWithItem(Block block, ResourceLocation base) {
        // The model is named after the block's registry path, so it sits where simpleBlockWithItem
        // and the item model look for it. The block/block parent supplies the display transforms.
        BlockModelBuilder model = models()
                .withExistingParent(BuiltInRegistries.BLOCK.getKey(block).getPath(), mcLoc("block/block"))
                .texture("particle", base)
                .texture("base", base)
                .texture("overlay", blockTexture(block))
                .renderType("cutout");

        // The base cube is added before the overlay cube so the overlay draws on top of it. Both
        // cover the same bounds and cull against neighbours on every face.
        model.element().allFaces((direction, face) -> face.texture("#base").cullface(direction)).end();
        // The cutout render type lets the base show through the overlay's transparent pixels.
        model.element().allFaces((direction, face) -> face.texture("#overlay").cullface(direction)).end();
        simpleBlockWithItem(block, model);
    }

    private void sacredPedestal() {
        ModelFile base = pedestalModel("sacred_pedestal", false);
        ModelFile withSword = pedestalModel("sacred_pedestal_sword", true);

        // Both values of SWORD get a model, so no pedestal state is left without one.
        getVariantBuilder(ModBlocks.SACRED_PEDESTAL.get())
                .partialState().with(SacredPedestalBlock.SWORD, false)
                        .setModels(new ConfiguredModel(base))
                .partialState().with(SacredPedestalBlock.SWORD, true)
                        .setModels(new ConfiguredModel(withSword));

        // The item shows the pedestal with the sword in it.
        simpleBlockItem(ModBlocks.SACRED_PEDESTAL.get(), withSword);
    }

    private ModelFile pedestalModel(String name, boolean withSword) {
        ResourceLocation side = modLoc("block/sacred_pedestal_side");

        BlockModelBuilder model = models().getBuilder(name)
                .texture("particle", side)
                .texture("side", side)
                .texture("top", modLoc("block/sacred_pedestal_top"));

        // Three stacked tiers, each one pixel narrower on every side than the one below.
        tier(model, 1, 0, 3);
        // The top of the third tier is y = 6. The sword's blade starts at y = 5, inside that tier,
        // so it looks sunk into the stone.
        tier(model, 2, 3, 5);
        tier(model, 3, 5, 6);

        if (withSword) {
            model.texture("sword", modLoc("block/sacred_sword"));

            // Arguments are section, then the from corner, then the to corner. The grip and pommel
            // reach y = 19.5, above the block's 16. The section picks the texture column: blade 0,
            // guard and tips 1, grip 2, pommel 3.
            swordPart(model, 0, 7.25f, 5, 7.75f,  8.75f, 14, 8.25f);  // blade
            swordPart(model, 1, 5.5f, 14, 7.25f, 10.5f,  15, 8.75f);  // guard
            swordPart(model, 1, 5,    15, 7.5f,   6,     16, 8.5f);   // guard tip
            swordPart(model, 1, 10,   15, 7.5f,  11,     16, 8.5f);   // guard tip
            swordPart(model, 2, 7.5f, 15, 7.5f,  8.5f,  18.5f, 8.5f); // grip
            swordPart(model, 3, 7.25f,18.5f,7.25f,8.75f,19.5f,8.75f); // pommel
        }
        return model;
    }

    /**
     * Worked example: inset 2 spans x and z from 2 to 14. Faces set no cullface, so every tier
     * face is always drawn. Up and down faces take #top, the four sides take #side.
     */
    private static void tier(BlockModelBuilder model, int inset, float from, float to) {
        model.element()
                .from(inset, from, inset)
                .to(BLOCK_SIZE - inset, to, BLOCK_SIZE - inset)
                .allFaces((direction, face) -> face
                        .texture(direction.getAxis().isVertical() ? "#top" : "#side"))
                .end();
    }

    private static void swordPart(BlockModelBuilder model, int section,
                                  float x0, float y0, float z0,
                                  float x1, float y1, float z1) {
        // Worked example: section 2 gives u from 8 to 12, the full height of the texture. Sections
        // above 3 would run past u = 16.
        float u0 = section * SWORD_COLUMN;
        model.element()
                .from(x0, y0, z0)
                .to(x1, y1, z1)
                .allFaces((direction, face) -> face.texture("#sword")
                        .uvs(u0, 0, u0 + SWORD_COLUMN, BLOCK_SIZE))
                .end();
    }
}
