// Stand-in for Minecraft's EntityDataSerializers: the value kinds entities synch.
package net.minecraft.network.syncher;

import java.util.Optional;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = v -> v;
    public static final EntityDataSerializer<Integer> INT = v -> v;
    public static final EntityDataSerializer<Float> FLOAT = v -> v;
    public static final EntityDataSerializer<String> STRING = v -> v;
    public static final EntityDataSerializer<Boolean> BOOLEAN = v -> v;
    public static final EntityDataSerializer<Component> COMPONENT = v -> v;
    public static final EntityDataSerializer<BlockPos> BLOCK_POS = v -> v;
    public static final EntityDataSerializer<Optional<UUID>> OPTIONAL_UUID = v -> v;
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = ItemStack::copy;

    private EntityDataSerializers() {
    }
}
