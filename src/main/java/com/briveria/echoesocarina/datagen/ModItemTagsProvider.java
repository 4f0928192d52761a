/*
 * Builds the item tags for the mod. It copies three common ore block tags into their item
 * counterparts, which is why the constructor needs the block tag lookup. It places the mod's
 * weapons and shields in vanilla and NeoForge tags that control enchanting and tool grouping, and
 * it fills the mod's own stone, medallion and magic reflection tags.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.ItemTagsProvider;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

final class ModItemTagsProvider extends ItemTagsProvider {
    ModItemTagsProvider(PackOutput output,
                        CompletableFuture<HolderLookup.Provider> lookupProvider,
                        CompletableFuture<TagsProvider.TagLookup<Block>> blockTags,
                        ExistingFileHelper fileHelper) {
        super(output, lookupProvider, blockTags, "echoes_ocarina", fileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // copy() reproduces a block tag's entries as an item tag, so ore items follow the block
        // tags without being listed by hand. It depends on the blockTags future given to the
        // constructor.
        copy(Tags.Blocks.ORES, Tags.Items.ORES);
        copy(Tags.Blocks.ORES_IN_GROUND_STONE, Tags.Items.ORES_IN_GROUND_STONE);
        copy(Tags.Blocks.ORES_IN_GROUND_DEEPSLATE, Tags.Items.ORES_IN_GROUND_DEEPSLATE);
        tag(ItemTags.SWORDS)
                .add(ModItems.SYLVAN_SWORD.get(), ModItems.SACRED_SWORD.get());
        tag(Tags.Items.MELEE_WEAPON_TOOLS)
                .add(
                        ModItems.SYLVAN_SWORD.get(),
                        ModItems.SACRED_SWORD.get(),
                        ModItems.TITAN_HAMMER.get()
                );
        // Being in this vanilla tag lets durability enchantments apply to the three shields and
        // the hammer.
        tag(ItemTags.DURABILITY_ENCHANTABLE)
                .add(
                        ModItems.SYLVAN_SHIELD.get(),
                        ModItems.ROYAL_SHIELD.get(),
                        ModItems.MIRROR_SHIELD.get(),
                        ModItems.TITAN_HAMMER.get()
                );
        tag(Tags.Items.TOOLS_SHIELD)
                .add(
                        ModItems.SYLVAN_SHIELD.get(),
                        ModItems.ROYAL_SHIELD.get(),
                        ModItems.MIRROR_SHIELD.get()
                );
        // The hammer is not a sword, so it needs this tag before Sharpness-type enchantments can
        // apply to it.
        tag(ItemTags.SHARP_WEAPON_ENCHANTABLE)
                .add(ModItems.TITAN_HAMMER.get());
        tag(ModTags.Items.SPIRITUAL_STONES)
                .add(
                        ModItems.FOREST_EMERALD.get(),
                        ModItems.FIRE_RUBY.get(),
                        ModItems.TIDE_SAPPHIRE.get()
                );
        // The tag holds six medallions, including the light medallion, which no boss table above
        // drops.
        tag(ModTags.Items.SAGE_MEDALLIONS)
                .add(
                        ModItems.LIGHT_MEDALLION.get(),
                        ModItems.FOREST_MEDALLION.get(),
                        ModItems.FIRE_MEDALLION.get(),
                        ModItems.WATER_MEDALLION.get(),
                        ModItems.SHADOW_MEDALLION.get(),
                        ModItems.SPIRIT_MEDALLION.get()
                );
        tag(ModTags.Items.REFLECTS_MAGIC)
                .add(ModItems.MIRROR_SHIELD.get());
    }
}
