/*
 * Builds the mod's story advancement tab during data generation and passes each finished
 * advancement to the saver consumer. generate creates the root first and then works down the tree,
 * passing each returned holder as the parent of the next node, so a parent is always built before
 * its children. The sages helper continues the branch below the sacred sword. Every advancement
 * gets exactly one criterion under the CRITERION name, built by the has or killed helpers or by a
 * structure location or dimension-change trigger. Each node's id and both of its lang keys are
 * derived from the same short path string.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModStructures;
import com.briveria.echoesocarina.worldgen.HyloraDimension;
import com.briveria.echoesocarina.worldgen.TempleTheme;

import java.util.function.Consumer;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementType;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.ChangeDimensionTrigger;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.KilledTrigger;
import net.minecraft.advancements.critereon.LocationPredicate;
import net.minecraft.advancements.critereon.PlayerTrigger;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.neoforged.neoforge.common.data.AdvancementProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/** Advancement tree for the Hylora journey. Titles and descriptions come from
 *  the lang keys built by {@link #titleKey} and {@link #descriptionKey}. */
final class ModAdvancements implements AdvancementProvider.AdvancementGenerator {

    /**
     * Short paths shared by the advancement id and its lang keys: OCARINA becomes the id
     * echoes_ocarina:story/ocarina and the title key advancements.echoes_ocarina.ocarina.title.
     */
    static final String ROOT = "root";
    static final String FOREST_BLADE = "forest_blade";
    static final String RED_RUPEE = "red_rupee";
    static final String HEART_PIECE = "heart_piece";
    static final String OCARINA = "ocarina";
    static final String MAGIC = "magic";
    static final String ELDER_TREE = "elder_tree";
    static final String SLINGSHOT = "slingshot";
    static final String QUEEN_SLAYER = "queen_slayer";
    static final String FIRE_CAVERN = "fire_cavern";
    static final String TYRANT_SLAYER = "tyrant_slayer";
    static final String TEMPLE_OF_TIME = "temple_of_time";
    static final String SACRED_SWORD = "sacred_sword";
    static final String GRAPPLING_HOOK = "grappling_hook";
    static final String HYLORA = "hylora";
    static final String SACRED_FISH = "sacred_fish";
    static final String MEDUSA_SLAYER = "medusa_slayer";
    static final String PHANTOM_SLAYER = "phantom_slayer";
    static final String WYRM_SLAYER = "wyrm_slayer";
    static final String NUCLEUS_SLAYER = "nucleus_slayer";
    static final String DRUMMER_SLAYER = "drummer_slayer";
    static final String WITCH_SLAYER = "witch_slayer";
    static final String SIX_SAGES = "six_sages";
    static final String DARK_CITADEL = "dark_citadel";
    static final String LEGEND = "legend";
    static final String HYLORA_CASTLE = "hylora_castle";

    /**
     * Tab background texture from the vanilla namespace; only the root passes it, since a tab's
     * background is taken from its root advancement.
     */
    private static final ResourceLocation BACKGROUND = ResourceLocation.withDefaultNamespace("textures/block/moss_block.png");
    /**
     * One criterion name reused everywhere; it only has to be unique within one advancement, and
     * with a single criterion the default requirement is just that criterion.
     */
    private static final String CRITERION = "requirement";

    /**
     * Each id needs a matching entry in the language file, otherwise the raw key is shown in game.
     */
    static String titleKey(String id) {
        return "advancements.echoes_ocarina." + id + ".title";
    }

    static String descriptionKey(String id) {
        return "advancements.echoes_ocarina." + id + ".description";
    }

