/*
 * Gives the game an attribute set for each listed mod entity type and spawn placement rules for
 * three of them, through two static handlers that the subscriber annotation attaches to the mod's
 * event handling. Each attribute entry is built at event time from an entity class's
 * createAttributes() builder. Each placement entry ties one type to ground placement, a heightmap
 * and a spawn check. The two lists are kept apart, so a new naturally spawning mob needs an entry
 * in both handlers.
 */
package com.briveria.echoesocarina.event;

import com.briveria.echoesocarina.entity.AquaNucleusEntity;
import com.briveria.echoesocarina.entity.DarkBeastEntity;
import com.briveria.echoesocarina.entity.DarkKingEntity;
import com.briveria.echoesocarina.entity.EmberWyrmEntity;
import com.briveria.echoesocarina.entity.FangBatEntity;
import com.briveria.echoesocarina.entity.FireFangBatEntity;
import com.briveria.echoesocarina.entity.MagmaTyrantEntity;
import com.briveria.echoesocarina.entity.PhantomRiderEntity;
import com.briveria.echoesocarina.entity.PrincessEntity;
import com.briveria.echoesocarina.entity.QueenArachnaEntity;
import com.briveria.echoesocarina.entity.RupeeMerchantEntity;
import com.briveria.echoesocarina.entity.ShadowDrummerEntity;
import com.briveria.echoesocarina.entity.SnapperPlantEntity;
import com.briveria.echoesocarina.entity.TwinWitchEntity;
import com.briveria.echoesocarina.entity.VoltaicMedusaEntity;
import com.briveria.echoesocarina.registry.ModEntities;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

@EventBusSubscriber(modid = "echoes_ocarina")
final class EntitySetupEvents {
    private EntitySetupEvents() {}

    /**
     * Each put call builds a fresh attribute supplier from the builder and records it as that
     * type's default attributes; a living type with no entry here has no attribute set to spawn
     * with.
     */
    @SubscribeEvent
    static void onAttributeCreation(final EntityAttributeCreationEvent event) {
        event.put(ModEntities.FANG_BAT.get(), FangBatEntity.createAttributes().build());
        // The fire variant is given the plain fang bat's attribute builder, so both types share
        // the same base health, damage and other values.
        event.put(ModEntities.FIRE_FANG_BAT.get(), FangBatEntity.createAttributes().build());
        event.put(ModEntities.SNAPPER_PLANT.get(), SnapperPlantEntity.createAttributes().build());
        event.put(ModEntities.QUEEN_ARACHNA.get(), QueenArachnaEntity.createAttributes().build());
        event.put(ModEntities.RUPEE_MERCHANT.get(), RupeeMerchantEntity.createAttributes().build());
        event.put(ModEntities.MAGMA_TYRANT.get(), MagmaTyrantEntity.createAttributes().build());
        event.put(ModEntities.VOLTAIC_MEDUSA.get(), VoltaicMedusaEntity.createAttributes().build());
        event.put(ModEntities.PHANTOM_RIDER.get(), PhantomRiderEntity.createAttributes().build());
        event.put(ModEntities.EMBER_WYRM.get(), EmberWyrmEntity.createAttributes().build());
        event.put(ModEntities.AQUA_NUCLEUS.get(), AquaNucleusEntity.createAttributes().build());
        event.put(ModEntities.SHADOW_DRUMMER.get(), ShadowDrummerEntity.createAttributes().build());
        event.put(ModEntities.TWIN_WITCH.get(), TwinWitchEntity.createAttributes().build());
        event.put(ModEntities.DARK_KING.get(), DarkKingEntity.createAttributes().build());
        event.put(ModEntities.DARK_BEAST.get(), DarkBeastEntity.createAttributes().build());
        event.put(ModEntities.PRINCESS.get(), PrincessEntity.createAttributes().build());
    }

    @SubscribeEvent
    static void onSpawnPlacements(final RegisterSpawnPlacementsEvent event) {
        // REPLACE overrides any placement already registered for the type instead of combining
        // with it, and ON_GROUND with MOTION_BLOCKING_NO_LEAVES looks for solid ground under the
        // highest motion-blocking block, with leaves ignored.
        event.register(
                ModEntities.FANG_BAT.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                FangBatEntity::checkFangBatSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // The fire variant has its own spawn check but the same ground placement and heightmap as
        // the plain fang bat.
        event.register(
                ModEntities.FIRE_FANG_BAT.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                FireFangBatEntity::checkFireFangBatSpawnRules,
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // The lambda passes its five arguments straight to the standard monster check, so the
        // plant follows the usual hostile mob rules for difficulty and darkness.
        event.register(
                ModEntities.SNAPPER_PLANT.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                (type, level, reason, pos, random) -> Monster.checkMonsterSpawnRules(
                        type, level, reason, pos, random),
                RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }
}
