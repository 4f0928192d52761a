/*
 * Uses spawn eggs through the server player's game mode on the top face of floor blocks and finds
 * each spawned mob in the block space above. The fang bat must be alive and off the ground after
 * 40 ticks. The princess is moved about 14 blocks from where she hatched and must come back within
 * 7 blocks in 400 ticks.
 */
package com.briveria.echoesocarina.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.registry.ModItems;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 17: spawn eggs used on a block bring their creatures: the fang bat flies, the princess keeps to her garden. */
class CreatureTest {
    @Test
    void spawnEggsBringTheirCreatures(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            BlockPos floor = hero.blockPosition().below();
            ItemStack eggs = new ItemStack(ModItems.FANG_BAT_SPAWN_EGG.get(), 2);
            FangBatEntity bat = hatch(hero, eggs, floor.east(3), FangBatEntity.class);
            // This is the same stack object that was put in the hand, so its count shows that one
            // egg was used up.
            assertEquals(1, eggs.getCount());
            session.tick(40);
            assertTrue(bat.isAlive() && !bat.onGround());

            BlockPos lawn = floor.offset(-3, 0, 0);
            ItemStack egg = new ItemStack(ModItems.PRINCESS_SPAWN_EGG.get());
            PrincessEntity princess = hatch(hero, egg, lawn, PrincessEntity.class);
            // From the lawn block this is 11.5 along X and 8.5 along Z, about 14 blocks away,
            // twice the allowed radius.
            princess.moveTo(lawn.getX() + 11.5, lawn.getY() + 1, lawn.getZ() + 8.5, 0, 0);
            session.tick(400);
            // distSqr is a squared distance, so comparing it to 49 means within 7 blocks of the
            // spot above the lawn.
            assertTrue(princess.blockPosition().distSqr(lawn.above()) < 7 * 7, "back in her garden");
        }
    }

    private static <T extends Entity> T hatch(ServerPlayer player, ItemStack egg, BlockPos on, Class<T> type) {
        player.setItemInHand(InteractionHand.MAIN_HAND, egg);
        // The hit is at the centre of the block with its top face, like a click on top of that
        // block.
        player.gameMode.useItemOn(player, player.level(), egg, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(on), Direction.UP, on, false));
        // Only the one-block box above the clicked block is searched; get(0) throws if nothing of
        // that type spawned there.
        return player.level().getEntitiesOfClass(type, new AABB(on.above())).get(0);
    }
}
