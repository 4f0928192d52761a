package com.briveria.echoesocarina.quest;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * Where the player stands in the main story — derived from their
 * {@link QuestProgress}, which only ever accumulates, so a chapter never
 * regresses.
 */
public enum StoryChapter {
	/** No stone won: the story begins with going after the Three Spiritual Stones. */
	THREE_STONES,
	/** At least one stone won: keep going. */
	STONES_IN_PROGRESS,
	/** All stones won. */
	TEMPLE_OF_TIME,
	/** Sword drawn: wake the five sages. */
	AWAKEN_SAGES,
	/** All sages roused. */
	DARK_CITADEL,
	/** Barrier broken. */
	FINAL_BATTLE,
	/** Dark King slain. */
	PEACE;

	/** Derives the current chapter from a player's milestones. */
	public static StoryChapter of(QuestProgress progress) {
		// Checks run from the latest milestone back, so a later one wins regardless of earlier
		// gaps. For example, SWORD_DRAWN with no stones still gives AWAKEN_SAGES.
		if (progress.has(QuestMilestone.DARK_KING_DEFEATED)) {
			return PEACE;
		}
		if (progress.has(QuestMilestone.BARRIER_BROKEN)) {
			return FINAL_BATTLE;
		}
		// Sages only count once the sword is drawn, and all five give DARK_CITADEL.
		if (progress.has(QuestMilestone.SWORD_DRAWN)) {
			return progress.count(QuestMilestone.SAGES) == QuestMilestone.SAGES.size()
					? DARK_CITADEL : AWAKEN_SAGES;
		}
		// With 0 stones the result is THREE_STONES, with 1 or 2 it is STONES_IN_PROGRESS, and with
		// 3 it is TEMPLE_OF_TIME.
		int stones = progress.count(QuestMilestone.SPIRITUAL_STONES);
		if (stones == QuestMilestone.SPIRITUAL_STONES.size()) {
			return TEMPLE_OF_TIME;
		}
		return stones == 0 ? THREE_STONES : STONES_IN_PROGRESS;
	}

	/** Lang key of the stage's status line. */
	public String translationKey() {
		return "chapter.echoes_ocarina." + name().toLowerCase(Locale.ROOT);
	}

	/** The status line, with live counts for the gates that track them. */
	public Component dialogue(QuestProgress progress) {
		return switch (this) {
			// Passes held and total, e.g. 2 and 3, as the lang arguments.
			case STONES_IN_PROGRESS -> Component.translatable(translationKey(),
					progress.count(QuestMilestone.SPIRITUAL_STONES), QuestMilestone.SPIRITUAL_STONES.size());
			case AWAKEN_SAGES -> Component.translatable(translationKey(),
					progress.count(QuestMilestone.SAGES), QuestMilestone.SAGES.size());
			default -> Component.translatable(translationKey());
		};
	}
}
