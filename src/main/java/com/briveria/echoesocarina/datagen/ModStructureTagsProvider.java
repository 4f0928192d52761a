/*
 * Builds the forest song hint structure tag from five fixed structure keys plus one temple per
 * TempleTheme constant. Because the loop runs over values(), a newly added theme gets its temple
 * tagged with no change here. The tag is written under the echoes_ocarina namespace for the
 * structure registry.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModStructures;
import com.briveria.echoesocarina.registry.ModTags;
import com.briveria.echoesocarina.worldgen.TempleTheme;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

final class ModStructureTagsProvider extends TagsProvider<Structure> {
    ModStructureTagsProvider(PackOutput output,
                             CompletableFuture<HolderLookup.Provider> lookupProvider,
                             ExistingFileHelper fileHelper) {
        // The lookup future is resolved by the base class before addTags runs, which is why
        // addTags receives a ready provider.
        super(output, Registries.STRUCTURE, lookupProvider, "echoes_ocarina", fileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Forest song hint targets: the fixed structures plus the temple of every theme.
        TagsProvider.TagAppender<Structure> hints = tag(ModTags.Structures.FOREST_SONG_HINT)
                .add(ModStructures.ELDER_TREE_STRUCTURE)
                .add(ModStructures.FIRE_CAVERN_STRUCTURE)
                .add(ModStructures.TEMPLE_OF_TIME_STRUCTURE)
                .add(ModStructures.HYLORA_CASTLE_STRUCTURE)
                .add(ModStructures.DARK_CITADEL_STRUCTURE);
        // ModStructures.temple maps each theme to its structure key; the appender keeps growing
        // the same tag, adding to the five entries above.
        for (TempleTheme theme : TempleTheme.values()) {
            hints.add(ModStructures.temple(theme));
        }
    }
}
