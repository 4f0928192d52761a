/*
 * Client-side registration of a renderer factory for each listed entity type when the renderer
 * registration event fires. Mobs and NPCs get a GeckoLib renderer whose model, animation and
 * texture are found from one name in the mod namespace. Bosses use the stun renderer with a geo
 * name and a shadow radius. Projectiles use the vanilla thrown-item renderer or their own
 * renderers. Several bosses share one shadow constant, so changing that constant resizes every
 * boss that uses it.
 */
package com.briveria.echoesocarina.client;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.client.renderer.BoomerangRenderer;
import com.briveria.echoesocarina.client.renderer.GrapplingHookRenderer;
import com.briveria.echoesocarina.client.renderer.MagicOrbRenderer;
import com.briveria.echoesocarina.client.renderer.StunnableBossRenderer;
import com.briveria.echoesocarina.entity.EchoBoss;
import com.briveria.echoesocarina.registry.ModEntities;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Registers the renderers of every mod entity: GeckoLib renderers for mobs
 * and NPCs, {@link StunnableBossRenderer} for bosses, and plain renderers for
 * projectiles.
 */
@EventBusSubscriber(modid = EchoesOcarinaMod.MODID, value = Dist.CLIENT)
final class ModEntityRenderers {
    /**
     * Shadow radii in blocks for the stun renderer; QUEEN_ARACHNA_SHADOW and TYRANT_SHADOW serve
     * one boss each, while MEDIUM_SHADOW and LARGE_SHADOW are shared by several bosses.
     */
    private static final float QUEEN_ARACHNA_SHADOW = 1.4f;
    private static final float TYRANT_SHADOW = 1.6f;
    private static final float MEDIUM_SHADOW = 1.0f;
    /**
     * Same value as TYRANT_SHADOW but kept as its own constant, so the two large bosses can be
     * resized without touching the tyrant.
     */
    private static final float LARGE_SHADOW = 1.6f;

    private ModEntityRenderers() {}

    @SubscribeEvent
    static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(
                ModEntities.FANG_BAT.get(),
                context -> new GeoEntityRenderer(context, new DefaultedEntityGeoModel(id("fang_bat"))));
        // The fire variant reuses the fang bat model with its own texture.
        event.registerEntityRenderer(
                ModEntities.FIRE_FANG_BAT.get(),
                context -> new GeoEntityRenderer(
                        context, new DefaultedEntityGeoModel(id("fang_bat")).withAltTexture(id("fire_fang_bat"))));
        // Snapper plant: its model, animations and texture are all found from the single name
        // snapper_plant.
        event.registerEntityRenderer(
                ModEntities.SNAPPER_PLANT.get(),
                context -> new GeoEntityRenderer(context, new DefaultedEntityGeoModel(id("snapper_plant"))));
        // Queen Arachna and Magma Tyrant are registered inline, but each gets the same renderer
        // that the boss helper would build from its name and shadow radius.
        event.registerEntityRenderer(
                ModEntities.QUEEN_ARACHNA.get(),
                context -> new StunnableBossRenderer<>(context, "queen_arachna", QUEEN_ARACHNA_SHADOW));
        event.registerEntityRenderer(
                ModEntities.MAGMA_TYRANT.get(),
                context -> new StunnableBossRenderer<>(context, "magma_tyrant", TYRANT_SHADOW));
        event.registerEntityRenderer(
                ModEntities.RUPEE_MERCHANT.get(),
                context -> new GeoEntityRenderer(context, new DefaultedEntityGeoModel(id("rupee_merchant"))));
        // The remaining bosses render through the shared stun renderer.
        boss(event, ModEntities.VOLTAIC_MEDUSA.get(), "voltaic_medusa", LARGE_SHADOW);
        boss(event, ModEntities.PHANTOM_RIDER.get(), "phantom_rider", MEDIUM_SHADOW);
        boss(event, ModEntities.EMBER_WYRM.get(), "ember_wyrm", MEDIUM_SHADOW);
        boss(event, ModEntities.AQUA_NUCLEUS.get(), "aqua_nucleus", MEDIUM_SHADOW);
        // A shadow radius of zero means the shadow step is skipped, so this boss casts no shadow.
        boss(event, ModEntities.SHADOW_DRUMMER.get(), "shadow_drummer", 0f);
        boss(event, ModEntities.TWIN_WITCH.get(), "twin_witch", MEDIUM_SHADOW);
        boss(event, ModEntities.DARK_KING.get(), "dark_king", MEDIUM_SHADOW);
        boss(event, ModEntities.DARK_BEAST.get(), "dark_beast", LARGE_SHADOW);
        event.registerEntityRenderer(
                ModEntities.PRINCESS.get(),
                context -> new GeoEntityRenderer(context, new DefaultedEntityGeoModel(id("princess"))));
        // Slingshot seeds, bombs and flash nuts are drawn as their item sprite turned toward the
        // camera; the vanilla thrown-item renderer needs the entity to supply the item it shows.
        event.registerEntityRenderer(ModEntities.SLINGSHOT_SEED.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.MAGIC_ORB.get(), MagicOrbRenderer::new);
        event.registerEntityRenderer(ModEntities.BOMB.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.FLASH_NUT.get(), ThrownItemRenderer::new);
        event.registerEntityRenderer(ModEntities.BOOMERANG.get(), BoomerangRenderer::new);
        event.registerEntityRenderer(ModEntities.GRAPPLING_HOOK.get(), GrapplingHookRenderer::new);
    }

    /** Registers the stun-aware boss renderer for one boss type. */
    private static <T extends EchoBoss> void boss(
            EntityRenderersEvent.RegisterRenderers event,
            EntityType<T> type,
            String geoName,
            float shadowRadius) {
        // The type parameter lets any EchoBoss subtype pass its EntityType while the stun renderer
        // is built for that same type.
        event.registerEntityRenderer(type, context -> new StunnableBossRenderer<>(context, geoName, shadowRadius));
    }

    /**
     * Short alias for EchoesOcarinaMod.id that keeps the registration lines compact.
     */
    private static ResourceLocation id(String path) {
        return EchoesOcarinaMod.id(path);
    }
}
