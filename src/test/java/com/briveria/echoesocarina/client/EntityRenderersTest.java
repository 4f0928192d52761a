/*
 * Starts a client session for each test and checks the client renderer and item-property code
 * against the mod's real registrations. The first test walks the whole entity registry and keeps
 * only types in the mod's namespace. It creates each one beside the player and renders it into a
 * vertex sink that drops everything. It then checks which texture the queen uses before and after
 * a stun. The second test reads the blocking property of each shield, turns it on by using a held
 * shield, and compares two item model files read from the test class path.
 */
package com.briveria.echoesocarina.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.entity.QueenArachnaEntity;
import com.briveria.echoesocarina.entity.StunSource;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 26: every mod entity type renders with the renderer its provider builds; shields get their blocking property and raised model. */
class EntityRenderersTest {
    @AfterEach
    void stop() {
        // Each test opens its own session with ClientSession.start, so the shared Minecraft
        // instance is stopped after every test and no state carries into the next one.
        Minecraft.getInstance().stop();
    }

    @Test
    void everyEntityTypeHasItsRenderer() {
        ServerPlayer server = ClientSession.start();
        EntityRenderDispatcher dispatcher = Minecraft.getInstance().getEntityRenderDispatcher();
        int types = 0;
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            // Vanilla and other namespaces are skipped; only entries whose registry key has the
            // mod id as its namespace are counted and rendered.
            if (!BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals(EchoesOcarinaMod.MODID)) {
                continue;
            }
            types++;
            Entity entity = type.create(server.serverLevel());
            // The entity is only positioned, two blocks along Z from the player; it is never added
            // to the level.
            entity.moveTo(server.getX(), server.getY(), server.getZ() + 2, 0, 0);
            EntityRenderer<? super Entity> renderer = dispatcher.getRenderer(entity);
            assertNotNull(renderer, type.toString());
            assertNotNull(renderer.getTextureLocation(entity), type.toString());
            // The buffer source returns VertexConsumer.NO_OP for every render type, so the
            // renderer runs its whole path while every vertex is dropped; a renderer that throws
            // still fails the test.
            dispatcher.render(entity, 0.5f, new PoseStack(), renderType -> VertexConsumer.NO_OP);
        }
        // This pins the number of mod entity types; registering or removing a type changes the
        // count, and this number must change with it.
        assertEquals(21, types);

        QueenArachnaEntity queen = ModEntities.QUEEN_ARACHNA.get().create(server.serverLevel());
        assertEquals(EchoesOcarinaMod.id("textures/entity/queen_arachna.png"), dispatcher.getRenderer(queen).getTextureLocation(queen));
        // The stun changes the texture the renderer picks, so the same renderer returns the
        // stunned file after this call.
        queen.onStunningHit(StunSource.FLASH_NUT);
        assertEquals(EchoesOcarinaMod.id("textures/entity/queen_arachna_stunned.png"), dispatcher.getRenderer(queen).getTextureLocation(queen));
        Entity fireBat = ModEntities.FIRE_FANG_BAT.get().create(server.serverLevel());
        assertEquals(EchoesOcarinaMod.id("textures/entity/fire_fang_bat.png"), dispatcher.getRenderer(fireBat).getTextureLocation(fireBat));
    }

    @Test
    void shieldsSwitchToTheirBlockingModel() {
        ServerPlayer server = ClientSession.start();
        Minecraft mc = Minecraft.getInstance();
        ResourceLocation blocking = ResourceLocation.withDefaultNamespace("blocking");
        // Each of the three mod shields must have a "blocking" property registered under the
        // vanilla namespace; the item's name is used as the failure message.
        for (Item shield : new Item[] {ModItems.SYLVAN_SHIELD.get(), ModItems.ROYAL_SHIELD.get(), ModItems.MIRROR_SHIELD.get()}) {
            assertNotNull(ItemProperties.getProperty(new ItemStack(shield), blocking), shield.toString());
        }
        server.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.ROYAL_SHIELD.get()));
        ClientSession.ticks(1);
        ItemStack held = mc.player.getMainHandItem();
        ItemPropertyFunction property = ItemProperties.getProperty(held, blocking);
        // While the shield is only held, one tick after it was set on the server, the property
        // reads 0.
        assertEquals(0f, property.call(held, mc.level, mc.player, 0));

        mc.gameMode.useItem(mc.player, InteractionHand.MAIN_HAND);
        ClientSession.ticks(1);
        // Once useItem has started using the stack it reads 1. It still reads 0 for a fresh stack
        // of the same item and for a null entity, so it depends on this exact stack being used by
        // the given entity.
        assertEquals(1f, property.call(held, mc.level, mc.player, 0));
        assertEquals(0f, property.call(new ItemStack(ModItems.ROYAL_SHIELD.get()), mc.level, mc.player, 0));
        assertEquals(0f, property.call(held, mc.level, null, 0));
        // The raised shield's model holds it up: display transforms the idle model has not.
        assertNotEquals(model("royal_shield").get("display"), model("royal_shield_blocking").get("display"));
    }

    /**
     * Reads an item model JSON from the test class path under the mod's assets folder, so the file
     * must be on the class path when the tests run.
     */
    private static JsonObject model(String name) {
        InputStream in = EntityRenderersTest.class.getResourceAsStream("/assets/echoes_ocarina/models/item/" + name + ".json");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
