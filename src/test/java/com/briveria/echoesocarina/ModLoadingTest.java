/*
 * Loads the mod once and then checks, in a single test, what that load registered: the main
 * creative tab shows exactly the items in the mod's namespace, one known entry exists in each of
 * several registries, both network payloads can be found, every living entity type has default
 * attributes, and the mod config is the only server config. The checks run in order after the one
 * load, so the first failing assertion hides the ones after it.
 */
package com.briveria.echoesocarina;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.config.EchoesOcarinaConfig;
import com.briveria.echoesocarina.registry.ModCreativeTabs;
import com.briveria.echoesocarina.registry.ModDataComponents;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

/** Job 1: the host loads the mod and every registry, subscriber and registration event fills. */
class ModLoadingTest {
    @Test
    void loadingTheModFillsEveryRegistry() throws IllegalAccessException {
        // Every check below reads registries filled by this one load; the loaded mod must be an
        // instance of the mod's main class.
        ModLoader.LoadedMod loaded = ModLoader.load(Dist.DEDICATED_SERVER);
        assertInstanceOf(EchoesOcarinaMod.class, loaded.mod());

        // Items are gathered by registry namespace, not from ModItems, so an item registered under
        // the mod id outside ModItems makes the two counts below differ.
        Set<Item> modItems = BuiltInRegistries.ITEM.stream()
                .filter(item -> BuiltInRegistries.ITEM.getKey(item).getNamespace().equals(EchoesOcarinaMod.MODID))
                .collect(Collectors.toSet());
        assertEquals(ModItems.getEntries().size(), modItems.size());
        CreativeModeTab tab = ModCreativeTabs.MAIN_TAB.get();
        // The tab's contents are built before reading them; the comparison is by set, so order and
        // repeated stacks are ignored, but each mod item must be shown and no other item may be.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        assertEquals(modItems, tab.getDisplayItems().stream().map(ItemStack::getItem).collect(Collectors.toSet()));

        // One known id per registry kind stands in for that whole registry being filled.
        assertTrue(BuiltInRegistries.BLOCK.containsKey(EchoesOcarinaMod.id("sacred_pedestal")));
        assertTrue(BuiltInRegistries.ENTITY_TYPE.containsKey(EchoesOcarinaMod.id("dark_king")));
        assertTrue(NeoForgeRegistries.ATTACHMENT_TYPES.containsKey(EchoesOcarinaMod.id("magic")));
        // The component is checked through its registered key, found from the holder's value
        // rather than from an id.
        assertNotNull(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(ModDataComponents.WARP_POINT.get()));
        assertTrue(BuiltInRegistries.STRUCTURE_TYPE.containsKey(EchoesOcarinaMod.id("temple")));
        assertTrue(BuiltInRegistries.SOUND_EVENT.containsKey(EchoesOcarinaMod.id("secret")));
        for (String payload : List.of("magic_sync", "play_ocarina_song")) {
            // The payload id is passed as the assertion message, so a failure names the missing
            // payload.
            assertNotNull(PayloadRegistrar.find(EchoesOcarinaMod.id(payload)), payload);
        }

        int mobs = 0;
        for (Field field : ModEntities.class.getFields()) {
            // Each public field of ModEntities must be generic with a parameterized second type
            // argument whose first argument is a class, as in DeferredHolder<EntityType<?>,
            // EntityType<X>> giving X; a field of any other shape throws here.
            Type entityType = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[1];
            Type entityClass = ((ParameterizedType) entityType).getActualTypeArguments()[0];
            if (LivingEntity.class.isAssignableFrom((Class<?>) entityClass)) {
                mobs++;
                // The static field is read with a null receiver; the field name is the message if
                // attributes are missing.
                EntityType<?> type = ((DeferredHolder<EntityType<?>, ?>) field.get(null)).value();
                assertTrue(DefaultAttributes.hasSupplier(type), field.getName());
            }
        }
        // Exactly 15 of the entity types are living; adding or removing a mob means changing this
        // number.
        assertEquals(15, mobs);

        // Only configs of the server type are kept, and list equality demands exactly one, the
        // mod's spec.
        assertEquals(List.of(EchoesOcarinaConfig.SPEC), loaded.container().getConfigs().stream()
                .filter(config -> config.getType() == ModConfig.Type.SERVER).map(ModConfig::getSpec).toList());
    }
}
