/*
 * Builds the registry keys for the mod's chest loot tables: fixed constants for the dungeon tables
 * and two per-theme lookups for ruined temples. Every key goes through create, so each path lands
 * in the loot table registry under the id that EchoesOcarinaMod.id gives it.
 */
package com.briveria.echoesocarina.registry;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.worldgen.TempleTheme;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * Resource keys that point at the mod's data-driven chest loot tables.
 */
public final class ModLootTables {
  /**
   * Private so the class only holds static keys and is never instantiated.
   */
  private ModLootTables() {
  }

  // ── Dungeon tables ──

  public static final ResourceKey<LootTable> HEART_PIECE_BONUS = create("chests/heart_piece_bonus");

  public static final ResourceKey<LootTable> ELDER_TREE_SUPPLIES = create("chests/elder_tree_supplies");

  public static final ResourceKey<LootTable> ELDER_TREE_SLINGSHOT = create("chests/elder_tree_slingshot");

  public static final ResourceKey<LootTable> ELDER_TREE_TREASURE = create("chests/elder_tree_treasure");

  public static final ResourceKey<LootTable> FIRE_CAVERN_SUPPLIES = create("chests/fire_cavern_supplies");

  public static final ResourceKey<LootTable> FIRE_CAVERN_TREASURE = create("chests/fire_cavern_treasure");

  public static final ResourceKey<LootTable> CASTLE_TREASURY = create("chests/castle_treasury");

  public static final ResourceKey<LootTable> CITADEL_SUPPLIES = create("chests/citadel_supplies");

  public static final ResourceKey<LootTable> CITADEL_TREASURY = create("chests/citadel_treasury");

  public static final ResourceKey<LootTable> TEMPLE_BOSS_KEY = create("chests/temple_boss_key");

  // ── Ruins (one table per theme) ──

  /** The supplies table of a ruined temple, by theme. */
  public static ResourceKey<LootTable> templeSupplies(TempleTheme theme) {
    // The path comes from the theme's serialized name, so a theme serialized as N resolves to
    // chests/N_supplies. A new key is made on each call rather than cached.
    return create("chests/" + theme.getSerializedName() + "_supplies");
  }

  /** The treasure table of a ruined temple, by theme. */
  public static ResourceKey<LootTable> templeTreasure(TempleTheme theme) {
    // Follows the same naming as templeSupplies with a _treasure suffix, so each theme needs both
    // data files.
    return create("chests/" + theme.getSerializedName() + "_treasure");
  }

  private static ResourceKey<LootTable> create(String path) {
    // Creating the key only names the table and does not check that a matching data file exists.
    return ResourceKey.create(Registries.LOOT_TABLE, EchoesOcarinaMod.id(path));
  }
}
