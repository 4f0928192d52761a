/*
 * Generates item model files for the mod's items. basicItem gives a flat generated model using the
 * item's own texture, handheldItem uses the handheld parent so the item is held like a tool, and
 * spawnEggItem uses the spawn egg template. The shields go through ShieldModels with their
 * registry path. Every item that needs a model has to be listed in registerModels, because nothing
 * else here produces one.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.client.model.generators.ItemModelProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

final class ModItemModelProvider extends ItemModelProvider {
    ModItemModelProvider(PackOutput output, ExistingFileHelper fileHelper) {
        // The ExistingFileHelper is passed to the base provider so that model builders can check
        // the resources they refer to.
        super(output, "echoes_ocarina", fileHelper);
    }

    @Override
    protected void registerModels() {
        basicItem(ModItems.GREEN_RUPEE.get());
        basicItem(ModItems.BLUE_RUPEE.get());
        basicItem(ModItems.RED_RUPEE.get());

        // Swords, the slingshot, the boomerang, the hook and the hammer use handheldItem so they
        // appear angled in the hand instead of flat.
        handheldItem(ModItems.SYLVAN_SWORD.get());
        handheldItem(ModItems.SACRED_SWORD.get());

        // The helper takes the registry path string rather than the item, so the name must match
        // the registered id exactly.
        ShieldModels.shield(this, ModItems.SYLVAN_SHIELD.getId().getPath());
        ShieldModels.shield(this, ModItems.ROYAL_SHIELD.getId().getPath());

        basicItem(ModItems.PIECE_OF_HEART.get());
        basicItem(ModItems.HEART_CONTAINER.get());

        basicItem(ModItems.SNAPPER_STICK.get());
        basicItem(ModItems.SLINGSHOT_SEEDS.get());
        basicItem(ModItems.FLASH_NUT.get());
        basicItem(ModItems.BOMB.get());
        handheldItem(ModItems.SLINGSHOT.get());
        handheldItem(ModItems.BOOMERANG.get());

        basicItem(ModItems.FLAME_SPELL.get());
        basicItem(ModItems.WIND_SPELL.get());
        basicItem(ModItems.CRYSTAL_SPELL.get());
        basicItem(ModItems.SMALL_MAGIC_JAR.get());
        basicItem(ModItems.LARGE_MAGIC_JAR.get());
        basicItem(ModItems.OCARINA.get());
        handheldItem(ModItems.GRAPPLING_HOOK.get());
        basicItem(ModItems.FAIRY_BOTTLE.get());

        // Spawn egg models take no texture name, because the egg template is tinted by the egg
        // item itself.
        spawnEggItem(ModItems.FANG_BAT_SPAWN_EGG.get());
        spawnEggItem(ModItems.FIRE_FANG_BAT_SPAWN_EGG.get());
        spawnEggItem(ModItems.SNAPPER_PLANT_SPAWN_EGG.get());
        spawnEggItem(ModItems.QUEEN_ARACHNA_SPAWN_EGG.get());
        spawnEggItem(ModItems.RUPEE_MERCHANT_SPAWN_EGG.get());

        basicItem(ModItems.FOREST_EMERALD.get());
        basicItem(ModItems.FIRE_RUBY.get());
        spawnEggItem(ModItems.MAGMA_TYRANT_SPAWN_EGG.get());

        basicItem(ModItems.TIDE_SAPPHIRE.get());
        basicItem(ModItems.LIGHT_MEDALLION.get());
        basicItem(ModItems.FOREST_MEDALLION.get());
        basicItem(ModItems.FIRE_MEDALLION.get());
        basicItem(ModItems.WATER_MEDALLION.get());
        basicItem(ModItems.SHADOW_MEDALLION.get());
        basicItem(ModItems.SPIRIT_MEDALLION.get());
        basicItem(ModItems.BOSS_KEY.get());
        handheldItem(ModItems.TITAN_HAMMER.get());
        ShieldModels.shield(this, ModItems.MIRROR_SHIELD.getId().getPath());
        basicItem(ModItems.EYE_OF_TRUTH.get());

        spawnEggItem(ModItems.VOLTAIC_MEDUSA_SPAWN_EGG.get());
        spawnEggItem(ModItems.PHANTOM_RIDER_SPAWN_EGG.get());
        spawnEggItem(ModItems.EMBER_WYRM_SPAWN_EGG.get());
        spawnEggItem(ModItems.AQUA_NUCLEUS_SPAWN_EGG.get());
        spawnEggItem(ModItems.SHADOW_DRUMMER_SPAWN_EGG.get());
        spawnEggItem(ModItems.TWIN_WITCH_SPAWN_EGG.get());
        spawnEggItem(ModItems.DARK_KING_SPAWN_EGG.get());
        spawnEggItem(ModItems.DARK_BEAST_SPAWN_EGG.get());
        spawnEggItem(ModItems.PRINCESS_SPAWN_EGG.get());
    }
}
