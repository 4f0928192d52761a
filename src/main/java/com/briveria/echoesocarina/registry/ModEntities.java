/*
 * Declares the mod's custom entity types on one deferred entity-type register under the
 * "echoes_ocarina" namespace, and exposes each as a DeferredHolder that other code, such as the
 * spawn eggs, reads once the registry is filled. Each builder is created when the class
 * initializes. Sizing, tracking and build happen only inside suppliers, which the register invokes
 * during the registry event after register(IEventBus) has attached it to the mod bus. Mobs go
 * through the register helper, which adds per-mob settings and a shared tracking range. Five
 * projectile types go through registerProjectile with one fixed small box, and the magic orb is
 * configured inline.
 */
package com.briveria.echoesocarina.registry;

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
import com.briveria.echoesocarina.entity.projectile.BombEntity;
import com.briveria.echoesocarina.entity.projectile.BoomerangEntity;
import com.briveria.echoesocarina.entity.projectile.FlashNutEntity;
import com.briveria.echoesocarina.entity.projectile.GrapplingHookEntity;
import com.briveria.echoesocarina.entity.projectile.MagicOrbEntity;
import com.briveria.echoesocarina.entity.projectile.SlingshotSeedEntity;

import java.util.function.UnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModEntities {

    /**
     * This must stay above every holder field. Static fields initialize in text order, so a holder
     * declared earlier would call register on a null ENTITY_TYPES and class initialization would
     * fail. The namespace becomes the first part of each id, for example echoes_ocarina:fang_bat.
     */
    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "echoes_ocarina");

    /**
     * Client tracking range in chunks, as Minecraft measures it; it is also reused by the magic
     * orb. These five values are compile-time constants, so they are inlined and do not depend on
     * field order.
     */
    private static final int MONSTER_TRACKING_RANGE = 8;
    /**
     * Used as both width and height, giving the orb a 0.6 by 0.6 block box.
     */
    private static final float ORB_SIZE = 0.6f;
    private static final float PROJECTILE_SIZE = 0.3f;
    /**
     * Projectiles are tracked at half the mob range, 4 chunks against 8.
     */
    private static final int PROJECTILE_TRACKING_RANGE = 4;
    /**
     * Ticks between position updates sent to clients. The magic orb uses 1 instead, so it is
     * synced every tick, ten times as often as these projectiles.
     */
    private static final int PROJECTILE_UPDATE_INTERVAL = 10;

    /**
     * The box is 0.5 blocks wide and high; beyond that, the helper only adds the mob tracking
     * range.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FangBatEntity>> FANG_BAT =
            register("fang_bat",
                    EntityType.Builder.of(FangBatEntity::new, MobCategory.MONSTER),
                    b -> b.sized(0.5f, 0.5f));

    /**
     * Same box as the fang bat, plus fireImmune so fire damage does not hurt it.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FireFangBatEntity>> FIRE_FANG_BAT =
            register(
                    "fire_fang_bat",
                    EntityType.Builder.of(FireFangBatEntity::new, MobCategory.MONSTER),
                    b -> b.sized(0.5f, 0.5f).fireImmune());

    /**
     * Narrower than it is tall: 0.7 wide and 1.2 high.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SnapperPlantEntity>> SNAPPER_PLANT =
            register("snapper_plant",
                    EntityType.Builder.of(SnapperPlantEntity::new, MobCategory.MONSTER),
                    b -> b.sized(0.7f, 1.2f));

    /**
     * The builder is created now, but registerProjectile only sizes and builds it when the
     * register invokes its supplier.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<SlingshotSeedEntity>> SLINGSHOT_SEED =
            registerProjectile("slingshot_seed", EntityType.Builder.of(SlingshotSeedEntity::new, MobCategory.MISC));

    public static final DeferredHolder<EntityType<?>, EntityType<BombEntity>> BOMB =
            registerProjectile("bomb", EntityType.Builder.of(BombEntity::new, MobCategory.MISC));

    public static final DeferredHolder<EntityType<?>, EntityType<FlashNutEntity>> FLASH_NUT =
            registerProjectile("flash_nut", EntityType.Builder.of(FlashNutEntity::new, MobCategory.MISC));

    public static final DeferredHolder<EntityType<?>, EntityType<BoomerangEntity>> BOOMERANG =
            registerProjectile("boomerang", EntityType.Builder.of(BoomerangEntity::new, MobCategory.MISC));

    public static final DeferredHolder<EntityType<?>, EntityType<GrapplingHookEntity>> GRAPPLING_HOOK =
            registerProjectile("grappling_hook", EntityType.Builder.of(GrapplingHookEntity::new, MobCategory.MISC));

    /**
     * Configured inline rather than through registerProjectile because it needs a larger 0.6 box,
     * the mob tracking range of 8 and updates every tick.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MagicOrbEntity>> MAGIC_ORB =
            ENTITY_TYPES.register("magic_orb", () ->
                    EntityType.Builder.of(MagicOrbEntity::new, MobCategory.MISC)
                            .sized(ORB_SIZE, ORB_SIZE)
                            .clientTrackingRange(MONSTER_TRACKING_RANGE)
                            .updateInterval(1)
                            .build("magic_orb"));

    /**
     * Wraps the shared projectile setup in a supplier so nothing is built before the registry
     * event. Each call captures its own builder, and one name serves as both registry path and
     * build id. Example: bomb ends up 0.3 by 0.3 blocks, tracked 4 chunks away and synced every 10
     * ticks.
     */
    private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> registerProjectile(
            String name, EntityType.Builder<T> builder) {
        return ENTITY_TYPES.register(name, () ->
                builder
                        .sized(PROJECTILE_SIZE, PROJECTILE_SIZE)
                        .clientTrackingRange(PROJECTILE_TRACKING_RANGE)
                        .updateInterval(PROJECTILE_UPDATE_INTERVAL)
                        .build(name));
    }

    /**
     * The only CREATURE in this register; it still gets the monster tracking range from the
     * helper.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<RupeeMerchantEntity>> RUPEE_MERCHANT =
            register("rupee_merchant",
                    EntityType.Builder.of(RupeeMerchantEntity::new, MobCategory.CREATURE),
                    b -> b.sized(0.6f, 0.9f));

    /**
     * Wider than it is tall: 2.2 wide and 1.3 high.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<QueenArachnaEntity>> QUEEN_ARACHNA =
            register("queen_arachna",
                    EntityType.Builder.of(QueenArachnaEntity::new, MobCategory.MONSTER),
                    b -> b.sized(2.2f, 1.3f));

    public static final DeferredHolder<EntityType<?>, EntityType<MagmaTyrantEntity>> MAGMA_TYRANT =
            register("magma_tyrant",
                    EntityType.Builder.of(MagmaTyrantEntity::new, MobCategory.MONSTER),
                    b -> b.sized(2.4f, 1.6f).fireImmune());

    public static final DeferredHolder<EntityType<?>, EntityType<VoltaicMedusaEntity>> VOLTAIC_MEDUSA =
            register("voltaic_medusa",
                    EntityType.Builder.of(VoltaicMedusaEntity::new, MobCategory.MONSTER),
                    b -> b.sized(2.0f, 2.4f));

    public static final DeferredHolder<EntityType<?>, EntityType<PhantomRiderEntity>> PHANTOM_RIDER =
            register("phantom_rider",
                    EntityType.Builder.of(PhantomRiderEntity::new, MobCategory.MONSTER),
                    b -> b.sized(1.2f, 2.6f));

    public static final DeferredHolder<EntityType<?>, EntityType<EmberWyrmEntity>> EMBER_WYRM =
            register("ember_wyrm",
                    EntityType.Builder.of(EmberWyrmEntity::new, MobCategory.MONSTER),
                    b -> b.sized(1.8f, 1.4f).fireImmune());

    public static final DeferredHolder<EntityType<?>, EntityType<AquaNucleusEntity>> AQUA_NUCLEUS =
            register("aqua_nucleus",
                    EntityType.Builder.of(AquaNucleusEntity::new, MobCategory.MONSTER),
                    b -> b.sized(1.6f, 3.4f));

    public static final DeferredHolder<EntityType<?>, EntityType<ShadowDrummerEntity>> SHADOW_DRUMMER =
            register("shadow_drummer",
                    EntityType.Builder.of(ShadowDrummerEntity::new, MobCategory.MONSTER),
                    b -> b.sized(2.6f, 2.4f));

    public static final DeferredHolder<EntityType<?>, EntityType<TwinWitchEntity>> TWIN_WITCH =
            register("twin_witch",
                    EntityType.Builder.of(TwinWitchEntity::new, MobCategory.MONSTER),
                    b -> b.sized(1.0f, 2.0f).fireImmune());

    public static final DeferredHolder<EntityType<?>, EntityType<DarkKingEntity>> DARK_KING =
            register("dark_king",
                    EntityType.Builder.of(DarkKingEntity::new, MobCategory.MONSTER),
                    b -> b.sized(0.9f, 2.4f).fireImmune());

    /**
     * The tallest box declared here, 4.2 blocks high and 2.4 wide, and also fire immune.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<DarkBeastEntity>> DARK_BEAST =
            register("dark_beast",
                    EntityType.Builder.of(DarkBeastEntity::new, MobCategory.MONSTER),
                    b -> b.sized(2.4f, 4.2f).fireImmune());

    /**
     * Registered as MISC rather than MONSTER, but it goes through the mob helper, so it gets the
     * same tracking range of 8 as the monsters.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PrincessEntity>> PRINCESS =
            register("princess",
                    EntityType.Builder.of(PrincessEntity::new, MobCategory.MISC),
                    b -> b.sized(0.6f, 1.8f));

    private ModEntities() {
    }

    /**
     * Must be called with the mod event bus during mod construction. Until then no supplier in
     * this class runs, and no holder is bound to a registered type.
     */
    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
    }

    /**
     * Applies the caller's settings first and the tracking range afterwards, so a settings lambda
     * that set clientTrackingRange would be overridden with 8. The update interval stays at the
     * builder default. Example: magma tyrant becomes 2.4 wide, 1.6 high, fire immune and tracked 8
     * chunks away.
     */
    private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(
            String name, EntityType.Builder<T> builder, UnaryOperator<EntityType.Builder<T>> settings) {
        return ENTITY_TYPES.register(name, () -> settings.apply(builder)
                .clientTrackingRange(MONSTER_TRACKING_RANGE)
                .build(name));
    }
}
