// Stand-in for Minecraft's ServerLevel: a server dimension with its server, chunk source, structures, players and weather; saved with its structure starts.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource;
    private final StructureManager structureManager = new StructureManager();
    private int clearWeatherTime;
    private int rainTime;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, ChunkGenerator generator) {
        super(dimension, false, server.registryAccess());
        this.server = server;
        this.chunkSource = new ServerChunkCache(generator);
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    public StructureManager structureManager() {
        return structureManager;
    }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        }
        return players;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        for (Entity entity : getAllEntities()) {
            if (entity.getUUID().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        // Sends nothing and always reports zero; Minecraft sends particle packets to nearby
        // players and returns how many it reached.
        return 0;
    }

    @Override
    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        double range = volume > 1.0F ? 16.0 * volume : 16.0;
        for (ServerPlayer player : players()) {
            if (player != except && player.distanceToSqr(x, y, z) < range * range) {
                player.connection.send(new ClientboundSoundPacket(Holder.direct(sound), source, x, y, z, volume, pitch));
            }
        }
    }

    public void setDayTime(long time) {
        dayTime = time;
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.clearWeatherTime = clearTime;
        this.rainTime = weatherTime;
        this.raining = raining;
        this.thundering = thundering;
    }

    @Override
    public CompoundTag save() {
        CompoundTag tag = super.save();
        tag.put("Structures", structureManager.save(new StructurePieceSerializationContext(registryAccess())));
        return tag;
    }

    @Override
    public void load(CompoundTag tag) {
        super.load(tag);
        structureManager.load(tag.getList("Structures", Tag.TAG_COMPOUND), new StructurePieceSerializationContext(registryAccess()));
    }

    public void tick() {
        gameTime++;
        // Day time advances on every tick here; Minecraft advances it only while the daylight
        // cycle game rule is on.
        dayTime++;
        // Weather here only counts down, first the clear time and then the rain time, whose end
        // stops rain and thunder. Minecraft's cycle also starts new weather at random.
        if (clearWeatherTime > 0) {
            clearWeatherTime--;
        } else if (rainTime > 0 && --rainTime == 0) {
            raining = false;
            thundering = false;
        }
        List<Entity> ticked = getAllEntities();
        for (Entity entity : ticked) {
            if (entity.isRemoved() || entity.level() != this) continue;
            try {
                if (entity instanceof Player player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
                entity.tick();
                if (entity instanceof Player player) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            } catch (RuntimeException e) {
                entity.discard();
                throw new IllegalStateException("Ticking entity " + entity.getType() + " at " + entity.blockPosition(), e);
            }
        }
        List<ServerPlayer> players = players();
        ticked.stream().filter(Entity::isRemoved).forEach(entity -> players.forEach(entity::stopSeenByPlayer));
    }
}
