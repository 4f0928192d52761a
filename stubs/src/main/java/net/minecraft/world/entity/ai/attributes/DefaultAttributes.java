// Stand-in for Minecraft's DefaultAttributes: attribute sets per living entity type (filled by EntityAttributeCreationEvent).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.BLAZE, Blaze.createAttributes().build());
        put(EntityType.CAVE_SPIDER, CaveSpider.createCaveSpider().build());
        put(EntityType.HORSE, AbstractHorse.createBaseHorseAttributes().build());
        put(EntityType.MAGMA_CUBE, MagmaCube.createAttributes().build());
        put(EntityType.PIG, Pig.createAttributes().build());
        put(EntityType.PLAYER, Player.createAttributes().build());
        put(EntityType.SKELETON, Skeleton.createAttributes().build());
        put(EntityType.SPIDER, Spider.createAttributes().build());
        put(EntityType.WITHER_SKELETON, Skeleton.createAttributes().build());
        put(EntityType.ZOMBIE, Zombie.createAttributes().build());
    }

    private DefaultAttributes() {
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        // For an unregistered type this stub builds a fresh living-entity set, where the vanilla
        // lookup returns null.
        return SUPPLIERS.getOrDefault(type, LivingEntity.createLivingAttributes().build());
    }
}
