// Stand-in for Minecraft's MultiPlayerGameMode: the client's game mode, and item use run on the client then on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class MultiPlayerGameMode {
    private final ServerPlayer serverPlayer;
    private GameType localPlayerMode = GameType.SURVIVAL;

    public MultiPlayerGameMode(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    public GameType getPlayerMode() {
        return localPlayerMode;
    }

    public void setLocalMode(GameType mode) {
        localPlayerMode = mode;
    }

    /**
     * Runs the server side at once instead of sending a packet, with no spectator check, where
     * Minecraft returns PASS.
     */
    public InteractionResult useItem(Player player, InteractionHand hand) {
        InteractionResult result = ServerPlayerGameMode.use(player, player.level(), player.getItemInHand(hand), hand);
        serverPlayer.gameMode.useItem(serverPlayer, serverPlayer.level(), serverPlayer.getItemInHand(hand), hand);
        return result;
    }
}
