package com.briveria.echoesocarina.registry;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.worldgen.TempleTheme;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * All mod tag keys, grouped by the registry they belong to.
 */
public final class ModTags {

  /**
   * Only nested holders of constants; never instantiated.
   */
  private ModTags() {
  }

  // ── Biome tags ────────────────────────────────────────────────────────────

  public static final class Biomes {
    /**
     * Each nested class holds keys for a single registry. The registry passed to TagKey.create
     * decides which one, not the class name.
     */
    private Biomes() {
    }

    /** Biomes where Snapper Plants can appear. */
    public static final TagKey<Biome> SPAWNS_SNAPPER_PLANT =
        TagKey.create(Registries.BIOME, id("spawns_snapper_plant"));

    /** Hylora biomes. */
    public static final TagKey<Biome> IS_HYLORA =
        TagKey.create(Registries.BIOME, id("is_hylora"));

    /** Biomes where Rupee Ore generates. */
    public static final TagKey<Biome> HAS_RUPEE_ORE =
        TagKey.create(Registries.BIOME, id("has_rupee_ore"));

    /** Biomes where Fang Bats can spawn. */
    public static final TagKey<Biome> SPAWNS_FANG_BAT =
        TagKey.create(Registries.BIOME, id("spawns_fang_bat"));

    /** Biomes where Fire Fang Bats can spawn. */
    public static final TagKey<Biome> SPAWNS_FIRE_FANG_BAT =
        TagKey.create(Registries.BIOME, id("spawns_fire_fang_bat"));

    /** Biomes that generate the Fire Cavern. */
    public static final TagKey<Biome> HAS_FIRE_CAVERN =
        TagKey.create(Registries.BIOME, id("has_structure/fire_cavern"));

    /** Biomes that generate the Temple of Time. */
    public static final TagKey<Biome> HAS_TEMPLE_OF_TIME =
        TagKey.create(Registries.BIOME, id("has_structure/temple_of_time"));

    /** Biomes that generate the Elder Tree. */
    public static final TagKey<Biome> HAS_ELDER_TREE =
        TagKey.create(Registries.BIOME, id("has_structure/elder_tree"));

    /** Biomes that generate Hylora Castle. */
    public static final TagKey<Biome> HAS_HYLORA_CASTLE =
        TagKey.create(Registries.BIOME, id("has_structure/hylora_castle"));

    /** Biomes that generate the Dark Citadel. */
    public static final TagKey<Biome> HAS_DARK_CITADEL =
        TagKey.create(Registries.BIOME, id("has_structure/dark_citadel"));

    /** Biomes that generate one of the ruined temples, by theme. */
    public static TagKey<Biome> hasTemple(TempleTheme theme) {
      // Uses the same "has_structure/" prefix as the fixed structure tags, so theme "<name>" maps
      // to "has_structure/<name>". That sits beside the key ModStructures.temple builds from the
      // same name.
      return TagKey.create(Registries.BIOME, id("has_structure/" + theme.getSerializedName()));
    }
  }

  // ── Item tags ─────────────────────────────────────────────────────────────

  public static final class Items {
    private Items() {
    }

    /** The Spiritual Stones. */
    public static final TagKey<Item> SPIRITUAL_STONES =
        TagKey.create(Registries.ITEM, id("spiritual_stones"));

    /** The Sage Medallions. */
    public static final TagKey<Item> SAGE_MEDALLIONS =
        TagKey.create(Registries.ITEM, id("sage_medallions"));

    /** Items that reflect magic. */
    public static final TagKey<Item> REFLECTS_MAGIC =
        TagKey.create(Registries.ITEM, id("reflects_magic"));

  }

  // ── Entity type tags ──────────────────────────────────────────────────────

  public static final class EntityTypes {
    /**
     * This is an entity type tag, so it matches by type; single entities can't be added to it.
     */
    private EntityTypes() {
    }

    /** Entity types counted as evil. */
    public static final TagKey<EntityType<?>> EVIL =
        TagKey.create(Registries.ENTITY_TYPE, id("evil"));
  }

  // ── Structure tags ────────────────────────────────────────────────────────

  public static final class Structures {
    private Structures() {
    }

    /** Structures the Forest Song may point toward. */
    public static final TagKey<Structure> FOREST_SONG_HINT =
        TagKey.create(Registries.STRUCTURE, id("forest_song_hint"));
  }

  /**
   * Every key in this class goes through here, so all tags share the mod's namespace. A key lists
   * no members itself; membership comes from tag data files.
   */
  private static ResourceLocation id(String path) {
    return EchoesOcarinaMod.id(path);
  }
}
