// Stand-in for Minecraft's Mob: goal selectors, navigation/move/look controls, target, despawn and interaction.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Unlike the game's Mob, this stub keeps no leash, equipment, loot or AI-disabled state, and it
 * saves only the persistence flag.
 */
public abstract class Mob extends LivingEntity {
    protected final GoalSelector goalSelector = new GoalSelector();
    protected final GoalSelector targetSelector = new GoalSelector();
    protected MoveControl moveControl;
    protected LookControl lookControl;
    protected PathNavigation navigation;
    protected int xpReward;
    public int ambientSoundTime;
    private LivingEntity target;
    private boolean persistenceRequired;
    private BlockPos restrictCenter = BlockPos.ZERO;
    private float restrictRadius = -1.0F;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.moveControl = new MoveControl(this);
        this.lookControl = new LookControl(this);
        this.navigation = createNavigation(level);
        if (level != null && !level.isClientSide()) {
            registerGoals();
        }
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void registerGoals() {
    }

    public void removeFreeWill() {
        goalSelector.removeAllGoals();
        targetSelector.removeAllGoals();
        navigation.stop();
    }

    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public MoveControl getMoveControl() {
        return moveControl;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return true;
    }

    public boolean canBeLeashed() {
        return true;
    }

    public void restrictTo(BlockPos center, int radius) {
        this.restrictCenter = center;
        this.restrictRadius = radius;
    }

    public BlockPos getRestrictCenter() {
        return restrictCenter;
    }

    public boolean hasRestriction() {
        return restrictRadius != -1.0F;
    }

    public boolean isWithinRestriction(BlockPos pos) {
        return !hasRestriction() || restrictCenter.distSqr(pos) < (double) (restrictRadius * restrictRadius);
    }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                        SpawnGroupData groupData) {
        return groupData;
    }

    protected SoundEvent getAmbientSound() {
        return null;
    }

    public void playAmbientSound() {
        SoundEvent sound = getAmbientSound();
        if (sound != null) {
            playSound(sound, getSoundVolume(), getVoicePitch());
        }
    }

    /**
     * The game's version also adds weapon enchantment effects and records the last hurt mob; this
     * stub applies only the attack damage attribute and knockback.
     */
    public boolean doHurtTarget(Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        boolean hit = target.hurt(damageSources().mobAttack(this), damage);
        if (hit) {
            float knockback = (float) getAttributeValue(Attributes.ATTACK_KNOCKBACK);
            if (knockback > 0 && target instanceof LivingEntity living) {
                double yaw = Math.toRadians(getYRot());
                living.knockback(knockback * 0.5F, Math.sin(yaw), -Math.cos(yaw));
            }
        }
        return hit;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!level().isClientSide() && isAlive() && random.nextInt(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            playAmbientSound();
        }
    }

    @Override
    protected void serverAiStep() {
        // The game also ticks sensing and jump control in this step; this stub ticks only goals,
        // navigation, move and look.
        if ((tickCount + getId()) % 2 == 0 || tickCount <= 1) {
            targetSelector.tick();
            goalSelector.tick();
        } else {
            targetSelector.tickRunningGoals();
            goalSelector.tickRunningGoals();
        }
        navigation.tick();
        moveControl.tick();
        lookControl.tick();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("PersistenceRequired", persistenceRequired);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.getBoolean("PersistenceRequired");
    }
}
