// Stand-in for Minecraft's EntityType: factory, category and size of an entity kind, plus the vanilla types the mod uses.
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.CaveSpider;
import net.minecraft.world.entity.monster.MagmaCube;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootTable;

public class EntityType<T extends Entity> {
    /**
     * Every type built with createNothing here has a factory that returns null, so create(level)
     * gives null and the tag-based create gives an empty Optional for it. In Minecraft, the mobs
     * from AXOLOTL to ZOMBIE_VILLAGER, apart from PIG, each construct their entity.
     */
    public static final EntityType<Blaze> BLAZE = register("blaze", Builder.of(Blaze::new, MobCategory.MONSTER).sized(0.6F, 1.8F).fireImmune());
    public static final EntityType<CaveSpider> CAVE_SPIDER = register("cave_spider", Builder.of(CaveSpider::new, MobCategory.MONSTER).sized(0.7F, 0.5F));
    public static final EntityType<Horse> HORSE = register("horse", Builder.of(Horse::new, MobCategory.CREATURE).sized(1.3964844F, 1.6F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<MagmaCube> MAGMA_CUBE = register("magma_cube", Builder.of(MagmaCube::new, MobCategory.MONSTER).sized(0.52F, 0.52F).fireImmune());
    public static final EntityType<Mob> AXOLOTL = register("axolotl", Builder.<Mob>createNothing(MobCategory.AXOLOTLS));
    public static final EntityType<Mob> BAT = register("bat", Builder.<Mob>createNothing(MobCategory.AMBIENT));
    public static final EntityType<Mob> CHICKEN = register("chicken", Builder.<Mob>createNothing(MobCategory.CREATURE));
    public static final EntityType<Mob> COW = register("cow", Builder.<Mob>createNothing(MobCategory.CREATURE));
    public static final EntityType<Mob> CREEPER = register("creeper", Builder.<Mob>createNothing(MobCategory.MONSTER));
    public static final EntityType<Mob> DOLPHIN = register("dolphin", Builder.<Mob>createNothing(MobCategory.WATER_CREATURE));
    public static final EntityType<Mob> DONKEY = register("donkey", Builder.<Mob>createNothing(MobCategory.CREATURE));
    public static final EntityType<Mob> DROWNED = register("drowned", Builder.<Mob>createNothing(MobCategory.MONSTER));
    public static final EntityType<Mob> ENDERMAN = register("enderman", Builder.<Mob>createNothing(MobCategory.MONSTER));
    public static final EntityType<Mob> GLOW_SQUID = register("glow_squid", Builder.<Mob>createNothing(MobCategory.UNDERGROUND_WATER_CREATURE));
    public static final EntityType<Mob> HUSK = register("husk", Builder.<Mob>createNothing(MobCategory.MONSTER));
    public static final EntityType<Pig> PIG = register("pig", Builder.of(Pig::new, MobCategory.CREATURE).sized(0.9F, 0.9F));
    public static final EntityType<Mob> PUFFERFISH = register("pufferfish", Builder.<Mob>createNothing(MobCategory.WATER_AMBIENT));
    public static final EntityType<Mob> RABBIT = register("rabbit", Builder.<Mob>createNothing(MobCategory.CREATURE));
    public static final EntityType<Mob> SHEEP = register("sheep", Builder.<Mob>createNothing(MobCategory.CREATURE));
    public static final EntityType<Mob> SLIME = register("slime", Builder.<Mob>createNothing(MobCategory.MONSTER));
    public static final EntityType<Mob> SQUID = register("squid", Builder.<Mob>createNothing(MobCategory.WATER_CREATURE));
    public static final EntityType<Mob> TROPICAL_FISH = register("tropical_fish", Builder.<Mob>createNothing(MobCategory.WATER_AMBIENT));
    public static final EntityType<Mob> WITCH = register("witch", Builder.<Mob>createNothing(MobCategory.MONSTER));
    public static final EntityType<Mob> ZOMBIE_VILLAGER = register("zombie_villager", Builder.<Mob>createNothing(MobCategory.MONSTER));
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<Skeleton> SKELETON = register("skeleton", Builder.of(Skeleton::new, MobCategory.MONSTER).sized(0.6F, 1.99F));
    public static final EntityType<SmallFireball> SMALL_FIREBALL = register("small_fireball", Builder.<SmallFireball>of(SmallFireball::new, MobCategory.MISC).sized(0.3125F, 0.3125F));
    public static final EntityType<Spider> SPIDER = register("spider", Builder.of(Spider::new, MobCategory.MONSTER).sized(1.4F, 0.9F));
    public static final EntityType<WitherSkeleton> WITHER_SKELETON = register("wither_skeleton", Builder.of(WitherSkeleton::new, MobCategory.MONSTER).sized(0.7F, 2.4F).fireImmune());
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final boolean fireImmune;
    private final MobCategory category;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean fireImmune) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.fireImmune = fireImmune;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.build(name);
        BuiltInRegistries.ENTITY_TYPE.register(
                ResourceKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("minecraft", name)), type);
        return type;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    /** A saved entity back in a level: its type from the tag's id, made by the type's factory, then loaded. */
    public static Optional<Entity> create(CompoundTag tag, Level level) {
        ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
        EntityType<?> type = id == null ? null : BuiltInRegistries.ENTITY_TYPE.get(id);
        Optional<Entity> entity = Optional.ofNullable(type == null ? null : type.create(level));
        entity.ifPresent(e -> e.load(tag));
        return entity;
    }

    public MobCategory getCategory() {
        return category;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean fireImmune() {
        return fireImmune;
    }

    public boolean is(TagKey<EntityType<?>> tag) {
        return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this).is(tag);
    }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
            descriptionId = id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
        }
        return descriptionId;
    }

    public ResourceKey<LootTable> getDefaultLootTable() {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "entities/" + id.getPath()));
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public String toString() {
        return getDescriptionId();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
            return new Builder<>((type, level) -> null, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        /**
         * Ignores the range in this stub, whereas Minecraft stores it in the built type as its
         * client tracking range.
         */
        public Builder<T> clientTrackingRange(int range) {
            return this;
        }

        /**
         * Ignores the interval in this stub, unlike Minecraft, where it becomes the type's
         * interval for sending entity updates to clients.
         */
        public Builder<T> updateInterval(int interval) {
            return this;
        }

        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, width, height, fireImmune);
        }
    }
}
