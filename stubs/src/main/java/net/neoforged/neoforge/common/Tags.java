// Stand-in for NeoForge's Tags: the common ("c" namespace) tag keys.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class Tags {
    private Tags() {
    }

    public static final class Items {
        public static final TagKey<Item> INGOTS_IRON = TagKey.create(Registries.ITEM, common("ingots/iron"));
        public static final TagKey<Item> GEMS_QUARTZ = TagKey.create(Registries.ITEM, common("gems/quartz"));

        private Items() {
        }
    }

    public static final class EntityTypes {
        public static final TagKey<EntityType<?>> BOSSES = TagKey.create(Registries.ENTITY_TYPE, common("bosses"));

        private EntityTypes() {
        }
    }

    private static ResourceLocation common(String path) {
        return ResourceLocation.fromNamespaceAndPath("c", path);
    }
}
