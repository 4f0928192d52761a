// Stand-in for Minecraft's EntityRendererProvider: builds an entity type's renderer from the renderer context.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    /**
     * Carries only the dispatcher and item renderer; Minecraft's context also gives models, fonts
     * and other renderers.
     */
    class Context {
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final ItemRenderer itemRenderer;

        public Context(EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemRenderer = itemRenderer;
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() {
            return entityRenderDispatcher;
        }

        public ItemRenderer getItemRenderer() {
            return itemRenderer;
        }
    }
}
