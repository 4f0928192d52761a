// Stand-in for Minecraft's ServerPlayer: a player on the server with its game mode, connection, respawn point and cross-level teleport.
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private GameType gameType = GameType.SURVIVAL;
    private ResourceKey<Level> respawnDimension = Level.OVERWORLD;
    @Nullable
    private BlockPos respawnPosition;
    private float respawnAngle;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        super(level, name);
        this.server = server;
    }

    public void restoreFrom(ServerPlayer old, boolean keepEverything) {
        // Copies only attachments, game mode, respawn point and, when keeping everything,
        // inventory slots and health. Minecraft also copies experience, food and more, and keeps
        // the inventory under the keepInventory rule.
        copyAttachmentsFrom(old, !keepEverything);
        setGameMode(old.gameType);
        setRespawnPosition(old.respawnDimension, old.respawnPosition, old.respawnAngle, false, false);
        if (keepEverything) {
            for (int slot = 0; slot < getInventory().getContainerSize(); slot++) getInventory().setItem(slot, old.getInventory().getItem(slot));
            setHealth(old.getHealth());
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("playerGameType", gameType.ordinal());
        if (respawnPosition != null) {
            tag.putIntArray("SpawnPos", new int[] {respawnPosition.getX(), respawnPosition.getY(), respawnPosition.getZ()});
            tag.putFloat("SpawnAngle", respawnAngle);
            tag.putString("SpawnDimension", respawnDimension.location().toString());
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setGameMode(GameType.values()[tag.getInt("playerGameType")]);
        if (tag.contains("SpawnPos")) {
            int[] pos = tag.getIntArray("SpawnPos");
            setRespawnPosition(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(tag.getString("SpawnDimension"))),
                    new BlockPos(pos[0], pos[1], pos[2]), tag.getFloat("SpawnAngle"), false, false);
        }
    }

    @Override
    protected ItemCooldowns createItemCooldowns() {
        return new ServerItemCooldowns(this);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    public boolean setGameMode(GameType mode) {
        if (mode == gameType) return false;
        gameType = mode;
        Abilities abilities = getAbilities();
        abilities.instabuild = mode == GameType.CREATIVE;
        abilities.invulnerable = mode == GameType.CREATIVE || mode == GameType.SPECTATOR;
        abilities.mayfly = abilities.invulnerable;
        abilities.flying = mode == GameType.SPECTATOR || abilities.flying && mode == GameType.CREATIVE;
        abilities.mayBuild = mode == GameType.SURVIVAL || mode == GameType.CREATIVE;
        return true;
    }

    @Override
    public boolean isCreative() {
        return gameType == GameType.CREATIVE;
    }

    @Override
    public boolean isSpectator() {
        return gameType == GameType.SPECTATOR;
    }

    public void setRespawnPosition(ResourceKey<Level> dimension, @Nullable BlockPos pos, float angle, boolean forced,
                                   boolean sendMessage) {
        // The forced and sendMessage arguments are ignored, so no spawn-set message is sent here,
        // as Minecraft sends one when asked and the point changes.
        respawnDimension = pos == null ? Level.OVERWORLD : dimension;
        respawnPosition = pos;
        respawnAngle = angle;
    }

    public DimensionTransition findRespawnPositionAndUseSpawnBlock(boolean keepAnchorCharge,
                                                                  DimensionTransition.PostDimensionTransition after) {
        // The stored point is used without checking its block; Minecraft checks for a valid bed or
        // anchor (unless the spawn is forced) and falls back to world spawn otherwise.
        ServerLevel level = respawnPosition == null ? null : server.getLevel(respawnDimension);
        if (level == null) {
            ServerLevel overworld = server.overworld();
            BlockPos spawn = overworld.getSharedSpawnPos();
            return new DimensionTransition(overworld, Vec3.atBottomCenterOf(spawn), Vec3.ZERO, 0.0F, 0.0F, after);
        }
        return new DimensionTransition(level, Vec3.atBottomCenterOf(respawnPosition), Vec3.ZERO, respawnAngle, 0.0F, after);
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        ServerLevel from = serverLevel();
        if (level != from) {
            setLevel(level);
            level.addFreshEntity(this);
        }
        moveTo(x, y, z, yRot, xRot);
        if (level != from) {
            NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, from.dimension(), level.dimension()));
        }
    }
}