    @Override
    public void generate(HolderLookup.Provider registries, Consumer<AdvancementHolder> saver, ExistingFileHelper existingFileHelper) {
        // For the root, toast, chat announcement and hidden are all false, so picking up the first
        // green rupee unlocks it silently, unlike the nodes built by child.
        AdvancementHolder root = Advancement.Builder.advancement()
                .display(ModItems.GREEN_RUPEE.get(), Component.translatable(titleKey(ROOT)),
                        Component.translatable(descriptionKey(ROOT)), BACKGROUND, AdvancementType.TASK, false, false, false)
                .addCriterion(CRITERION, has(ModItems.GREEN_RUPEE.get()))
                .save(saver, id(ROOT));

        // Holders are kept only for nodes that later children hang from; for leaves the return
        // value is discarded.
        AdvancementHolder blade = child(saver, root, FOREST_BLADE, ModItems.SYLVAN_SWORD.get(), AdvancementType.TASK, has(ModItems.SYLVAN_SWORD.get()));
        child(saver, root, RED_RUPEE, ModItems.RED_RUPEE.get(), AdvancementType.TASK, has(ModItems.RED_RUPEE.get()));
        child(saver, root, HEART_PIECE, ModItems.PIECE_OF_HEART.get(), AdvancementType.TASK, has(ModItems.PIECE_OF_HEART.get()));
        AdvancementHolder ocarina = child(saver, root, OCARINA, ModItems.OCARINA.get(), AdvancementType.TASK, has(ModItems.OCARINA.get()));
        child(saver, root, MAGIC, ModItems.FLAME_SPELL.get(), AdvancementType.TASK, has(ModItems.FLAME_SPELL.get()));

        // getOrThrow stops generation if the elder tree structure key is not in the supplied
        // registry lookup.
        Holder.Reference<Structure> tree = registries.lookupOrThrow(Registries.STRUCTURE).getOrThrow(ModStructures.ELDER_TREE_STRUCTURE);
        // Location trigger: unlocks once the player stands inside a generated elder tree
        // structure.
        AdvancementHolder elderTree = child(saver, blade, ELDER_TREE, ModItems.SNAPPER_STICK.get(), AdvancementType.TASK,
                PlayerTrigger.TriggerInstance.located(LocationPredicate.Builder.inStructure(tree)));
        AdvancementHolder slingshot = child(saver, elderTree, SLINGSHOT, ModItems.SLINGSHOT.get(), AdvancementType.TASK, has(ModItems.SLINGSHOT.get()));
        // Boss kills use the GOAL frame; killed matches any kill of that entity type by the
        // player.
        AdvancementHolder queen = child(saver, slingshot, QUEEN_SLAYER, ModItems.FOREST_EMERALD.get(), AdvancementType.GOAL, killed(ModEntities.QUEEN_ARACHNA.get()));

        Holder.Reference<Structure> cavern = registries.lookupOrThrow(Registries.STRUCTURE).getOrThrow(ModStructures.FIRE_CAVERN_STRUCTURE);
        AdvancementHolder fireCavern = child(saver, queen, FIRE_CAVERN, ModItems.BOMB.get(), AdvancementType.TASK,
                PlayerTrigger.TriggerInstance.located(LocationPredicate.Builder.inStructure(cavern)));
        AdvancementHolder tyrant = child(saver, fireCavern, TYRANT_SLAYER, ModItems.FIRE_RUBY.get(), AdvancementType.GOAL, killed(ModEntities.MAGMA_TYRANT.get()));

        // Themed temples are looked up through ModStructures.temple, here with the sacred fish
        // theme.
        Holder.Reference<Structure> fish = registries.lookupOrThrow(Registries.STRUCTURE).getOrThrow(ModStructures.temple(TempleTheme.SACRED_FISH));
        AdvancementHolder sacredFish = child(saver, tyrant, SACRED_FISH, ModItems.BOOMERANG.get(), AdvancementType.TASK,
                PlayerTrigger.TriggerInstance.located(LocationPredicate.Builder.inStructure(fish)));
        AdvancementHolder medusa = child(saver, sacredFish, MEDUSA_SLAYER, ModItems.TIDE_SAPPHIRE.get(), AdvancementType.GOAL, killed(ModEntities.VOLTAIC_MEDUSA.get()));
        // The sacred sword holder becomes the parent of the whole sages branch.
        AdvancementHolder sword = child(saver, medusa, SACRED_SWORD, ModItems.SACRED_SWORD.get(), AdvancementType.CHALLENGE, has(ModItems.SACRED_SWORD.get()));

        // Must run after sword is saved, because sages needs that holder as the parent.
        sages(saver, sword, registries);

        // A second child of elderTree, parallel to the slingshot line.
        child(saver, elderTree, GRAPPLING_HOOK, ModItems.GRAPPLING_HOOK.get(), AdvancementType.TASK, has(ModItems.GRAPPLING_HOOK.get()));
        // Unlocks on entering the Hylora dimension by any means; the ocarina icon is reused here.
        AdvancementHolder hylora = child(saver, ocarina, HYLORA, ModItems.OCARINA.get(), AdvancementType.GOAL,
                ChangeDimensionTrigger.TriggerInstance.changedDimensionTo(HyloraDimension.LEVEL));
        Holder.Reference<Structure> temple = registries.lookupOrThrow(Registries.STRUCTURE).getOrThrow(ModStructures.TEMPLE_OF_TIME_STRUCTURE);
        child(saver, hylora, TEMPLE_OF_TIME, ModItems.SACRED_PEDESTAL.get(), AdvancementType.TASK,
                PlayerTrigger.TriggerInstance.located(LocationPredicate.Builder.inStructure(temple)));
        Holder.Reference<Structure> castle = registries.lookupOrThrow(Registries.STRUCTURE).getOrThrow(ModStructures.HYLORA_CASTLE_STRUCTURE);
        child(saver, hylora, HYLORA_CASTLE, ModItems.ROYAL_SHIELD.get(), AdvancementType.TASK,
                PlayerTrigger.TriggerInstance.located(LocationPredicate.Builder.inStructure(castle)));
    }

