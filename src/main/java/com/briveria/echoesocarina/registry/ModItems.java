/*
 * Registers the mod's items on one deferred item register. These are rupees carrying a numeric
 * value, block items for blocks held in ModBlocks, weapons, shields and tools, relics and
 * medallions, magic jars carrying an amount, and spawn eggs for every entity type in ModEntities
 * except the projectiles and the magic orb. Each field holds a DeferredItem whose factory receives
 * Item.Properties from the register. A factory runs only after register(IEventBus) has hooked the
 * register onto the mod bus and the item registry event fires. getEntries exposes all holders
 * declared here, and small private helpers fix one constructor argument, such as a rupee value or
 * egg colors.
 */
package com.briveria.echoesocarina.registry;

import com.briveria.echoesocarina.item.BombItem;
import com.briveria.echoesocarina.item.BoomerangItem;
import com.briveria.echoesocarina.item.CrystalSpellItem;
import com.briveria.echoesocarina.item.EyeOfTruthItem;
import com.briveria.echoesocarina.item.FairyBottleItem;
import com.briveria.echoesocarina.item.FlameSpellItem;
import com.briveria.echoesocarina.item.FlashNutItem;
import com.briveria.echoesocarina.item.GrapplingHookItem;
import com.briveria.echoesocarina.item.HeartContainerItem;
import com.briveria.echoesocarina.item.MagicJarItem;
import com.briveria.echoesocarina.item.MirrorShieldItem;
import com.briveria.echoesocarina.item.OcarinaItem;
import com.briveria.echoesocarina.item.PieceOfHeartItem;
import com.briveria.echoesocarina.item.RelicItem;
import com.briveria.echoesocarina.item.RoyalShieldItem;
import com.briveria.echoesocarina.item.RupeeItem;
import com.briveria.echoesocarina.item.SacredSwordItem;
import com.briveria.echoesocarina.item.SlingshotItem;
import com.briveria.echoesocarina.item.SylvanShieldItem;
import com.briveria.echoesocarina.item.SylvanSwordItem;
import com.briveria.echoesocarina.item.TitanHammerItem;
import com.briveria.echoesocarina.item.WindSpellItem;

