// Stand-in for Minecraft's Entity: position, motion, bounding box, synched data and save hooks of every entity.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.fluids.FluidType;

public abstract class Entity extends AttachmentHolder implements SyncedDataHolder {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid;
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float yRot;
    private float xRot;
    public double xo;
    public double yo;
    public double zo;
    public int tickCount;
    public float fallDistance;
    public boolean noPhysics;
    public boolean hurtMarked;
    protected boolean onGround;
    private boolean noGravity;
    private int remainingFireTicks;
    private int ticksFrozen;
    private boolean shiftKeyDown;
    private Component customName;
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0, 0, 0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        float w = getBbWidth() / 2.0F;
        this.bb = new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        setYRot(yRot);
        setXRot(xRot);
    }

    public void moveTo(Vec3 pos) {
        moveTo(pos.x, pos.y, pos.z, yRot, xRot);
    }

    public void moveTo(double x, double y, double z) {
        moveTo(x, y, z, yRot, xRot);
    }

    public void moveTo(Vec3 pos, float yRot, float xRot) {
        moveTo(pos.x, pos.y, pos.z, yRot, xRot);
    }

    /**
     * Moves the entity on any side in this stub; Minecraft's Entity.teleportTo acts only in a
     * server level.
     */
    public void teleportTo(double x, double y, double z) {
        moveTo(x, y, z, yRot, xRot);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void addDeltaMovement(Vec3 motion) {
        setDeltaMovement(deltaMovement.add(motion));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
    }

    public void push(Entity entity) {
        double dx = entity.getX() - getX();
        double dz = entity.getZ() - getZ();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        if (d >= 0.01) {
            d = Math.sqrt(d);
            dx = dx / d * Math.min(1.0, 1.0 / d) * 0.05;
            dz = dz / d * Math.min(1.0, 1.0 / d) * 0.05;
            if (isPushable()) {
                push(-dx, 0, -dz);
            }
            if (entity.isPushable()) {
                entity.push(dx, 0, dz);
            }
        }
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean isPushable() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean canBeHitByProjectile() {
        return isAlive() && isPickable();
    }

    public boolean isPushedByFluid(FluidType type) {
        return true;
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public float getBbWidth() {
        return type.getWidth();
    }

    public float getBbHeight() {
        return type.getHeight();
    }

    public float getEyeHeight() {
        return getBbHeight() * 0.85F;
    }

    public double getEyeY() {
        return getY() + getEyeHeight();
    }

    public Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public Vec3 getPosition(float partialTick) {
        return new Vec3(xo + (getX() - xo) * partialTick, yo + (getY() - yo) * partialTick, zo + (getZ() - zo) * partialTick);
    }

    public Vec3 getEyePosition(float partialTick) {
        return getPosition(partialTick).add(0.0, getEyeHeight(), 0.0);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public Vec3 getLookAngle() {
        return calculateViewVector(xRot, yRot);
    }

    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 d = target.subtract(anchor.apply(this));
        setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
        setXRot((float) -Math.toDegrees(Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
    }

    protected static Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        double h = Math.cos(pitch);
        return new Vec3(Math.sin(yaw) * h, -Math.sin(pitch), Math.cos(yaw) * h);
    }

    public boolean onGround() {
        return onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    public final double getGravity() {
        return isNoGravity() ? 0.0 : getDefaultGravity();
    }

    protected void applyGravity() {
        double g = getGravity();
        if (g != 0.0) {
            setDeltaMovement(deltaMovement.add(0.0, -g, 0.0));
        }
    }

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        // Old position and tickCount are updated here; in Minecraft the server level does both
        // before tick, so they happen even when an override skips baseTick.
        xo = getX();
        yo = getY();
        zo = getZ();
        tickCount++;
        // Burns down one tick per tick with damage on every 20th; Minecraft also drains 4 per tick
        // for fire-immune entities and handles water, lava and freezing in baseTick.
        if (remainingFireTicks > 0) {
            if (!fireImmune() && remainingFireTicks % 20 == 0) {
                hurt(damageSources().onFire(), 1.0F);
            }
            remainingFireTicks--;
        }
    }

    public void move(Vec3 motion) {
        // No collision except a floor check under the new position; Minecraft's move collides with
        // block shapes on all three axes.
        if (motion.y < 0 && !onGround) {
            fallDistance -= (float) motion.y;
        }
        double y = getY() + motion.y;
        BlockPos below = BlockPos.containing(getX() + motion.x, y - 1.0E-4, getZ() + motion.z);
        onGround = motion.y <= 0 && !noPhysics && level.getBlockState(below).blocksMotion();
        if (onGround) {
            y = Math.max(y, below.getY() + 1.0);
            setDeltaMovement(deltaMovement.x, 0.0, deltaMovement.z);
            if (fallDistance > 0) {
                causeFallDamage(fallDistance, 1.0F, damageSources().fall());
                fallDistance = 0;
            }
        }
        setPos(getX() + motion.x, y, getZ() + motion.z);
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public boolean isInvulnerableTo(DamageSource source) {
        // Only removal and fire immunity count here; Minecraft also honours the Invulnerable flag
        // and the fall-damage-immune entity tag.
        return isRemoved() || fireImmune() && source.is(DamageTypeTags.IS_FIRE);
    }

    public boolean causeFallDamage(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public void resetFallDistance() {
        this.fallDistance = 0.0F;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        this.removalReason = reason;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void kill() {
        remove(RemovalReason.KILLED);
    }

    public void onAddedToLevel() {
    }

    public boolean shouldBeSaved() {
        return !isRemoved();
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position());
    }

    public double distanceToSqr(Vec3 pos) {
        return position.distanceToSqr(pos);
    }

    public double distanceToSqr(double x, double y, double z) {
        return position.distanceToSqr(new Vec3(x, y, z));
    }

    public double getRandomX(double scale) {
        return getX() + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    public double getRandomY() {
        return getY() + getBbHeight() * random.nextDouble();
    }

    public double getRandomZ(double scale) {
        return getZ() + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale;
    }

    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public void sendSystemMessage(Component message) {
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0 && !fireImmune();
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20.0F));
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    public int getTicksFrozen() {
        return ticksFrozen;
    }

    public void setTicksFrozen(int ticks) {
        this.ticksFrozen = ticks;
    }

    public int getTicksRequiredToFreeze() {
        return 140;
    }

    public boolean isInvisible() {
        // Always false here; Minecraft reads the invisible shared flag.
        return false;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isInWater() {
        // Always false here; Minecraft reports whether the entity touched water at its last fluid
        // check.
        return false;
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Plays even for silent entities here; Minecraft skips the sound when isSilent is true.
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    public ItemEntity spawnAtLocation(ItemStack stack) {
        return spawnAtLocation(stack, 0.0F);
    }

    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Position, motion and rotation use separate X/Y/Z, MotionX/Y/Z and Yaw/Pitch keys here;
        // Minecraft writes the lists Pos, Motion and Rotation, so saves differ in layout.
        tag.putDouble("X", getX());
        tag.putDouble("Y", getY());
        tag.putDouble("Z", getZ());
        tag.putDouble("MotionX", deltaMovement.x);
        tag.putDouble("MotionY", deltaMovement.y);
        tag.putDouble("MotionZ", deltaMovement.z);
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        tag.putFloat("FallDistance", fallDistance);
        tag.putInt("Fire", remainingFireTicks);
        tag.putBoolean("OnGround", onGround);
        tag.putBoolean("NoGravity", noGravity);
        tag.putUUID("UUID", uuid);
        if (customName != null) {
            // Stored as plain text here and read back as a literal, so styling is lost; Minecraft
            // stores the name as a JSON text component.
            tag.putString("CustomName", customName.getString());
        }
        CompoundTag attachments = serializeAttachments();
        if (!attachments.isEmpty()) {
            tag.put("neoforge:attachments", attachments);
        }
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        moveTo(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("Yaw"), tag.getFloat("Pitch"));
        setDeltaMovement(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        fallDistance = tag.getFloat("FallDistance");
        remainingFireTicks = tag.getInt("Fire");
        onGround = tag.getBoolean("OnGround");
        noGravity = tag.getBoolean("NoGravity");
        if (tag.hasUUID("UUID")) {
            uuid = tag.getUUID("UUID");
        }
        if (tag.contains("CustomName")) {
            customName = Component.literal(tag.getString("CustomName"));
        }
        if (tag.contains("neoforge:attachments")) {
            deserializeAttachments(tag.getCompound("neoforge:attachments"));
        }
        readAdditionalSaveData(tag);
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION
    }
}
