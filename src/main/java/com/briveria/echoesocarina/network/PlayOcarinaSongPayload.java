/*
 * Tells the server which ocarina song the client played; the song crosses the wire as its enum
 * ordinal in a VarInt, and handle plays it for the sender on the main thread via
 * OcarinaItem.playSong.
 */
package com.briveria.echoesocarina.network;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.item.OcarinaItem;
import com.briveria.echoesocarina.song.OcarinaSong;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/** Client → server: the ocarina song the player played. */
public record PlayOcarinaSongPayload(OcarinaSong song) implements CustomPacketPayload {
	public static final Type<PlayOcarinaSongPayload> TYPE = new Type<>(EchoesOcarinaMod.id("play_ocarina_song"));
	/**
	 * floorMod wraps any received integer into range instead of throwing: with n songs, -1 becomes
	 * n-1 and n becomes 0.
	 */
	public static final StreamCodec<ByteBuf, PlayOcarinaSongPayload> STREAM_CODEC = ByteBufCodecs.VAR_INT.map(
			ordinal -> new PlayOcarinaSongPayload(OcarinaSong.values()[Math.floorMod(ordinal, OcarinaSong.values().length)]),
			payload -> payload.song().ordinal());

	@Override
	public Type<PlayOcarinaSongPayload> type() {
		return TYPE;
	}

	static void handle(PlayOcarinaSongPayload payload, IPayloadContext context) {
		context.enqueueWork(() -> {
			// Only a ServerPlayer is passed on, since playSong requires one.
			if (context.player() instanceof ServerPlayer player) {
				OcarinaItem.playSong(player, payload.song());
			}
		});
	}
}
