/*
 * Builds tooltips with the client player and a normal flag once a client session has started. A
 * mod sword must get a second line holding its lore, while a vanilla book keeps only its name
 * line.
 */
package com.briveria.echoesocarina.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.util.TooltipHelper;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 25: a mod item's tooltip gets its lore line from the generated en_us lang, in grey, under the name. */
class TooltipTest {
    @AfterEach
    void stop() {
        Minecraft.getInstance().stop();
    }

    @Test
    void tooltipListsTheLoreLine() {
        ClientSession.start();
        List<Component> lines = tooltip(new ItemStack(ModItems.SYLVAN_SWORD.get()));
        assertEquals(2, lines.size());
        // Index 0 holds the item name, so the lore is the second entry.
        MutableComponent lore = (MutableComponent) lines.get(1);
        assertEquals(TooltipHelper.descriptionKey(ModItems.SYLVAN_SWORD.get()), lore.getKey());
        // I18n resolves the key through the loaded en_us language, so this fails if the generated
        // lang text differs.
        assertEquals("A light blade from the forest. Quick to swing.", I18n.get(lore.getKey()));
        // Only the style is compared, and it must equal plain grey with no other formatting.
        assertEquals(Component.empty().withStyle(ChatFormatting.GRAY).getStyle(), lore.getStyle());

        // A vanilla item gets no lore line, so its tooltip holds just the name.
        assertEquals(1, tooltip(new ItemStack(Items.BOOK)).size());
    }

    private static List<Component> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, Minecraft.getInstance().player, TooltipFlag.NORMAL);
    }
}
