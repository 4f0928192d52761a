/*
 * Game tests for quest progress: chapter selection is walked through the milestones one stage at a
 * time, and a progress value is encoded to JSON and decoded back. Each result of with is
 * reassigned, and every chapter check sees all milestones gained so far, so the steps must stay in
 * this order.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.quest.QuestMilestone;
import com.briveria.echoesocarina.quest.QuestProgress;
import com.briveria.echoesocarina.quest.StoryChapter;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import java.util.List;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

/**
 * The story advances in order of the milestones, and the progress survives saving.
 */
@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class StoryGameTests {

    private StoryGameTests() {
    }

    @GameTest(template = "platform")
    public static void chaptersFollowTheMilestones(GameTestHelper helper) {
        QuestProgress progress = QuestProgress.EMPTY;
        helper.assertValueEqual(StoryChapter.of(progress), StoryChapter.THREE_STONES, "at the start");

        progress = progress.with(QuestMilestone.QUEEN_DEFEATED);
        helper.assertValueEqual(StoryChapter.of(progress), StoryChapter.STONES_IN_PROGRESS, "after one stone");

        // The chapter moves to TEMPLE_OF_TIME only with all three of these boss milestones, while
        // one of them alone gives STONES_IN_PROGRESS.
        progress = progress.with(QuestMilestone.TYRANT_DEFEATED).with(QuestMilestone.MEDUSA_DEFEATED);
        helper.assertValueEqual(StoryChapter.of(progress), StoryChapter.TEMPLE_OF_TIME, "with the three stones");

        progress = progress.with(QuestMilestone.SWORD_DRAWN);
        helper.assertValueEqual(StoryChapter.of(progress), StoryChapter.AWAKEN_SAGES, "with the sword");

        // The check follows the whole loop, so only the complete SAGES set is tested, not any part
        // of it.
        for (QuestMilestone sage : QuestMilestone.SAGES) {
            progress = progress.with(sage);
        }
        helper.assertValueEqual(StoryChapter.of(progress), StoryChapter.DARK_CITADEL, "with the five sages");

        progress = progress.with(QuestMilestone.BARRIER_BROKEN);
        helper.assertValueEqual(StoryChapter.of(progress), StoryChapter.FINAL_BATTLE, "past the barrier");

        progress = progress.with(QuestMilestone.DARK_KING_DEFEATED);
        helper.assertValueEqual(StoryChapter.of(progress), StoryChapter.PEACE, "after the final battle");
        helper.succeed();
    }

    @GameTest(template = "platform")
    public static void progressSurvivesSaving(GameTestHelper helper) {
        QuestProgress progress = QuestProgress.of(List.of(
                QuestMilestone.QUEEN_DEFEATED, QuestMilestone.SWORD_DRAWN));

        // getOrThrow throws on an encoding or parsing error, which fails the test with that error.
        JsonElement encoded = QuestProgress.CODEC.encodeStart(JsonOps.INSTANCE, progress).getOrThrow();
        QuestProgress decoded = QuestProgress.CODEC.parse(JsonOps.INSTANCE, encoded).getOrThrow();

        // TYRANT_DEFEATED was never added, so it must be absent after decoding, and the encoded
        // JSON goes into the message to show what was written.
        helper.assertTrue(
                decoded.has(QuestMilestone.QUEEN_DEFEATED)
                        && decoded.has(QuestMilestone.SWORD_DRAWN)
                        && !decoded.has(QuestMilestone.TYRANT_DEFEATED),
                "decoded progress: " + encoded);
        helper.succeed();
    }
}
