// Stand-in for NeoForge's ExplosionEvent: posted for an explosion; Detonate comes before the affected blocks and entities are hit.
package net.neoforged.neoforge.event.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class ExplosionEvent extends Event {
    private final Level level;
    private final Explosion explosion;

    protected ExplosionEvent(Level level, Explosion explosion) {
        this.level = level;
        this.explosion = explosion;
    }

    public Level getLevel() {
        return level;
    }

    public Explosion getExplosion() {
        return explosion;
    }

    public static class Detonate extends ExplosionEvent {
        private final List<BlockPos> blocks;
        private final List<Entity> entities;

        /**
         * The entity list has no getter here, unlike NeoForge's getAffectedEntities.
         */
        public Detonate(Level level, Explosion explosion, List<BlockPos> blocks, List<Entity> entities) {
            super(level, explosion);
            this.blocks = blocks;
            this.entities = entities;
        }

        public List<BlockPos> getAffectedBlocks() {
            return blocks;
        }

    }
}
