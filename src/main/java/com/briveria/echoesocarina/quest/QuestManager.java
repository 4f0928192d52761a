package com.briveria.echoesocarina.quest;

import com.briveria.echoesocarina.registry.ModAttachments;
import com.briveria.echoesocarina.registry.ModSounds;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** Server-side quest bookkeeping: who progressed, and who nearby should hear it. */
public final class QuestManager {
	/** Blocks. Players within this radius of a triumph share it. */
	public static final double SHARE_RADIUS = 48.0;

	private QuestManager() {}

	public static QuestProgress progress(Player player) {
		return player.getData(ModAttachments.QUEST);
	}

	/**
	 * Marks a milestone for {@code player}: a story line in chat and the Secret
	 * SFX. Already-held milestones return {@code false} and stay silent.
	 */
	public static boolean reach(ServerPlayer player, QuestMilestone milestone) {
		QuestProgress progress = progress(player);
		// Checking first keeps repeats silent, with no second chat line or sound.
		if (progress.has(milestone)) {
			return false;
		}
		player.setData(ModAttachments.QUEST, progress.with(milestone));
		player.sendSystemMessage(Component.translatable(milestone.storyKey())
				.withStyle(ChatFormatting.GOLD, ChatFormatting.ITALIC));
		// A null excluded player means everyone in earshot hears it, the player included.
		player.level().playSound(null, player.blockPosition(), ModSounds.SECRET.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
		return true;
	}

	/**
	 * Shares a triumph with every player within {@link #SHARE_RADIUS} of where
	 * it happened.
	 */
	public static void reachAround(ServerLevel level, Vec3 center, QuestMilestone milestone) {
		// Only players in this level are considered. closerThan is strict, so a player exactly 48
		// blocks away is left out. Players already holding the milestone are passed over quietly
		// by reach.
		for (ServerPlayer player : level.players()) {
			if (player.position().closerThan(center, SHARE_RADIUS)) {
				reach(player, milestone);
			}
		}
	}
}
