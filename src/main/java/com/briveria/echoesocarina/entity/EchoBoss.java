package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.quest.QuestManager;
import com.briveria.echoesocarina.quest.QuestMilestone;
import com.briveria.echoesocarina.registry.ModSounds;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animation.RawAnimation;

/**
 * Superclase de los bosses del mod.
 *
 * Comparte la mecánica central de combate:
 *  - Barra de jefe visible a jugadores cercanos.
 *  - Multiplicador de daño según estado: el daño "normal" entra mucho menos a través del
 *    escudo/superficie que contra la "debilidad". La debilidad se abre con
 *    {@link #stun(int) aturdimiento}.
 *  - Aturdimiento por golpes contundentes ({@link #onStunningHit}).
 *  - Furia bajo un umbral de vida. Persistida ({@code StunTicks}/{@code Enraged}).
 *  - Anuncio sonoro de victoria al morir, desde la clase base.
 *
 * Cada boss concreto aporta los efectos de furia, su set de animaciones,
 * el flag de vuelo y el hito de misión que completa al caer.
 */
public abstract class EchoBoss extends EchoMonster implements Stunnable {

    /**
     * Synced so clients can show the stun particles and animation; the tick counter itself never
     * leaves the server.
     */
    private static final EntityDataAccessor<Boolean> STUNNED =
            SynchedEntityData.defineId(EchoBoss.class, EntityDataSerializers.BOOLEAN);

    private static final String STUN_TAG = "StunTicks";
    private static final String ENRAGED_TAG = "Enraged";
    private static final float VICTORY_VOLUME = 2.0F;
    private static final double BOSS_BAR_RANGE = 24.0;
    private static final int BOSS_BAR_UPDATE_INTERVAL = 10;
    /** Giro máximo por tick del control de vuelo. */
    private static final int FLIGHT_MAX_TURN = 10;

    private final ServerBossEvent bossBar;

    /** Multiplicador de daño fuera de la "debilidad" (escudo/superficie dura del boss). */
    private final float shellDamageFactor;
    /** Umbral de vida (fracción, 0..1) por debajo del cual entra en furia. */
    private final float enrageThreshold;
    /** Ticks restantes de aturdimiento (solo servidor). */
    private int stunTicks;
    private boolean enraged;

    protected EchoBoss(EntityType<? extends EchoBoss> type, Level level,
                       BossEvent.BossBarColor barColor, float shellDamageFactor, float enrageThreshold) {
        super(type, level);
        // The factor must be in (0, 1] and the threshold in [0, 1). A threshold of 0 means the
        // boss never enrages while alive, because health never drops below 0.
        if (shellDamageFactor <= 0 || shellDamageFactor > 1 || enrageThreshold < 0 || enrageThreshold >= 1) {
            throw new IllegalArgumentException(
                    "Invalid boss settings: " + shellDamageFactor + ", " + enrageThreshold);
        }
        // Starts with an empty name; the display name is set whenever a player is added to the
        // bar.
        this.bossBar = new ServerBossEvent(Component.empty(), barColor, BossEvent.BossBarOverlay.NOTCHED_10);
        this.shellDamageFactor = shellDamageFactor;
        this.enrageThreshold = enrageThreshold;
        this.xpReward = 50;

        // Bosses voladores: control de vuelo y movimiento sin gravedad.
        if (flies()) {
            // Called from the constructor, so a subclass's flies() must not read its own instance
            // fields, which are not yet assigned at this point.
            this.moveControl = new FlyingMoveControl(this, FLIGHT_MAX_TURN, true);
            this.setNoGravity(true);
        }
    }

