// Stand-in for Minecraft's Level: one dimension's blocks (sparse, air by default), block entities, entities, time and weather; saved as one tag.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.ExplosionEvent;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD =
            ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;
    private final DamageSources damageSources;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    protected Difficulty difficulty = Difficulty.NORMAL;
    private BlockPos sharedSpawnPos = BlockPos.ZERO;
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected boolean thundering;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide, RegistryAccess registryAccess) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.registryAccess = registryAccess;
        this.damageSources = new DamageSources(registryAccess);
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    @Override
    public int getMinBuildHeight() {
        // Fixed for every dimension here, where Minecraft reads the build range from the dimension
        // type.
        return -64;
    }

    @Override
    public int getHeight() {
        return 384;
    }

    @Override
    public ChunkAccess getChunk(BlockPos pos) {
        return new ChunkAccess(new ChunkPos(pos));
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * Flags are ignored and true is always returned, even outside the build range; Minecraft
     * returns false there and uses the flags for neighbour updates and client syncing.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        if (state.isAir()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(key);
        }
        if (state.getBlock() instanceof EntityBlock entityBlock && !blockEntities.containsKey(key)) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(key, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(key, blockEntity);
            }
        }
        return true;
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState old = getBlockState(pos);
        if (old.isAir()) {
            return false;
        }
        setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (drop) {
            Block.dropResources(old, this, pos, ItemStack.EMPTY, 0.0F);
        }
        return true;
    }

    /**
     * A repeat add is skipped but still returns true, where Minecraft's server level returns false
     * for an entity whose UUID is already present.
     */
    @Override
    public boolean addFreshEntity(Entity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
            entity.onAddedToLevel();
        }
        return true;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e));
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public List<Entity> getAllEntities() {
        entities.removeIf(e -> e.isRemoved() || e.level() != this);
        return List.copyOf(entities);
    }

    /**
     * Built from the difficulty setting alone, where Minecraft also weighs day time, moon phase
     * and how long the chunk has been inhabited.
     */
    @Override
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance(difficulty);
    }

    @Override
    public int getMaxLocalRawBrightness(BlockPos pos) {
        // Approximates the light engine: sky light is 15 by day and 4 by night, and each block's
        // emission falls by one per block of Manhattan distance, with no wall stopping it, so a
        // block giving 14 at three blocks away yields 11.
        int light = canSeeSky(pos) ? (isDay() ? 15 : 4) : 0;
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            BlockPos at = block.getKey();
            int distance = Math.abs(at.getX() - pos.getX()) + Math.abs(at.getY() - pos.getY())
                    + Math.abs(at.getZ() - pos.getZ());
            light = Math.max(light, block.getValue().getLightEmission() - distance);
        }
        return light;
    }

    @Override
    public Difficulty getDifficulty() {
        return difficulty;
    }

    public BlockPos getSharedSpawnPos() {
        return sharedSpawnPos;
    }

    public long getDayTime() {
        return dayTime;
    }

    public boolean isDay() {
        long time = dayTime % 24000L;
        return time < 13000L || time >= 23000L;
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    public Explosion explode(@Nullable Entity source, double x, double y, double z, float radius,
            ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, x, y, z, radius, interaction);
        if (isClientSide) {
            return explosion;
        }
        double reach = radius * 2.0;
        List<Entity> hit = getEntities(source, new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach),
                e -> e.position().distanceTo(explosion.center()) <= reach);
        NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion, explosion.getToBlow(), hit));
        // As the game's default rules have it, a TNT blast's drops do not decay; other blasts' do.
        float decayRadius = interaction == ExplosionInteraction.TNT ? 0.0F : radius;
        for (BlockPos pos : explosion.getToBlow()) {
            BlockState state = getBlockState(pos);
            setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
            Block.dropResources(state, this, pos, ItemStack.EMPTY, decayRadius);
        }
        for (Entity entity : hit) {
            Vec3 away = entity.position().subtract(explosion.center());
            double impact = 1.0 - away.length() / reach;
            // Damage and push ignore cover and knockback resistance, which Minecraft weighs in; an
            // entity 4 blocks from a radius 4 blast (reach 8) takes 0.5 * 8 * 4 + 1 = 17.
            entity.hurt(damageSources.explosion(source, source), (float) (impact * reach * 4.0 + 1.0));
            entity.setDeltaMovement(entity.getDeltaMovement().add(away.normalize().scale(impact)));
            entity.hurtMarked = true;
        }
        return explosion;
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume,
            float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    /**
     * Does nothing here, where Minecraft's server level sends the sound to nearby players.
     */
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    /** Every block with its state (a palette of states, then x, y, z and palette index per block), block entity and non-player entity. */
    public CompoundTag save() {
        Map<BlockState, Integer> palette = new LinkedHashMap<>();
        int[] placed = new int[blocks.size() * 4];
        int i = 0;
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            BlockPos pos = block.getKey();
            placed[i++] = pos.getX();
            placed[i++] = pos.getY();
            placed[i++] = pos.getZ();
            placed[i++] = palette.computeIfAbsent(block.getValue(), state -> palette.size());
        }
        ListTag states = new ListTag();
        palette.keySet().forEach(state -> states.add(BlockState.CODEC.encodeStart(NbtOps.INSTANCE, state).getOrThrow()));
        ListTag savedBlockEntities = new ListTag();
        blockEntities.forEach((pos, blockEntity) -> {
            CompoundTag tag = blockEntity.saveWithoutMetadata(registryAccess);
            tag.putIntArray("Pos", new int[] {pos.getX(), pos.getY(), pos.getZ()});
            savedBlockEntities.add(tag);
        });
        ListTag savedEntities = new ListTag();
        for (Entity entity : getAllEntities()) {
            if (!(entity instanceof Player)) {
                CompoundTag tag = entity.saveWithoutId(new CompoundTag());
                tag.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
                savedEntities.add(tag);
            }
        }
        CompoundTag tag = new CompoundTag();
        tag.put("Palette", states);
        tag.putIntArray("Blocks", placed);
        tag.put("BlockEntities", savedBlockEntities);
        tag.put("Entities", savedEntities);
        return tag;
    }

    public void load(CompoundTag tag) {
        ListTag states = tag.getList("Palette", Tag.TAG_COMPOUND);
        int[] placed = tag.getIntArray("Blocks");
        for (int i = 0; i < placed.length; i += 4) {
            setBlock(new BlockPos(placed[i], placed[i + 1], placed[i + 2]),
                    BlockState.CODEC.parse(NbtOps.INSTANCE, states.get(placed[i + 3])).getOrThrow(), 2);
        }
        ListTag savedBlockEntities = tag.getList("BlockEntities", Tag.TAG_COMPOUND);
        for (int i = 0; i < savedBlockEntities.size(); i++) {
            int[] pos = savedBlockEntities.getCompound(i).getIntArray("Pos");
            BlockEntity blockEntity = getBlockEntity(new BlockPos(pos[0], pos[1], pos[2]));
            if (blockEntity != null) blockEntity.loadWithComponents(savedBlockEntities.getCompound(i), registryAccess);
        }
        ListTag savedEntities = tag.getList("Entities", Tag.TAG_COMPOUND);
        for (int i = 0; i < savedEntities.size(); i++) {
            EntityType.create(savedEntities.getCompound(i), this).ifPresent(this::addFreshEntity);
        }
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }
}
