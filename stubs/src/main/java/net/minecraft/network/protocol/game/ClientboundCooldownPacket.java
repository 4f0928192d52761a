// Stand-in for Minecraft's ClientboundCooldownPacket: an item cooldown started on the server, for the player's client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.item.Item;

public record ClientboundCooldownPacket(Item item, int duration) implements Packet<ClientGamePacketListener> {
}
