package com.briveria.echoesocarina.datagen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.neoforge.client.model.generators.ItemModelBuilder;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;

/**
 * Shield item models: the idle model switches to {@code <path>_blocking} while the shield is
 * raised, through the vanilla minecraft:blocking property that ClientSetup registers.
 */
final class ShieldModels {
    /** Value of minecraft:blocking while the shield is in use. */
    private static final float BLOCKING = 1f;

    private ShieldModels() {}

    static void shield(ItemModelProvider models, String path) {
        // Both models draw the texture named after the shield's registry path.
        ResourceLocation texture = models.modLoc("item/" + path);
        // Raised: lifted and turned to face forward in either hand, the left hand mirroring the right.
        ItemModelBuilder blocking = models.withExistingParent(path + "_blocking", models.mcLoc("item/handheld"))
                .texture("layer0", texture)
                .transforms()
                .transform(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND).rotation(10, 75, 5).translation(-1, 5, 1).scale(0.9f).end()
                .transform(ItemDisplayContext.THIRD_PERSON_LEFT_HAND).rotation(10, -75, -5).translation(1, 5, 1).scale(0.9f).end()
                .transform(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND).rotation(0, 50, 8).translation(-4, 3, 0).scale(0.8f).end()
                .transform(ItemDisplayContext.FIRST_PERSON_LEFT_HAND).rotation(0, -50, -8).translation(4, 3, 0).scale(0.8f).end()
                .end();
        models.withExistingParent(path, models.mcLoc("item/handheld"))
                .texture("layer0", texture)
                .override().predicate(models.mcLoc("blocking"), BLOCKING).model(blocking).end();
    }
}
