// Stand-in for Minecraft's ClientboundBossEventPacket: shows a boss bar to a client (with the event) or hides it (without).
package net.minecraft.network.protocol.game;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.BossEvent;

public record ClientboundBossEventPacket(UUID id, @Nullable BossEvent added) implements Packet<ClientGamePacketListener> {
    public static ClientboundBossEventPacket createAddPacket(BossEvent event) {
        return new ClientboundBossEventPacket(event.getId(), event);
    }

    public static ClientboundBossEventPacket createRemovePacket(UUID id) {
        return new ClientboundBossEventPacket(id, null);
    }
}
