package com.briveria.echoesocarina.block;

import com.briveria.echoesocarina.quest.QuestManager;
import com.briveria.echoesocarina.quest.QuestMilestone;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModTags;
import com.briveria.echoesocarina.util.InventorySets;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The pedestal of the Temple of Time. The Sacred Sword rests in it until a hero carrying the
 * three spiritual stones draws it, and can be put back afterwards.
 */
public final class SacredPedestalBlock extends Block {
    public static final BooleanProperty SWORD = BooleanProperty.create("sword");

    public static final String SWORD_DRAWN_KEY = "message.echoes_ocarina.sword_drawn";
    public static final String SWORD_LOCKED_KEY = "message.echoes_ocarina.sword_locked";
    public static final String EMPTY_KEY = "message.echoes_ocarina.pedestal_empty";

    public SacredPedestalBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A freshly placed pedestal holds the sword.
        registerDefaultState(stateDefinition.any().setValue(SWORD, true));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(SWORD);
    }

    @Override
    protected InteractionResult useWithoutItem(
            BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        if (!state.getValue(SWORD)) {
            player.displayClientMessage(Component.translatable(EMPTY_KEY), true);
            return InteractionResult.CONSUME;
        }
        // The stones are only checked, never taken.
        if (!InventorySets.carriesAll(player, ModTags.Items.SPIRITUAL_STONES)) {
            player.displayClientMessage(Component.translatable(SWORD_LOCKED_KEY), true);
            return InteractionResult.CONSUME;
        }
        level.setBlock(pos, state.setValue(SWORD, false), Block.UPDATE_ALL);
        give(player, new ItemStack(ModItems.SACRED_SWORD.get()));
        // The Sage of Light hands over his seal along with the sword, on the first draw only.
        if (!QuestManager.progress(player).has(QuestMilestone.SWORD_DRAWN)) {
            give(player, new ItemStack(ModItems.LIGHT_MEDALLION.get()));
        }
        player.displayClientMessage(Component.translatable(SWORD_DRAWN_KEY), true);
        // The pedestal is the only place this milestone is reached.
        if (player instanceof ServerPlayer serverPlayer) {
            QuestManager.reach(serverPlayer, QuestMilestone.SWORD_DRAWN);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Anything but the sword over an empty pedestal is handled as an empty-handed use.
        if (state.getValue(SWORD) || !stack.is(ModItems.SACRED_SWORD.get())) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (!level.isClientSide()) {
            // The sword goes back to rest; drawing it again needs the stones once more.
            stack.consume(1, player);
            level.setBlock(pos, state.setValue(SWORD, true), Block.UPDATE_ALL);
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide());
    }

    private static void give(Player player, ItemStack stack) {
        // A full inventory drops the item at the player's feet instead.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }
}
