// Stand-in for NeoForge's NeoForge: holds the game event bus (every event that is not a mod-bus event).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type + " is a mod bus event and cannot go on NeoForge.EVENT_BUS");
        }
    }).build();

    private NeoForge() {
    }
}
