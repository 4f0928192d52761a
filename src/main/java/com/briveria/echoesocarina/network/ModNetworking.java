/*
 * Registers the mod's two payloads when NeoForge fires its payload registration event: magic sync
 * flows server to client and the ocarina song flows client to server, each with its type, codec
 * and handler.
 */
package com.briveria.echoesocarina.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Registers the mod's custom packets on the current protocol version. */
@EventBusSubscriber(modid = "echoes_ocarina")
final class ModNetworking {
	/**
	 * Both sides must register the same version string; bump it when a payload's wire layout
	 * changes.
	 */
	private static final String PROTOCOL_VERSION = "1";

	private ModNetworking() {}

	@SubscribeEvent
	static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
		registrar.playToClient(MagicSyncPayload.TYPE, MagicSyncPayload.STREAM_CODEC, MagicSyncPayload::handle);
		registrar.playToServer(PlayOcarinaSongPayload.TYPE, PlayOcarinaSongPayload.STREAM_CODEC, PlayOcarinaSongPayload::handle);
	}
}
