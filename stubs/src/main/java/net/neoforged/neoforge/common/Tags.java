// Stand-in for NeoForge's Tags: the common ("c" namespace) tag keys.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Only a handful of the common tag keys are defined here; NeoForge's Tags holds many more.
 */
public final class Tags {
    private Tags() {
    }

    public static final class Items {
        public static final TagKey<Item> INGOTS_IRON = TagKey.create(Registries.ITEM, common("ingots/iron"));
        public static final TagKey<Item> GEMS_QUARTZ = TagKey.create(Registries.ITEM, common("gems/quartz"));
        public static final TagKey<Item> INGOTS_GOLD = item("ingots/gold");
        public static final TagKey<Item> GEMS_DIAMOND = item("gems/diamond");
        public static final TagKey<Item> GEMS_LAPIS = item("gems/lapis");
        public static final TagKey<Item> DUSTS_GLOWSTONE = item("dusts/glowstone");
        public static final TagKey<Item> DYES_BLUE = item("dyes/blue");
        public static final TagKey<Item> ENDER_PEARLS = item("ender_pearls");
        public static final TagKey<Item> FEATHERS = item("feathers");
        public static final TagKey<Item> GUNPOWDERS = item("gunpowders");
        public static final TagKey<Item> RODS_WOODEN = item("rods/wooden");
        public static final TagKey<Item> STRINGS = item("strings");
        public static final TagKey<Item> ORES = item("ores");
        public static final TagKey<Item> ORES_IN_GROUND_STONE = item("ores_in_ground/stone");
        public static final TagKey<Item> ORES_IN_GROUND_DEEPSLATE = item("ores_in_ground/deepslate");
        public static final TagKey<Item> MELEE_WEAPON_TOOLS = item("tools/melee_weapon");
        public static final TagKey<Item> TOOLS_SHIELD = item("tools/shield");

        private Items() {
        }
    }

    public static final class Blocks {
        public static final TagKey<Block> ORES = block("ores");
        public static final TagKey<Block> ORES_IN_GROUND_STONE = block("ores_in_ground/stone");
        public static final TagKey<Block> ORES_IN_GROUND_DEEPSLATE = block("ores_in_ground/deepslate");

        private Blocks() {
        }
    }

    public static final class EntityTypes {
        public static final TagKey<EntityType<?>> BOSSES = TagKey.create(Registries.ENTITY_TYPE, common("bosses"));

        private EntityTypes() {
        }
    }

    private static TagKey<Item> item(String path) {
        return TagKey.create(Registries.ITEM, common(path));
    }

    private static TagKey<Block> block(String path) {
        return TagKey.create(Registries.BLOCK, common(path));
    }

    private static ResourceLocation common(String path) {
        return ResourceLocation.fromNamespaceAndPath("c", path);
    }
}