import java.util.Collection;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    /**
     * Declared before every holder so it is non-null when their initializers run in text order. It
     * uses the same namespace as the entity register, so item and entity ids share a prefix.
     */
    private static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("echoes_ocarina");

    /**
     * Compile-time constants, so their place among the fields does not matter. A red rupee carries
     * the value of four blue or twenty green ones.
     */
    private static final int GREEN_RUPEE_VALUE = 1;
    private static final int BLUE_RUPEE_VALUE = 5;
    private static final int RED_RUPEE_VALUE = 20;
    /**
     * Passed as the first MagicJarItem argument; the large jar's amount is 125 times the small
     * one's, 1000 against 8.
     */
    private static final float SMALL_JAR_MAGIC = 8f;
    private static final float LARGE_JAR_MAGIC = 1000f;

    /**
     * registerRupee puts the value into the factory, so this item instance is constructed with 1
     * and the blue and red ones with 5 and 20.
     */
    public static final DeferredItem<RupeeItem> GREEN_RUPEE =
            registerRupee("green_rupee", GREEN_RUPEE_VALUE);

    public static final DeferredItem<RupeeItem> BLUE_RUPEE =
            registerRupee("blue_rupee", BLUE_RUPEE_VALUE);

    public static final DeferredItem<RupeeItem> RED_RUPEE =
            registerRupee("red_rupee", RED_RUPEE_VALUE);

    /**
     * The item id comes from the block holder, so the block item has the same name as its block.
     * The BlockItem wraps whatever that holder resolves to when the factory runs.
     */
    public static final DeferredItem<BlockItem> GREEN_RUPEE_ORE =
            ITEMS.registerSimpleBlockItem(ModBlocks.GREEN_RUPEE_ORE);

    public static final DeferredItem<BlockItem> DEEPSLATE_GREEN_RUPEE_ORE =
            ITEMS.registerSimpleBlockItem(ModBlocks.DEEPSLATE_GREEN_RUPEE_ORE);

    public static final DeferredItem<BlockItem> CRACKED_ROCK =
            ITEMS.registerSimpleBlockItem(ModBlocks.CRACKED_ROCK);

    public static final DeferredItem<BlockItem> SACRED_PEDESTAL =
            ITEMS.registerSimpleBlockItem(ModBlocks.SACRED_PEDESTAL);

    /**
     * registerItem calls the constructor with the Item.Properties supplied by the register at
     * registration time; the other registerItem fields with a constructor reference work the same
     * way.
     */
    public static final DeferredItem<SylvanSwordItem> SYLVAN_SWORD =
            ITEMS.registerItem("sylvan_sword", SylvanSwordItem::new);

    public static final DeferredItem<SacredSwordItem> SACRED_SWORD =
            ITEMS.registerItem("sacred_sword", SacredSwordItem::new);

    public static final DeferredItem<SylvanShieldItem> SYLVAN_SHIELD =
            ITEMS.registerItem("sylvan_shield", SylvanShieldItem::new);

    public static final DeferredItem<RoyalShieldItem> ROYAL_SHIELD =
            ITEMS.registerItem("royal_shield", RoyalShieldItem::new);

    public static final DeferredItem<PieceOfHeartItem> PIECE_OF_HEART =
            ITEMS.registerItem("piece_of_heart", PieceOfHeartItem::new);

    public static final DeferredItem<HeartContainerItem> HEART_CONTAINER =
            ITEMS.registerItem("heart_container", HeartContainerItem::new);

    /**
     * A plain Item with default properties, with no behaviour of its own in this class.
     */
    public static final DeferredItem<Item> SNAPPER_STICK =
            ITEMS.registerSimpleItem("snapper_stick");

    /**
     * An item id, separate from the slingshot_seed entity type in ModEntities.
     */
    public static final DeferredItem<Item> SLINGSHOT_SEEDS =
            ITEMS.registerSimpleItem("slingshot_seeds");

    public static final DeferredItem<FlashNutItem> FLASH_NUT =
            ITEMS.registerItem("flash_nut", FlashNutItem::new);

    public static final DeferredItem<BombItem> BOMB =
            ITEMS.registerItem("bomb", BombItem::new);

    public static final DeferredItem<SlingshotItem> SLINGSHOT =
            ITEMS.registerItem("slingshot", SlingshotItem::new);

    public static final DeferredItem<BoomerangItem> BOOMERANG =
            ITEMS.registerItem("boomerang", BoomerangItem::new);

    public static final DeferredItem<FlameSpellItem> FLAME_SPELL =
            ITEMS.registerItem("flame_spell", FlameSpellItem::new);

    public static final DeferredItem<WindSpellItem> WIND_SPELL =
            ITEMS.registerItem("wind_spell", WindSpellItem::new);

    public static final DeferredItem<CrystalSpellItem> CRYSTAL_SPELL =
            ITEMS.registerItem("crystal_spell", CrystalSpellItem::new);

    /**
     * Both jars share the MagicJarItem class and differ only in the amount the lambda passes in, 8
     * here and 1000 below.
     */
    public static final DeferredItem<MagicJarItem> SMALL_MAGIC_JAR =
            ITEMS.registerItem("small_magic_jar", p -> new MagicJarItem(SMALL_JAR_MAGIC, p));

    public static final DeferredItem<MagicJarItem> LARGE_MAGIC_JAR =
            ITEMS.registerItem("large_magic_jar", p -> new MagicJarItem(LARGE_JAR_MAGIC, p));

    public static final DeferredItem<GrapplingHookItem> GRAPPLING_HOOK =
            ITEMS.registerItem("grappling_hook", GrapplingHookItem::new);

    public static final DeferredItem<FairyBottleItem> FAIRY_BOTTLE =
            ITEMS.registerItem("fairy_bottle", FairyBottleItem::new);

    public static final DeferredItem<OcarinaItem> OCARINA =
            ITEMS.registerItem("ocarina", OcarinaItem::new);

    /**
     * Registered directly with RelicItem::new, which is exactly what registerRelic does for the
     * medallions below.
     */
    public static final DeferredItem<RelicItem> FOREST_EMERALD =
            ITEMS.registerItem("forest_emerald", RelicItem::new);

    public static final DeferredItem<RelicItem> FIRE_RUBY =
            ITEMS.registerItem("fire_ruby", RelicItem::new);

    public static final DeferredItem<RelicItem> TIDE_SAPPHIRE =
            ITEMS.registerItem("tide_sapphire", RelicItem::new);

    /**
     * registerRelic gives the same result as the direct registerItem calls used for the three gems
     * above.
     */
    public static final DeferredItem<RelicItem> LIGHT_MEDALLION =
            registerRelic("light_medallion");

    public static final DeferredItem<RelicItem> FOREST_MEDALLION =
            registerRelic("forest_medallion");

    public static final DeferredItem<RelicItem> FIRE_MEDALLION =
            registerRelic("fire_medallion");

    public static final DeferredItem<RelicItem> WATER_MEDALLION =
            registerRelic("water_medallion");

    public static final DeferredItem<RelicItem> SHADOW_MEDALLION =
            registerRelic("shadow_medallion");

    public static final DeferredItem<RelicItem> SPIRIT_MEDALLION =
            registerRelic("spirit_medallion");

    /**
     * The only item here given its properties up front rather than by the register. Its rarity is
     * UNCOMMON, which vanilla uses to color the item's name.
     */
    public static final DeferredItem<Item> BOSS_KEY =
            ITEMS.registerSimpleItem("boss_key", new Item.Properties().rarity(Rarity.UNCOMMON));

    public static final DeferredItem<TitanHammerItem> TITAN_HAMMER =
            ITEMS.registerItem("titan_hammer", TitanHammerItem::new);

    public static final DeferredItem<MirrorShieldItem> MIRROR_SHIELD =
            ITEMS.registerItem("mirror_shield", MirrorShieldItem::new);

    public static final DeferredItem<EyeOfTruthItem> EYE_OF_TRUTH =
            ITEMS.registerItem("eye_of_truth", EyeOfTruthItem::new);

    /**
     * Block item for the boss door block; like the ore items above, its id comes from the block
     * holder.
     */
    public static final DeferredItem<BlockItem> BOSS_DOOR =
            ITEMS.registerSimpleBlockItem(ModBlocks.BOSS_DOOR);

    public static final DeferredItem<BlockItem> SEALED_BARRIER =
            ITEMS.registerSimpleBlockItem(ModBlocks.SEALED_BARRIER);

    /**
     * The entity holder is passed as a Supplier, so the egg resolves its EntityType lazily and
     * does not need it while this class initializes. The two hex ints go to the egg as its
     * background and highlight colors.
     */
    public static final DeferredItem<DeferredSpawnEggItem> FANG_BAT_SPAWN_EGG =
            registerSpawnEgg("fang_bat_spawn_egg", ModEntities.FANG_BAT, 0x3B2A4A, 0xFFE14A);

    public static final DeferredItem<DeferredSpawnEggItem> FIRE_FANG_BAT_SPAWN_EGG =
            registerSpawnEgg("fire_fang_bat_spawn_egg", ModEntities.FIRE_FANG_BAT, 0x7A2410, 0xE0701C);

    public static final DeferredItem<DeferredSpawnEggItem> SNAPPER_PLANT_SPAWN_EGG =
            registerSpawnEgg("snapper_plant_spawn_egg", ModEntities.SNAPPER_PLANT, 0x4E7A2A, 0xB3263A);

    public static final DeferredItem<DeferredSpawnEggItem> QUEEN_ARACHNA_SPAWN_EGG =
            registerSpawnEgg("queen_arachna_spawn_egg", ModEntities.QUEEN_ARACHNA, 0x24402A, 0xD02020);

    /**
     * The merchant is a CREATURE rather than a MONSTER, but the helper accepts any Mob entity
     * type, so it gets an egg the same way.
     */
    public static final DeferredItem<DeferredSpawnEggItem> RUPEE_MERCHANT_SPAWN_EGG =
            registerSpawnEgg("rupee_merchant_spawn_egg", ModEntities.RUPEE_MERCHANT, 0x7A5230, 0x5FA83A);

    public static final DeferredItem<DeferredSpawnEggItem> MAGMA_TYRANT_SPAWN_EGG =
            registerSpawnEgg("magma_tyrant_spawn_egg", ModEntities.MAGMA_TYRANT, 0x5A2A1A, 0xFF8A1C);

    public static final DeferredItem<DeferredSpawnEggItem> VOLTAIC_MEDUSA_SPAWN_EGG =
            registerSpawnEgg("voltaic_medusa_spawn_egg", ModEntities.VOLTAIC_MEDUSA, 0x6AC8E8, 0xF0F070);

    public static final DeferredItem<DeferredSpawnEggItem> PHANTOM_RIDER_SPAWN_EGG =
            registerSpawnEgg("phantom_rider_spawn_egg", ModEntities.PHANTOM_RIDER, 0x2A3A2A, 0x6AE06A);

    public static final DeferredItem<DeferredSpawnEggItem> EMBER_WYRM_SPAWN_EGG =
            registerSpawnEgg("ember_wyrm_spawn_egg", ModEntities.EMBER_WYRM, 0xA02818, 0xFFB030);

    public static final DeferredItem<DeferredSpawnEggItem> AQUA_NUCLEUS_SPAWN_EGG =
            registerSpawnEgg("aqua_nucleus_spawn_egg", ModEntities.AQUA_NUCLEUS, 0x3A7AE0, 0xE02828);

    public static final DeferredItem<DeferredSpawnEggItem> SHADOW_DRUMMER_SPAWN_EGG =
            registerSpawnEgg("shadow_drummer_spawn_egg", ModEntities.SHADOW_DRUMMER, 0x1A1424, 0xC02020);

    public static final DeferredItem<DeferredSpawnEggItem> TWIN_WITCH_SPAWN_EGG =
            registerSpawnEgg("twin_witch_spawn_egg", ModEntities.TWIN_WITCH, 0xE05020, 0x60B0F0);

    public static final DeferredItem<DeferredSpawnEggItem> DARK_KING_SPAWN_EGG =
            registerSpawnEgg("dark_king_spawn_egg", ModEntities.DARK_KING, 0x2A1A10, 0xC0402A);

    public static final DeferredItem<DeferredSpawnEggItem> DARK_BEAST_SPAWN_EGG =
            registerSpawnEgg("dark_beast_spawn_egg", ModEntities.DARK_BEAST, 0x3A2418, 0x7A5AA0);

    /**
     * The princess is registered as MISC in ModEntities but still gets an egg through the same
     * helper.
     */
    public static final DeferredItem<DeferredSpawnEggItem> PRINCESS_SPAWN_EGG =
            registerSpawnEgg("princess_spawn_egg", ModEntities.PRINCESS, 0xF0C0D8, 0xF0D060);

    private ModItems() {
    }

    /**
     * Call once with the mod event bus during construction; without it, no factory runs and every
     * DeferredItem here stays unbound.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }

    /**
     * Returns the register's holders for every item declared here, block items and spawn eggs
     * included, so callers can go through all of them without naming each field.
     */
    public static Collection<DeferredHolder<Item, ? extends Item>> getEntries() {
        return ITEMS.getEntries();
    }

    /**
     * Generic over any Mob entity type. The supplier and both colors are captured in the factory
     * and used only when the item is created at registration.
     */
    private static DeferredItem<DeferredSpawnEggItem> registerSpawnEgg(
            String name, Supplier<? extends EntityType<? extends Mob>> type, int background, int highlight) {
        return ITEMS.registerItem(name, p -> new DeferredSpawnEggItem(type, background, highlight, p));
    }

    /**
     * Uses RelicItem's constructor that takes only Properties, the same one the three gem fields
     * call directly.
     */
    private static DeferredItem<RelicItem> registerRelic(String name) {
        return ITEMS.registerItem(name, RelicItem::new);
    }

    /**
     * Fixes the rupee's numeric value in the factory, just as the magic jar fields fix their
     * amount.
     */
    private static DeferredItem<RupeeItem> registerRupee(String name, int value) {
        return ITEMS.registerItem(name, p -> new RupeeItem(value, p));
    }
}
