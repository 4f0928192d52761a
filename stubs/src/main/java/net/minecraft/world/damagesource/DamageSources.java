// Stand-in for Minecraft's DamageSources: makes damage sources of the level's damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registryAccess) {
        // Falls back to the built-in registry when the level has none; Minecraft's registryOrThrow
        // throws instead.
        this.damageTypes = registryAccess.<DamageType>registry(Registries.DAMAGE_TYPE).orElseGet(DamageTypes::builtin);
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(damageTypes.getHolder(key).orElseThrow());
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity entity) {
        return new DamageSource(damageTypes.getHolder(key).orElseThrow(), entity);
    }

    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
        return new DamageSource(damageTypes.getHolder(key).orElseThrow(), direct, causing);
    }

    public DamageSource generic() {
        return source(DamageTypes.GENERIC);
    }

    public DamageSource genericKill() {
        return source(DamageTypes.GENERIC_KILL);
    }

    public DamageSource inFire() {
        return source(DamageTypes.IN_FIRE);
    }

    public DamageSource onFire() {
        return source(DamageTypes.ON_FIRE);
    }

    public DamageSource playerAttack(Player player) {
        return source(DamageTypes.PLAYER_ATTACK, player);
    }

    public DamageSource fall() {
        return source(DamageTypes.FALL);
    }

    public DamageSource fireball(Entity fireball, Entity thrower) {
        return thrower == null ? source(DamageTypes.UNATTRIBUTED_FIREBALL, fireball)
                : source(DamageTypes.FIREBALL, fireball, thrower);
    }

    public DamageSource explosion(Entity direct, Entity causing) {
        // The player type is chosen only when causing is a Player here; Minecraft picks it
        // whenever both entities are non-null.
        return source(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
    }

    public DamageSource lava() {
        return source(DamageTypes.LAVA);
    }

    public DamageSource freeze() {
        return source(DamageTypes.FREEZE);
    }

    public DamageSource indirectMagic(Entity direct, Entity causing) {
        return source(DamageTypes.INDIRECT_MAGIC, direct, causing);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return source(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource thrown(Entity projectile, Entity thrower) {
        return source(DamageTypes.THROWN, projectile, thrower);
    }
}
