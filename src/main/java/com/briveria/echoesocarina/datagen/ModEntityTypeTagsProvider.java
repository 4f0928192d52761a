/*
 * Writes the entity type tags for the mod's namespace. EVIL takes in the whole vanilla undead tag
 * plus each listed mod creature. The magic orb joins the vanilla tag for projectiles that a hit
 * can deflect. The NeoForge common bosses tag receives the boss entities.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.tags.EntityTypeTags;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

final class ModEntityTypeTagsProvider extends EntityTypeTagsProvider {
    ModEntityTypeTagsProvider(PackOutput output,
                              CompletableFuture<HolderLookup.Provider> lookupProvider,
                              ExistingFileHelper fileHelper) {
        // The namespace string sets where the tag files are written, and it has to match the mod
        // id used by the ModTags keys.
        super(output, lookupProvider, "echoes_ocarina", fileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // addTag stores a reference to the undead tag instead of copying its members, so EVIL
        // follows whatever the vanilla tag holds when tags load. The dark king appears here and in
        // BOSSES although it gets no loot table above.
        tag(ModTags.EntityTypes.EVIL)
                .addTag(EntityTypeTags.UNDEAD)
                .add(
                        ModEntities.FANG_BAT.get(),
                        ModEntities.FIRE_FANG_BAT.get(),
                        ModEntities.SNAPPER_PLANT.get(),
                        ModEntities.QUEEN_ARACHNA.get(),
                        ModEntities.MAGMA_TYRANT.get(),
                        ModEntities.VOLTAIC_MEDUSA.get(),
                        ModEntities.PHANTOM_RIDER.get(),
                        ModEntities.EMBER_WYRM.get(),
                        ModEntities.AQUA_NUCLEUS.get(),
                        ModEntities.SHADOW_DRUMMER.get(),
                        ModEntities.TWIN_WITCH.get(),
                        ModEntities.DARK_KING.get(),
                        ModEntities.DARK_BEAST.get()
                );

        tag(EntityTypeTags.REDIRECTABLE_PROJECTILE)
                .add(ModEntities.MAGIC_ORB.get());

        // The same as the EVIL list minus the three small creatures, which keeps ordinary foes out
        // of the common bosses tag.
        tag(Tags.EntityTypes.BOSSES)
                .add(
                        ModEntities.QUEEN_ARACHNA.get(),
                        ModEntities.MAGMA_TYRANT.get(),
                        ModEntities.VOLTAIC_MEDUSA.get(),
                        ModEntities.PHANTOM_RIDER.get(),
                        ModEntities.EMBER_WYRM.get(),
                        ModEntities.AQUA_NUCLEUS.get(),
                        ModEntities.SHADOW_DRUMMER.get(),
                        ModEntities.TWIN_WITCH.get(),
                        ModEntities.DARK_KING.get(),
                        ModEntities.DARK_BEAST.get()
                );
    }
}
