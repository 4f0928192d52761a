// Stand-in for Minecraft's ClientLevel: the client's view of the integrated server's level (its blocks and entities) plus the local player.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel shown;

    public ClientLevel(ServerLevel shown) {
        super(shown.dimension(), true, shown.registryAccess());
        this.shown = shown;
    }

    public ServerLevel shown() {
        return shown;
    }

    public boolean shows(Entity entity) {
        return entity.level() == this || entity.level() == shown;
    }

    /**
     * Blocks, block entities and entities are read straight from the server level, where
     * Minecraft's client keeps its own copy updated by packets.
     */
    @Override
    public BlockState getBlockState(BlockPos pos) {
        return shown.getBlockState(pos);
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return shown.getBlockEntity(pos);
    }

    @Override
    public List<Entity> getAllEntities() {
        List<Entity> entities = new ArrayList<>(shown.getAllEntities());
        entities.addAll(super.getAllEntities());
        return entities;
    }

    public void tickEntities() {
        super.getAllEntities().forEach(Entity::tick);
    }
}
