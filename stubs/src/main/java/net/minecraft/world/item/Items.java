// Stand-in for Minecraft's Items: the vanilla items the mod uses, registered under their vanilla ids.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

public final class Items {
    /**
     * A plain Item here; vanilla registers an AirItem tied to the air block.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item SADDLE = register("saddle", new Item(new Item.Properties().stacksTo(1)));
    public static final Item WRITTEN_BOOK = register("written_book", new Item(new Item.Properties().stacksTo(16)));
    public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item(new Item.Properties()));
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
    public static final Item BLAZE_POWDER = register("blaze_powder", new Item(new Item.Properties()));
    public static final Item BLAZE_ROD = register("blaze_rod", new Item(new Item.Properties()));
    public static final Item BOOK = register("book", new Item(new Item.Properties()));
    /**
     * A plain item without durability, unlike vanilla's BowItem, which has 384 uses and fires
     * arrows.
     */
    public static final Item BOW = register("bow", new Item(new Item.Properties().stacksTo(1)));
    public static final Item BREAD = register("bread", new Item(new Item.Properties()));
    public static final Item CHAIN = register("chain", new Item(new Item.Properties()));
    public static final Item CLAY_BALL = register("clay_ball", new Item(new Item.Properties()));
    public static final Item TRIPWIRE_HOOK = register("tripwire_hook", new Item(new Item.Properties()));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new Item(new Item.Properties()));
    /**
     * No attack attribute modifiers, which vanilla adds through createAttributes with 1 and -2.8.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(
            new SimpleTier(BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 6.0F, 2.0F, 14, () -> Ingredient.of(IRON_INGOT)), new Item.Properties()));

    private Items() {
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
