/*
 * Registers the structure types and structure piece types of the mod's worldgen in two deferred
 * registers, and defines the resource keys of the structure entries that use them. Each structure
 * gets one type, whose codec reads its data-driven definition, and one piece type, which reloads a
 * saved piece. The ruined temples share a single type and piece across all themes and differ only
 * by key. Both registers take effect only when register(IEventBus) attaches them to the mod bus,
 * and the holders cannot be resolved before then.
 */
package com.briveria.echoesocarina.registry;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.worldgen.DarkCitadelPiece;
import com.briveria.echoesocarina.worldgen.DarkCitadelStructure;
import com.briveria.echoesocarina.worldgen.ElderTreePiece;
import com.briveria.echoesocarina.worldgen.ElderTreeStructure;
import com.briveria.echoesocarina.worldgen.FireCavernPiece;
import com.briveria.echoesocarina.worldgen.FireCavernStructure;
import com.briveria.echoesocarina.worldgen.HyloraCastlePiece;
import com.briveria.echoesocarina.worldgen.HyloraCastleStructure;
import com.briveria.echoesocarina.worldgen.TempleOfTimePiece;
import com.briveria.echoesocarina.worldgen.TempleOfTimeStructure;
import com.briveria.echoesocarina.worldgen.TemplePiece;
import com.briveria.echoesocarina.worldgen.TempleStructure;
import com.briveria.echoesocarina.worldgen.TempleTheme;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All mod structures, structure types and piece types.
 */
public final class ModStructures {

  private ModStructures() {
  }

  /**
   * Both registers must be declared above the holder fields, because static fields initialize in
   * order and the holders register into them as they are created. In each structure type holder,
   * the outer lambda is the supplier the register calls. The inner lambda implements
   * StructureType's single codec method.
   */
  private static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
      DeferredRegister.create(Registries.STRUCTURE_TYPE, "echoes_ocarina");

  private static final DeferredRegister<StructurePieceType> PIECE_TYPES =
      DeferredRegister.create(Registries.STRUCTURE_PIECE, "echoes_ocarina");

  // ── Elder Tree ───────────────────────────────────────────────────

  public static final DeferredHolder<StructureType<?>, StructureType<ElderTreeStructure>> ELDER_TREE =
      STRUCTURE_TYPES.register("elder_tree", () -> () -> ElderTreeStructure.CODEC);

  /**
   * The cast makes ElderTreePiece::new implement ContextlessType, whose one method rebuilds a
   * piece from its saved tag alone. Without the cast, the constructor reference would have no
   * target interface to match.
   */
  public static final DeferredHolder<StructurePieceType, StructurePieceType> ELDER_TREE_PIECE =
      PIECE_TYPES.register("elder_tree", () -> (StructurePieceType.ContextlessType) ElderTreePiece::new);

  // ── Fire Cavern ──────────────────────────────────────────────────

  public static final DeferredHolder<StructureType<?>, StructureType<FireCavernStructure>> FIRE_CAVERN =
      STRUCTURE_TYPES.register("fire_cavern", () -> () -> FireCavernStructure.CODEC);

  /**
   * Same pattern as the Elder Tree piece. The piece name can equal the structure type name because
   * the two live in separate registries.
   */
  public static final DeferredHolder<StructurePieceType, StructurePieceType> FIRE_CAVERN_PIECE =
      PIECE_TYPES.register("fire_cavern", () -> (StructurePieceType.ContextlessType) FireCavernPiece::new);

  // ── Temple of Time ───────────────────────────────────────────────

  public static final DeferredHolder<StructureType<?>, StructureType<TempleOfTimeStructure>> TEMPLE_OF_TIME =
      STRUCTURE_TYPES.register("temple_of_time", () -> () -> TempleOfTimeStructure.CODEC);

  /**
   * Registered under temple_of_time in the piece registry, the same path used by the structure
   * type above and the structure key below.
   */
  public static final DeferredHolder<StructurePieceType, StructurePieceType> TEMPLE_OF_TIME_PIECE =
      PIECE_TYPES.register("temple_of_time", () -> (StructurePieceType.ContextlessType) TempleOfTimePiece::new);

  // ── Ruined temples ───────────────────────────────────────────────
  // One structure type and one piece shared by every temple theme.

