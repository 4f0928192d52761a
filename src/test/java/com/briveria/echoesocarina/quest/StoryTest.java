/*
 * Walks the quest from its start to the ocarina handoff. It spawns a princess and reads which
 * chapter she speaks by interacting with her. It then kills the three bosses to record their
 * milestones and talks to her again. The spokenChapter helper relies on her reply being the first
 * chat message added after the interaction: a translatable component whose second argument is the
 * chapter component.
 */
package com.briveria.echoesocarina.quest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.entity.EchoBoss;
import com.briveria.echoesocarina.entity.PrincessEntity;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 12: the three stone bosses' milestones reach the hero; the princess speaks the chapter and gives the ocarina once, renamed or not. */
class StoryTest {
    @Test
    void stonesLeadToThePrincessOcarina(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            ServerLevel level = hero.serverLevel();
            PrincessEntity princess = ModEntities.PRINCESS.get().create(level);
            princess.moveTo(hero.getX() + 2, hero.getY(), hero.getZ(), 0, 0);
            level.addFreshEntity(princess);
            assertEquals(StoryChapter.THREE_STONES.translationKey(), spokenChapter(hero, princess));
            // Before any boss falls she gives nothing.
            assertFalse(hasOcarina(hero));

            // Each boss is spawned 8 blocks east and killed at once, which must record a stone
            // milestone each, for a count of 3.
            for (EntityType<? extends EchoBoss> type : List.of(ModEntities.QUEEN_ARACHNA.get(),
                    ModEntities.MAGMA_TYRANT.get(), ModEntities.VOLTAIC_MEDUSA.get())) {
                EchoBoss boss = type.create(level);
                boss.moveTo(hero.getX() + 8, hero.getY(), hero.getZ(), 0, 0);
                level.addFreshEntity(boss);
                boss.kill();
            }
            assertEquals(3, QuestManager.progress(hero).count(QuestMilestone.SPIRITUAL_STONES));
            // The hero's chat must hold a translatable message with the Medusa milestone's story
            // key, so the milestone text was sent to the player.
            assertTrue(hero.chatMessages.stream().anyMatch(m -> m instanceof MutableComponent c
                    && QuestMilestone.MEDUSA_DEFEATED.storyKey().equals(c.getKey())));

            assertEquals(StoryChapter.TEMPLE_OF_TIME.translationKey(), spokenChapter(hero, princess));
            assertTrue(hasOcarina(hero));
            // Renaming changes the ocarina stack's components. The following sum counts every
            // ocarina stack regardless of name, and it must stay at 1, so a renamed ocarina still
            // stops her from giving a second one.
            hero.getInventory().items.stream().filter(s -> s.is(ModItems.OCARINA.get())).findFirst().orElseThrow()
                    .set(DataComponents.CUSTOM_NAME, Component.literal("Flute"));
            spokenChapter(hero, princess);
            assertEquals(1, hero.getInventory().items.stream().filter(s -> s.is(ModItems.OCARINA.get())).mapToInt(ItemStack::getCount).sum());
        }
    }

    private static String spokenChapter(ServerPlayer player, PrincessEntity princess) {
        // The chat size is taken before the interaction, so get(before) is the first message her
        // interaction added. The casts fail the test if that message is not a translatable
        // component.
        int before = player.chatMessages.size();
        princess.interact(player, InteractionHand.MAIN_HAND);
        MutableComponent speech = (MutableComponent) player.chatMessages.get(before);
        assertEquals(PrincessEntity.SPEECH_KEY, speech.getKey());
        return ((MutableComponent) speech.getArgs()[1]).getKey();
    }

    /**
     * Compares against a plain, freshly made ocarina stack.
     */
    private static boolean hasOcarina(ServerPlayer player) {
        return player.getInventory().contains(new ItemStack(ModItems.OCARINA.get()));
    }
}
