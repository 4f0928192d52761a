// Stand-in for Minecraft's ServerPlayerGameMode: a player's item use and finished mining as the server runs them.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class ServerPlayerGameMode {
    protected final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        return use(player, level, stack, hand);
    }

    public static InteractionResult use(Player player, Level level, ItemStack stack, InteractionHand hand) {
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem())) {
            return InteractionResult.PASS;
        }
        // The posted event's cancellation is ignored here; NeoForge instead returns the event's
        // cancellation result without using the item.
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
        InteractionResultHolder<ItemStack> result = stack.use(level, player, hand);
        player.setItemInHand(hand, result.getObject());
        return result.getResult();
    }

    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.serverLevel();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0.0F && !player.isCreative()) {
            return false;
        }
        // No BlockEvent.BreakEvent is posted and Block.playerWillDestroy and playerDestroy are not
        // called, unlike NeoForge, where a cancelled break leaves the block in place.
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (!player.isCreative()) {
            ItemStack tool = player.getMainHandItem();
            ItemStack used = tool.copy();
            boolean correct = player.hasCorrectToolForDrops(state);
            tool.mineBlock(level, state, pos, player);
            if (correct) {
                Block.dropResources(state, level, pos, used, 0.0F);
            }
        }
        return true;
    }

    public InteractionResult useItemOn(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        BlockState state = level.getBlockState(hit.getBlockPos());
        // The block is always asked first here; vanilla skips block interaction while the player
        // sneaks holding an item.
        ItemInteractionResult used = state.useItemOn(stack, level, player, hand, hit);
        if (used.consumesAction()) return used.result();
        if (used == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
            InteractionResult result = state.useWithoutItem(level, player, hit);
            if (result.consumesAction()) return result;
        }
        return stack.isEmpty() || player.getCooldowns().isOnCooldown(stack.getItem()) ? InteractionResult.PASS
                : stack.useOn(new UseOnContext(player, hand, hit));
    }
}
