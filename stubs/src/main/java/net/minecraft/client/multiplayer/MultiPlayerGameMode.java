// Stand-in for Minecraft's MultiPlayerGameMode: the client's game mode, and item use run on the client then on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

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

    public InteractionResult useItem(Player player, InteractionHand hand) {
        InteractionResult result = use(player, hand);
        use(serverPlayer, hand);
        return result;
    }

    private static InteractionResult use(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) {
            return InteractionResult.PASS;
        }
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
        InteractionResultHolder<ItemStack> result = stack.use(player.level(), player, hand);
        player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }
}
