package com.briveria.echoesocarina.block;

import com.briveria.echoesocarina.registry.ModSounds;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A wall of identical blocks that opens all at once. Using any one block asks the subclass
 * whether the player may pass; if so, that block and every block of the same kind joined to it
 * face to face disappear.
 */
public abstract class SealBlock extends Block {
    /**
     * Upper bound of one opening, well above the 3 x 4 seals of the structures, so two seals that
     * touch by mistake cannot clear a whole wing.
     */
    private static final int MAX_SEAL_BLOCKS = 64;

    protected SealBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** Whether this use opens the seal; may consume what it needs from the player. */
    protected abstract boolean tryUnseal(Player player, ItemStack held);

    /** Action bar message shown when the seal stays shut. */
    protected abstract String lockedMessageKey();

    @Override
    protected InteractionResult useWithoutItem(
            BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return use(level, pos, player, player.getMainHandItem());
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hitResult) {
        // An empty hand falls through to useWithoutItem, so each click tries the seal only once.
        if (stack.isEmpty()) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        use(level, pos, player, stack);
        return ItemInteractionResult.sidedSuccess(level.isClientSide());
    }

    private InteractionResult use(Level level, BlockPos pos, Player player, ItemStack held) {
        // The server alone decides, so a key is taken and a milestone recorded only once.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        if (!tryUnseal(player, held)) {
            player.displayClientMessage(Component.translatable(lockedMessageKey()), true);
            return InteractionResult.CONSUME;
        }
        open(level, pos);
        level.playSound(null, pos, ModSounds.SECRET.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        return InteractionResult.CONSUME;
    }

    /** Breaks the used block and, through shared faces, every block of this seal joined to it. */
    private void open(Level level, BlockPos origin) {
        Set<BlockPos> seal = new HashSet<>();
        ArrayDeque<BlockPos> frontier = new ArrayDeque<>();
        seal.add(origin);
        frontier.add(origin);
        while (!frontier.isEmpty()) {
            BlockPos pos = frontier.poll();
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.relative(direction);
                if (seal.size() < MAX_SEAL_BLOCKS && level.getBlockState(next).is(this) && seal.add(next)) {
                    frontier.add(next);
                }
            }
        }
        // Seals drop nothing, so destroying only shows the break particles.
        seal.forEach(pos -> level.destroyBlock(pos, false));
    }
}
