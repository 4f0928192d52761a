/*
 * Registers the mod's creative tab, placed after the combat tab, titled from a lang key and
 * listing every item registered in ModItems.
 */
package com.briveria.echoesocarina.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModCreativeTabs {
	public static final String MAIN_TAB_TITLE_KEY = "itemGroup.echoes_ocarina";

	private ModCreativeTabs() {}

	private static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
			DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "echoes_ocarina");

	/**
	 * The icon and contents are looked up lazily, when the tab is drawn or filled, so the deferred
	 * items already exist by then; each entry from ModItems.getEntries is added once, in the order
	 * it yields them.
	 */
	public static final DeferredHolder<CreativeModeTab, CreativeModeTab> MAIN_TAB = CREATIVE_MODE_TABS.register(
			"main",
			() -> CreativeModeTab.builder()
					.title(Component.translatable(MAIN_TAB_TITLE_KEY))
					.withTabsBefore(CreativeModeTabs.COMBAT)
					.icon(() -> ModItems.GREEN_RUPEE.get().getDefaultInstance())
					.displayItems((parameters, output) -> ModItems.getEntries()
							.forEach(item -> output.accept(item.get())))
					.build());

	public static void register(IEventBus modEventBus) {
		CREATIVE_MODE_TABS.register(modEventBus);
	}
}
