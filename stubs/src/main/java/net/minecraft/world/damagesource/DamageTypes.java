// Stand-in for Minecraft's DamageTypes: keys of the vanilla damage types, plus their registry with tags when no data pack gives one.
package net.minecraft.world.damagesource;

import java.util.List;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

public interface DamageTypes {
    ResourceKey<DamageType> IN_FIRE = key("in_fire");
    ResourceKey<DamageType> ON_FIRE = key("on_fire");
    ResourceKey<DamageType> LAVA = key("lava");
    ResourceKey<DamageType> DROWN = key("drown");
    ResourceKey<DamageType> FALL = key("fall");
    ResourceKey<DamageType> FELL_OUT_OF_WORLD = key("out_of_world");
    ResourceKey<DamageType> GENERIC = key("generic");
    ResourceKey<DamageType> GENERIC_KILL = key("generic_kill");
    ResourceKey<DamageType> MAGIC = key("magic");
    ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic");
    ResourceKey<DamageType> FREEZE = key("freeze");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    ResourceKey<DamageType> MOB_PROJECTILE = key("mob_projectile");
    ResourceKey<DamageType> THROWN = key("thrown");
    ResourceKey<DamageType> ARROW = key("arrow");
    ResourceKey<DamageType> FIREBALL = key("fireball");
    ResourceKey<DamageType> UNATTRIBUTED_FIREBALL = key("unattributed_fireball");
    ResourceKey<DamageType> EXPLOSION = key("explosion");
    ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion");

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.fromNamespaceAndPath("minecraft", name));
    }

    static MappedRegistry<DamageType> builtin() {
        return Builtin.REGISTRY;
    }

    final class Builtin {
        private static final MappedRegistry<DamageType> REGISTRY = create();

        private static MappedRegistry<DamageType> create() {
            MappedRegistry<DamageType> registry = new MappedRegistry<>(Registries.DAMAGE_TYPE);
            for (ResourceKey<DamageType> key : List.of(IN_FIRE, ON_FIRE, LAVA, DROWN, FALL, FELL_OUT_OF_WORLD, GENERIC,
                    GENERIC_KILL, MAGIC, INDIRECT_MAGIC, FREEZE, MOB_ATTACK, PLAYER_ATTACK, MOB_PROJECTILE, THROWN, ARROW,
                    FIREBALL, UNATTRIBUTED_FIREBALL, EXPLOSION, PLAYER_EXPLOSION)) {
                // Each type takes its key path as msgId and 0.1 exhaustion; in Minecraft both come
                // from data, with msgIds such as inFire.
                registry.register(key, new DamageType(key.location().getPath(), 0.1F));
            }
            // Tags hold only the types listed below; Minecraft's tag files put further vanilla
            // types in several of them.
            tag(registry, DamageTypeTags.BYPASSES_INVULNERABILITY, FELL_OUT_OF_WORLD, GENERIC_KILL);
            tag(registry, DamageTypeTags.BYPASSES_ARMOR, ON_FIRE, DROWN, FALL, FELL_OUT_OF_WORLD, GENERIC, GENERIC_KILL,
                    MAGIC, INDIRECT_MAGIC, FREEZE);
            tag(registry, DamageTypeTags.BYPASSES_SHIELD, ON_FIRE, DROWN, FALL, FELL_OUT_OF_WORLD, GENERIC, GENERIC_KILL,
                    MAGIC, FREEZE, LAVA, IN_FIRE);
            tag(registry, DamageTypeTags.BYPASSES_RESISTANCE, FELL_OUT_OF_WORLD, GENERIC_KILL);
            tag(registry, DamageTypeTags.IS_FIRE, IN_FIRE, ON_FIRE, LAVA, FIREBALL, UNATTRIBUTED_FIREBALL);
            tag(registry, DamageTypeTags.IS_PROJECTILE, MOB_PROJECTILE, THROWN, ARROW, FIREBALL, UNATTRIBUTED_FIREBALL);
            tag(registry, DamageTypeTags.IS_EXPLOSION, EXPLOSION, PLAYER_EXPLOSION, FIREBALL);
            tag(registry, DamageTypeTags.IS_FALL, FALL);
            tag(registry, DamageTypeTags.NO_KNOCKBACK, ON_FIRE, DROWN, FALL, FELL_OUT_OF_WORLD, GENERIC_KILL, FREEZE);
            return registry;
        }

        @SafeVarargs
        private static void tag(MappedRegistry<DamageType> registry, TagKey<DamageType> tag, ResourceKey<DamageType>... keys) {
            registry.bindTag(tag, java.util.Arrays.stream(keys).map(registry::get).toList());
        }
    }
}
