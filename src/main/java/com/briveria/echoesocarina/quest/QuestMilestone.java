package com.briveria.echoesocarina.quest;

import com.mojang.serialization.Codec;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

import net.minecraft.util.StringRepresentable;

/**
 * A single story triumph: boss defeats and the key choices along the way.
 * Spiritual stones and sages drive the three-stones and awakening gates.
 */
public enum QuestMilestone implements StringRepresentable {
	/**
	 * Milestones are stored and looked up by lower-case name. Renaming a constant orphans saved
	 * progress and its lang key.
	 */
	QUEEN_DEFEATED,
	TYRANT_DEFEATED,
	MEDUSA_DEFEATED,
	SWORD_DRAWN,
	PHANTOM_DEFEATED,
	WYRM_DEFEATED,
	NUCLEUS_DEFEATED,
	DRUMMER_DEFEATED,
	WITCH_DEFEATED,
	BARRIER_BROKEN,
	DARK_KING_DEFEATED;

	public static final Codec<QuestMilestone> CODEC = StringRepresentable.fromEnum(QuestMilestone::values);

	/** The three spiritual stones. */
	public static final Set<QuestMilestone> SPIRITUAL_STONES = EnumSet.of(QUEEN_DEFEATED, TYRANT_DEFEATED, MEDUSA_DEFEATED);
	/** The five sages to awaken after the sword is drawn. */
	public static final Set<QuestMilestone> SAGES = EnumSet.of(PHANTOM_DEFEATED, WYRM_DEFEATED, NUCLEUS_DEFEATED, DRUMMER_DEFEATED, WITCH_DEFEATED);

	/** Lang key of this milestone's triumph line. */
	public String storyKey() {
		// For example, QUEEN_DEFEATED gives "story.echoes_ocarina.queen_defeated".
		return "story.echoes_ocarina." + getSerializedName();
	}

	@Override
	public String getSerializedName() {
		return name().toLowerCase(Locale.ROOT);
	}
}