  public static final DeferredHolder<StructureType<?>, StructureType<TempleStructure>> TEMPLE =
      STRUCTURE_TYPES.register("temple", () -> () -> TempleStructure.CODEC);

  /**
   * Shared by every theme, so the type id saved with a piece does not tell the themes apart.
   */
  public static final DeferredHolder<StructurePieceType, StructurePieceType> TEMPLE_PIECE =
      PIECE_TYPES.register("temple", () -> (StructurePieceType.ContextlessType) TemplePiece::new);

  // ── Hylora Castle ────────────────────────────────────────────────

  public static final DeferredHolder<StructureType<?>, StructureType<HyloraCastleStructure>> HYLORA_CASTLE =
      STRUCTURE_TYPES.register("hylora_castle", () -> () -> HyloraCastleStructure.CODEC);

  /**
   * Same single-argument ContextlessType pattern as the other piece types, keyed hylora_castle in
   * the piece registry.
   */
  public static final DeferredHolder<StructurePieceType, StructurePieceType> HYLORA_CASTLE_PIECE =
      PIECE_TYPES.register("hylora_castle", () -> (StructurePieceType.ContextlessType) HyloraCastlePiece::new);

  // ── Dark Citadel ─────────────────────────────────────────────────

  public static final DeferredHolder<StructureType<?>, StructureType<DarkCitadelStructure>> DARK_CITADEL =
      STRUCTURE_TYPES.register("dark_citadel", () -> () -> DarkCitadelStructure.CODEC);

  /**
   * Same pattern again, keyed dark_citadel. It is the last piece type, and its registry only takes
   * effect through register(IEventBus).
   */
  public static final DeferredHolder<StructurePieceType, StructurePieceType> DARK_CITADEL_PIECE =
      PIECE_TYPES.register("dark_citadel", () -> (StructurePieceType.ContextlessType) DarkCitadelPiece::new);

  // ── Resource keys ────────────────────────────────────────────────

  public static final ResourceKey<Structure> ELDER_TREE_STRUCTURE =
      ResourceKey.create(Registries.STRUCTURE, EchoesOcarinaMod.id("elder_tree"));

  /**
   * Like the other fixed structure keys, this only names an entry in the structure registry, which
   * is filled from data rather than by this class. Its path matches the structure type registered
   * above.
   */
  public static final ResourceKey<Structure> FIRE_CAVERN_STRUCTURE =
      ResourceKey.create(Registries.STRUCTURE, EchoesOcarinaMod.id("fire_cavern"));

  /**
   * Names the Temple of Time entry. The key itself does not bind the entry to the TEMPLE_OF_TIME
   * type; the data definition does.
   */
  public static final ResourceKey<Structure> TEMPLE_OF_TIME_STRUCTURE =
      ResourceKey.create(Registries.STRUCTURE, EchoesOcarinaMod.id("temple_of_time"));

  /**
   * Names the castle entry under the same path as its type and piece, hylora_castle.
   */
  public static final ResourceKey<Structure> HYLORA_CASTLE_STRUCTURE =
      ResourceKey.create(Registries.STRUCTURE, EchoesOcarinaMod.id("hylora_castle"));

  /**
   * Names the citadel entry under dark_citadel, matching its type and piece.
   */
  public static final ResourceKey<Structure> DARK_CITADEL_STRUCTURE =
      ResourceKey.create(Registries.STRUCTURE, EchoesOcarinaMod.id("dark_citadel"));

  /** Resource key for one of the ruined temples, by theme. */
  public static ResourceKey<Structure> temple(TempleTheme theme) {
    // Unlike the fixed keys, the path is the bare serialized theme name with no prefix, so a theme
    // serialized as N maps to EchoesOcarinaMod.id(N). Each theme therefore needs its own structure
    // entry, and all of them share the TEMPLE type.
    return ResourceKey.create(Registries.STRUCTURE, EchoesOcarinaMod.id(theme.getSerializedName()));
  }

  // ── Registration ─────────────────────────────────────────────────

  public static void register(IEventBus modEventBus) {
    // Call once on the mod event bus during construction, because attaching a deferred register to
    // a bus more than once fails. Until this runs, none of the holders above can be resolved.
    STRUCTURE_TYPES.register(modEventBus);
    PIECE_TYPES.register(modEventBus);
  }
}
