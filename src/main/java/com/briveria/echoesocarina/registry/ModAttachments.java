/*
 * Declares the per-player data attachments (heart containers, magic meter, faithful mare UUID,
 * journal flag and quest progress), each with a default factory and a codec for saving. The magic
 * meter is the only one not copied on death, so a respawned player gets a fresh meter from its
 * default, which reads the configured maximum at the moment it is created. The mare's codec writes
 * an optional "mare" field, so an empty value saves without that key.
 */
package com.briveria.echoesocarina.registry;

import com.briveria.echoesocarina.config.EchoesOcarinaConfig;
import com.briveria.echoesocarina.heart.HeartContainers;
import com.briveria.echoesocarina.magic.MagicMeter;
import com.briveria.echoesocarina.quest.QuestProgress;
import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.UUIDUtil;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {
	/**
	 * Every attachment below registers under the echoes_ocarina namespace through this single
	 * register, so it alone must reach the mod bus.
	 */
	private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
			DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "echoes_ocarina");

	/**
	 * Heart Containers collected by the player; kept on death.
	 */
	public static final Supplier<AttachmentType<HeartContainers>> HEART_CONTAINERS = ATTACHMENT_TYPES.register(
			"heart_containers",
			() -> AttachmentType.builder(() -> HeartContainers.EMPTY)
					.serialize(HeartContainers.CODEC)
					.copyOnDeath()
					.build());

	/** The magic meter, starting full at the configured maximum. */
	public static final Supplier<AttachmentType<MagicMeter>> MAGIC = ATTACHMENT_TYPES.register(
			"magic",
			() -> AttachmentType.builder(() -> MagicMeter.full(EchoesOcarinaConfig.maxMagic()))
					.serialize(MagicMeter.CODEC)
					.build());

	/**
	 * The UUID of this player's faithful mare, if any; kept on death.
	 */
	public static final Supplier<AttachmentType<Optional<UUID>>> FAITHFUL_MARE = ATTACHMENT_TYPES.register(
			"faithful_mare",
			() -> AttachmentType.<Optional<UUID>>builder(Optional::empty)
					.serialize(UUIDUtil.CODEC.optionalFieldOf("mare").codec())
					.copyOnDeath()
					.build());

	/** Whether this player has already received the journal. */
	public static final Supplier<AttachmentType<Boolean>> RECEIVED_JOURNAL = ATTACHMENT_TYPES.register(
			"received_journal",
			() -> AttachmentType.builder(() -> false)
					.serialize(Codec.BOOL)
					.copyOnDeath()
					.build());

	/** Story progress; kept on death. */
	public static final Supplier<AttachmentType<QuestProgress>> QUEST = ATTACHMENT_TYPES.register(
			"quest",
			() -> AttachmentType.builder(() -> QuestProgress.EMPTY)
					.serialize(QuestProgress.CODEC)
					.copyOnDeath()
					.build());

	private ModAttachments() {}

	/**
	 * Hooks the deferred register onto the mod bus; without this call none of the Supplier fields
	 * above can be resolved.
	 */
	public static void register(IEventBus modEventBus) {
		ATTACHMENT_TYPES.register(modEventBus);
	}
}
