/*
 * Base class for the mod's locale-specific language providers. Each subclass passes its locale and
 * fills in text through these helpers, which build translation keys from other classes
 * (Direction8, ModAdvancements, HeroJournal, TooltipHelper) so that the keys stay in step with the
 * code that reads them. The base LanguageProvider rejects a key that is added twice, so each
 * helper should be called once per entry.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.journal.HeroJournal;
import com.briveria.echoesocarina.song.Direction8;
import com.briveria.echoesocarina.util.TooltipHelper;

import java.util.function.Supplier;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.common.data.LanguageProvider;

abstract class ModLanguageProvider extends LanguageProvider {
    ModLanguageProvider(PackOutput output, String locale) {
        super(output, "echoes_ocarina", locale);
    }

    /**
     * Takes the eight names in clockwise order starting from north, so argument order decides
     * which direction gets which text.
     */
    protected final void addDirections(String north, String northEast, String east, String southEast,
                                       String south, String southWest, String west, String northWest) {
        add(Direction8.NORTH.translationKey(), north);
        add(Direction8.NORTH_EAST.translationKey(), northEast);
        add(Direction8.EAST.translationKey(), east);
        add(Direction8.SOUTH_EAST.translationKey(), southEast);
        add(Direction8.SOUTH.translationKey(), south);
        add(Direction8.SOUTH_WEST.translationKey(), southWest);
        add(Direction8.WEST.translationKey(), west);
        add(Direction8.NORTH_WEST.translationKey(), northWest);
    }

    /**
     * Writes both keys for one advancement id, so the title and the description can't be forgotten
     * separately.
     */
    protected final void addAdvancement(String id, String title, String description) {
        add(ModAdvancements.titleKey(id), title);
        add(ModAdvancements.descriptionKey(id), description);
    }

    protected final void addJournal(String... pages) {
        // Throws unless exactly HeroJournal.PAGE_COUNT strings are given, so a locale can't ship a
        // journal with pages missing or extra.
        if (pages.length != HeroJournal.PAGE_COUNT) throw new IllegalArgumentException("The journal has 12 pages");
        // Page numbers start at 1 while the array starts at 0, so pages[0] goes under pageKey(1).
        for (int page = 1; page <= pages.length; page++) {
            add(HeroJournal.pageKey(page), pages[page - 1]);
        }
    }

    protected final void addStructure(ResourceKey<Structure> structure, String name) {
        // toLanguageKey produces structure.<namespace>.<path> from the key's location.
        add(structure.location().toLanguageKey("structure"), name);
    }

    protected final void addBiome(ResourceKey<Biome> biome, String name) {
        add(biome.location().toLanguageKey("biome"), name);
    }

    protected final void addItemWithTooltip(Supplier<? extends Item> item, String name, String tooltip) {
        // Registers the item name under the item's own key, then adds the tooltip under the key
        // TooltipHelper derives from the same item.
        addItem(item, name);
        add(TooltipHelper.descriptionKey(item.get()), tooltip);
    }

}