    /**
     * The five boss-kill goals and the six-sages goal all hang directly from the sword, so they
     * can be earned in any order; only dark citadel and legend are chained below six sages.
     */
    private static void sages(Consumer<AdvancementHolder> saver, AdvancementHolder sword, HolderLookup.Provider registries) {
        child(saver, sword, PHANTOM_SLAYER, ModItems.FOREST_MEDALLION.get(), AdvancementType.GOAL, killed(ModEntities.PHANTOM_RIDER.get()));
        child(saver, sword, WYRM_SLAYER, ModItems.FIRE_MEDALLION.get(), AdvancementType.GOAL, killed(ModEntities.EMBER_WYRM.get()));
        child(saver, sword, NUCLEUS_SLAYER, ModItems.WATER_MEDALLION.get(), AdvancementType.GOAL, killed(ModEntities.AQUA_NUCLEUS.get()));
        child(saver, sword, DRUMMER_SLAYER, ModItems.SHADOW_MEDALLION.get(), AdvancementType.GOAL, killed(ModEntities.SHADOW_DRUMMER.get()));
        child(saver, sword, WITCH_SLAYER, ModItems.SPIRIT_MEDALLION.get(), AdvancementType.GOAL, killed(ModEntities.TWIN_WITCH.get()));
        // hasItems with several items requires all six medallions to be in the inventory at the
        // same time; holding them at different times does not count.
        AdvancementHolder sages = child(saver, sword, SIX_SAGES, ModItems.LIGHT_MEDALLION.get(), AdvancementType.GOAL,
                has(ModItems.LIGHT_MEDALLION.get(), ModItems.FOREST_MEDALLION.get(), ModItems.FIRE_MEDALLION.get(),
                        ModItems.WATER_MEDALLION.get(), ModItems.SHADOW_MEDALLION.get(), ModItems.SPIRIT_MEDALLION.get()));
        Holder.Reference<Structure> citadel = registries.lookupOrThrow(Registries.STRUCTURE).getOrThrow(ModStructures.DARK_CITADEL_STRUCTURE);
        AdvancementHolder darkCitadel = child(saver, sages, DARK_CITADEL, ModItems.SEALED_BARRIER.get(), AdvancementType.TASK,
                PlayerTrigger.TriggerInstance.located(LocationPredicate.Builder.inStructure(citadel)));
        // Last node of the tree, a CHALLENGE for killing the dark beast, parented to dark citadel.
        child(saver, darkCitadel, LEGEND, ModItems.SACRED_SWORD.get(), AdvancementType.CHALLENGE, killed(ModEntities.DARK_BEAST.get()));
    }

    /**
     * Player-killed-entity criterion filtered only by entity type, with no other conditions on the
     * victim or the kill.
     */
    private static Criterion<KilledTrigger.TriggerInstance> killed(EntityType<?> type) {
        return KilledTrigger.TriggerInstance.playerKilledEntity(EntityPredicate.Builder.entity().of(type));
    }

    /**
     * Shared builder for every non-root node: no background, toast and chat announcement on
     * unlock, visible before unlock, one criterion, saved under id(id) and returned so later nodes
     * can use it as their parent.
     */
    private static AdvancementHolder child(Consumer<AdvancementHolder> saver, AdvancementHolder parent, String id,
                                           ItemLike icon, AdvancementType type, Criterion<?> criterion) {
        return Advancement.Builder.advancement().parent(parent)
                .display(icon, Component.translatable(titleKey(id)), Component.translatable(descriptionKey(id)),
                        null, type, true, true, false)
                .addCriterion(CRITERION, criterion)
                .save(saver, id(id));
    }

    /**
     * With one item this fires when that item enters the inventory; with several, all of them must
     * be held together.
     */
    private static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike... items) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(items);
    }

    /**
     * Namespaced id under the story folder; for example, id("legend") gives
     * echoes_ocarina:story/legend.
     */
    private static String id(String path) {
        return "echoes_ocarina:story/" + path;
    }
}