    /** Si el boss vuela (navegación de aire, sin gravedad, sin daño por caída). */
    protected boolean flies() {
        return false;
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        if (!flies()) {
            return super.createNavigation(level);
        }
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level);
        navigation.setCanOpenDoors(false);
        navigation.setCanFloat(true);
        return navigation;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return !flies() && super.causeFallDamage(fallDistance, multiplier, source);
    }

    /** Efectos del pico de furia (rugido, partículas…). Solo servidor. */
    protected abstract void onEnrage();

    /** Animación a reproducir mientras esté aturdido. */
    protected abstract RawAnimation stunnedAnimation();

    /** Hito de misión que se completa al morir. */
    protected abstract QuestMilestone milestone();

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(STUNNED, false);
    }

    /** Aturde al boss ({@code ticks}); un aturdimiento más corto nunca acorta el previo. */
    protected final void stun(int ticks) {
        if (!level().isClientSide()) {
            // Keeps the longer of the two: with 120 ticks left, stun(90) leaves 120.
            this.stunTicks = Math.max(this.stunTicks, ticks);
            this.entityData.set(STUNNED, true);
            this.getNavigation().stop();
        }
    }

    @Override
    public final boolean isStunned() {
        return this.entityData.get(STUNNED);
    }

    public final boolean isEnraged() {
        return this.enraged;
    }

    @Override
    protected boolean isImmobile() {
        return super.isImmobile() || isStunned();
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Damage that bypasses invulnerability always lands in full. Example: 20 damage with a
        // factor of 0.15 deals 3. A factor of 0 rejects the hit before super.hurt runs.
        float factor = source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) ? 1.0F : damageFactor(source);
        return factor > 0.0F && super.hurt(source, amount * factor);
    }

    /** Multiplicador de daño: total durante el aturdimiento, el del escudo fuera de él. */
    protected float damageFactor(DamageSource source) {
        return isStunned() ? 1.0F : shellDamageFactor;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (level().isClientSide()) {
            if (isStunned()) {
                level().addParticle(ParticleTypes.CRIT, getRandomX(1.0), getY() + getBbHeight() + 0.3,
                        getRandomZ(1.0), 0.0, 0.0, 0.0);
            }
            return;
        }

        // Counts down only while positive; the synced flag clears on the exact tick the count
        // reaches 0.
        if (stunTicks > 0 && --stunTicks == 0) {
            this.entityData.set(STUNNED, false);
        }

        // El aturdimiento entumece las alas: el boss vuelve a caer mientras no pueda volar.
        if (flies()) {
            // Gravity follows the stun state every tick, so a stunned flyer drops and lifts again
            // once the stun ends. causeFallDamage still refuses damage for flyers.
            this.setNoGravity(!isStunned());
        }

        // Fires once; the flag is saved, so reloading a damaged boss does not replay onEnrage.
        // Example: 240 max health with a threshold of 0.5 enrages below 120.
        if (!this.enraged && getHealth() < getMaxHealth() * this.enrageThreshold) {
            this.enraged = true;
            onEnrage();
        }

        // Progress is pushed every tick, but the viewer list is rebuilt only every 10 ticks.
        this.bossBar.setProgress(getHealth() / getMaxHealth());
        if (tickCount % BOSS_BAR_UPDATE_INTERVAL == 0) {
            updateBossBarViewers();
        }
    }

    /** Quita la barra a quien sale del alcance y la muestra a jugadores cercanos con línea de visión. */
    private void updateBossBarViewers() {
        // Iterates over a copy because removePlayer changes the collection being walked.
        for (ServerPlayer viewer : List.copyOf(this.bossBar.getPlayers())) {
            if (!isInBossBarRange(viewer)) {
                this.bossBar.removePlayer(viewer);
            }
        }
        // The cast relies on aiStep having already returned on the client.
        for (ServerPlayer player : ((ServerLevel) level()).players()) {
            if (isInBossBarRange(player) && hasLineOfSight(player)) {
                // The name is refreshed on each add, so a later name change reaches new viewers.
                this.bossBar.setName(getDisplayName());
                this.bossBar.addPlayer(player);
            }
        }
    }

    private boolean isInBossBarRange(ServerPlayer player) {
        // Compares squared distances: 24 blocks gives 576.
        return player.isAlive() && !player.isSpectator() && distanceToSqr(player) <= BOSS_BAR_RANGE * BOSS_BAR_RANGE;
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        if (!level().isClientSide()) {
            // Runs after super.die and only on the server: the victory sound at double volume,
            // then the milestone for the nearby area.
            level().playSound(null, blockPosition(), ModSounds.ITEM_GET.get(), SoundSource.HOSTILE,
                    VICTORY_VOLUME, 1.0F);
            if (level() instanceof ServerLevel serverLevel) {
                QuestManager.reachAround(serverLevel, position(), milestone());
            }
        }
    }

    @Override
    protected RawAnimation loopAnimation(boolean moving) {
        return isStunned() ? stunnedAnimation() : super.loopAnimation(moving);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        // Drops the bar as soon as the player stops tracking this entity, without waiting for the
        // 10-tick refresh.
        this.bossBar.removePlayer(player);
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Bosses never despawn by distance.
        return false;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt(STUN_TAG, this.stunTicks);
        tag.putBoolean(ENRAGED_TAG, this.enraged);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.stunTicks = tag.getInt(STUN_TAG);
        this.enraged = tag.getBoolean(ENRAGED_TAG);
        // STUNNED is not saved; it is rebuilt from the restored tick count. Gravity for flyers is
        // reapplied on the next aiStep.
        this.entityData.set(STUNNED, this.stunTicks > 0);
    }
}
