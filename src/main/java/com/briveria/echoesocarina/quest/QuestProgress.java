/*
 * Holds a player's reached milestones in a set that is never changed after construction; with
 * returns a new instance holding one more milestone, and CODEC stores the set as a list of
 * milestone names.
 */
package com.briveria.echoesocarina.quest;

import com.mojang.serialization.Codec;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

/**
 * Which milestones a player has triumphed over.
 */
public final class QuestProgress {
	public static final QuestProgress EMPTY = new QuestProgress(EnumSet.noneOf(QuestMilestone.class));

	public static final Codec<QuestProgress> CODEC = QuestMilestone.CODEC.listOf().xmap(
			QuestProgress::of, progress -> progress.milestones.stream().toList());

	private final Set<QuestMilestone> milestones;

	private QuestProgress(Set<QuestMilestone> milestones) {
		this.milestones = milestones;
	}

	public static QuestProgress of(Collection<QuestMilestone> milestones) {
		// EnumSet.copyOf throws on an empty collection that isn't an EnumSet, so empty input
		// returns the shared EMPTY instead; duplicates collapse into one entry.
		return milestones.isEmpty() ? EMPTY : new QuestProgress(EnumSet.copyOf(milestones));
	}

	public boolean has(QuestMilestone milestone) {
		return this.milestones.contains(milestone);
	}

	/** How many of the milestones in {@code group} this player holds. */
	public int count(Set<QuestMilestone> group) {
		return (int) group.stream().filter(this.milestones::contains).count();
	}

	/** A copy with {@code milestone} marked. */
	public QuestProgress with(QuestMilestone milestone) {
		// Seeding with EnumSet.of sidesteps copyOf on an empty set; this instance stays unchanged.
		EnumSet<QuestMilestone> copy = EnumSet.of(milestone);
		copy.addAll(this.milestones);
		return new QuestProgress(copy);
	}
}
