/*
 * Carries a player's magic meter from server to client: the codec reuses the meter's own wire
 * format, and handle replaces the client player's MAGIC attachment with the received meter, so the
 * client holds whatever the server last sent.
 */
package com.briveria.echoesocarina.network;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.magic.MagicMeter;
import com.briveria.echoesocarina.registry.ModAttachments;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server → client: the player's magic meter.
 */
public record MagicSyncPayload(MagicMeter meter) implements CustomPacketPayload {
	public static final Type<MagicSyncPayload> TYPE = new Type<>(EchoesOcarinaMod.id("magic_sync"));
	public static final StreamCodec<ByteBuf, MagicSyncPayload> STREAM_CODEC = MagicMeter.STREAM_CODEC.map(
			MagicSyncPayload::new, MagicSyncPayload::meter);

	@Override
	public Type<MagicSyncPayload> type() {
		return TYPE;
	}

	static void handle(MagicSyncPayload payload, IPayloadContext context) {
		// enqueueWork moves the write onto the main thread, off the network thread.
		context.enqueueWork(() -> context.player().setData(ModAttachments.MAGIC, payload.meter()));
	}
}
