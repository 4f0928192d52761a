// Stand-in for Minecraft's StructureTemplate: a block template read from a structure file, placed block by block.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private final List<BlockPos> positions = new ArrayList<>();
    private final List<BlockState> states = new ArrayList<>();
    private Vec3i size = new Vec3i(0, 0, 0);

    public Vec3i getSize() {
        return size;
    }

    /**
     * Reads only size, palette and blocks, ignoring the entities, block nbt and multi-palette list
     * that Minecraft also reads.
     */
    public void load(CompoundTag tag) {
        ListTag sizes = tag.getList("size", Tag.TAG_INT);
        size = new Vec3i(intAt(sizes, 0), intAt(sizes, 1), intAt(sizes, 2));
        List<BlockState> palette = new ArrayList<>();
        for (Tag entry : tag.getList("palette", Tag.TAG_COMPOUND)) {
            palette.add(BlockState.CODEC.parse(NbtOps.INSTANCE, entry).getOrThrow());
        }
        for (Tag entry : tag.getList("blocks", Tag.TAG_COMPOUND)) {
            ListTag pos = ((CompoundTag) entry).getList("pos", Tag.TAG_INT);
            positions.add(new BlockPos(intAt(pos, 0), intAt(pos, 1), intAt(pos, 2)));
            states.add(palette.get(((CompoundTag) entry).getInt("state")));
        }
    }

    /**
     * Always returns true; Minecraft returns false when the template has no blocks.
     */
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos origin, int flags) {
        for (int i = 0; i < positions.size(); i++) {
            level.setBlock(origin.offset(positions.get(i)), states.get(i), flags);
        }
        return true;
    }

    private static int intAt(ListTag list, int index) {
        return ((NumericTag) list.get(index)).getAsInt();
    }
}
