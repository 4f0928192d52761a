/*
 * Takes a sacred pedestal through draw, return and draw again: with the three stones carried,
 * using it clears the pedestal's sword property, gives a light medallion and records the sword
 * milestone; using it with the sword selected puts the sword back and removes it from the
 * inventory; a second draw leaves only one medallion in total. Clicks go through the shared use
 * helper of the seal test.
 */
package com.briveria.echoesocarina.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.quest.QuestManager;
import com.briveria.echoesocarina.quest.QuestMilestone;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModItems;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 11: the three spiritual stones draw the sacred sword with the light medallion and the story milestone; the sword goes back; drawn again, no second medallion. */
class PedestalTest {
    @Test
    void stonesReleaseTheSword(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            // The pedestal is placed two blocks towards negative z, level with the player's feet.
            BlockPos pedestal = hero.blockPosition().offset(0, 0, -2);
            hero.level().setBlock(pedestal, ModBlocks.SACRED_PEDESTAL.get().defaultBlockState(), 3);
            // The stones are only carried in the inventory; the main hand is empty for the first
            // use.
            List.of(ModItems.FOREST_EMERALD, ModItems.FIRE_RUBY, ModItems.TIDE_SAPPHIRE)
                    .forEach(stone -> hero.getInventory().add(new ItemStack(stone.get())));

            SealTest.use(hero, pedestal);
            // The sword property false means the pedestal no longer holds the sword.
            assertFalse(hero.level().getBlockState(pedestal).getValue(SacredPedestalBlock.SWORD));
            assertTrue(hero.getInventory().contains(new ItemStack(ModItems.LIGHT_MEDALLION.get())));
            assertTrue(QuestManager.progress(hero).has(QuestMilestone.SWORD_DRAWN));

            // The slot holding the drawn sword is selected so the next use holds it; the index is
            // taken from the main items list, so it works as a selection only when the sword
            // landed in the first nine slots, the hotbar.
            hero.getInventory().selected = hero.getInventory().items.indexOf(hero.getInventory().items.stream()
                    .filter(s -> s.is(ModItems.SACRED_SWORD.get())).findFirst().orElseThrow());
            SealTest.use(hero, pedestal);
            assertTrue(hero.level().getBlockState(pedestal).getValue(SacredPedestalBlock.SWORD));
            assertFalse(hero.getInventory().contains(new ItemStack(ModItems.SACRED_SWORD.get())));

            // The sword's slot is now empty, so this third use is another draw with an empty hand.
            SealTest.use(hero, pedestal);
            assertFalse(hero.level().getBlockState(pedestal).getValue(SacredPedestalBlock.SWORD));
            // Medallion counts are summed over all main slots, so a second medallion anywhere
            // fails this.
            assertEquals(1, hero.getInventory().items.stream()
                    .filter(s -> s.is(ModItems.LIGHT_MEDALLION.get())).mapToInt(ItemStack::getCount).sum());
        }
    }
}
