package com.briveria.echoesocarina.client;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.util.TooltipHelper;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Appends the lore line to a mod item's tooltip, in the grey a Minecraft
 * tooltip's flavour text uses.
 */
@EventBusSubscriber(modid = EchoesOcarinaMod.MODID, value = Dist.CLIENT)
final class TooltipEvents {

    /**
     * Only a static event handler; never instantiated.
     */
    private TooltipEvents() {
    }

    @SubscribeEvent
    static void onItemTooltip(ItemTooltipEvent event) {
        Item item = event.getItemStack().getItem();
        // Only items registered in this mod's namespace get a lore line; everything else is left
        // as it is.
        if (!EchoesOcarinaMod.MODID.equals(BuiltInRegistries.ITEM.getKey(item).getNamespace())) {
            return;
        }
        // The key is derived from the item alone, so every stack of one item shares the same line.
        String key = TooltipHelper.descriptionKey(item);
        // Only items whose lore key is in the language file get a line.
        if (!I18n.exists(key)) {
            return;
        }
        // Below the name, which the tooltip itself already drew.
        event.getToolTip().add(1, Component.translatable(key).withStyle(ChatFormatting.GRAY));
    }
}
