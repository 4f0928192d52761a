// Stand-in for Minecraft's Player: a living entity with an inventory, abilities, item cooldowns, stats, received messages and its melee attack.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stat;
import net.minecraft.stats.Stats;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private static final int MESSAGE_HISTORY = 100;
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = createItemCooldowns();
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public final List<Component> chatMessages = new ArrayList<>();
    public final List<Component> actionBarMessages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    private Item heldModifiersItem = Items.AIR;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        // Derives the UUID from the name the way offline-mode servers do, whereas the game takes
        // it from the player's game profile.
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        ListTag items = new ListTag();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) {
                CompoundTag item = (CompoundTag) ItemStack.CODEC.encodeStart(NbtOps.INSTANCE, stack).getOrThrow();
                // Slot numbers run on through armor (36-39) and offhand (40) and are written as an
                // int, whereas the game writes a byte with armor at 100-103 and offhand at 150.
                item.putInt("Slot", slot);
                items.add(item);
            }
        }
        tag.put("Inventory", items);
        tag.putInt("SelectedItemSlot", inventory.selected);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        ListTag items = tag.getList("Inventory", Tag.TAG_COMPOUND);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.getCompound(i);
            inventory.setItem(item.getInt("Slot"), ItemStack.CODEC.parse(NbtOps.INSTANCE, item).getOrThrow());
        }
        inventory.selected = tag.getInt("SelectedItemSlot");
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_SPEED).add(Attributes.LUCK).add(Attributes.BLOCK_INTERACTION_RANGE)
                .add(Attributes.ENTITY_INTERACTION_RANGE);
    }

    public abstract boolean isCreative();

    @Override
    public abstract boolean isSpectator();

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    protected ItemCooldowns createItemCooldowns() {
        return new ItemCooldowns();
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        updateHeldModifiers();
        inventory.tick();
        if (!level().isClientSide() && isAlive() && !isSpectator()) {
            level().getEntitiesOfClass(ItemEntity.class, getBoundingBox().inflate(1.0, 0.5, 1.0)).forEach(e -> e.playerTouch(this));
        }
    }

    /** The server's handling of this player's attack: a redirectable projectile is deflected, anything else is hit. */
    public void attack(Entity target) {
        if (target.getType().is(EntityTypeTags.REDIRECTABLE_PROJECTILE) && target instanceof Projectile projectile
                && projectile.deflect(ProjectileDeflection.AIM_DEFLECT, this, this, true)) {
            return;
        }
        // Deals full damage on every call, whereas the game scales it by the attack cooldown, adds
        // critical, sweep, knockback and enchantment effects, and posts NeoForge's attack event
        // first.
        updateHeldModifiers();
        ItemStack weapon = getMainHandItem();
        DamageSource source = damageSources().playerAttack(this);
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        damage += weapon.getItem().getAttackDamageBonus(target, damage, source);
        if (target.hurt(source, damage) && target instanceof LivingEntity living && weapon.hurtEnemy(living, this)) {
            weapon.postHurtEnemy(living, this);
        }
    }

    /** The held item's main-hand attribute modifiers apply to the player while it is held. */
    private void updateHeldModifiers() {
        ItemStack held = getMainHandItem();
        if (held.getItem() == heldModifiersItem) return;
        heldModifiersItem.getDefaultInstance().forEachModifier(EquipmentSlot.MAINHAND,
                (attribute, modifier) -> getAttribute(attribute).removeModifier(modifier.id()));
        held.forEachModifier(EquipmentSlot.MAINHAND,
                (attribute, modifier) -> getAttribute(attribute).addOrUpdateTransientModifier(modifier));
        heldModifiersItem = held.getItem();
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case FEET -> inventory.armor.get(0);
            case LEGS -> inventory.armor.get(1);
            case CHEST -> inventory.armor.get(2);
            case HEAD -> inventory.armor.get(3);
            default -> ItemStack.EMPTY;
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case FEET -> inventory.armor.set(0, stack);
            case LEGS -> inventory.armor.set(1, stack);
            case CHEST -> inventory.armor.set(2, stack);
            case HEAD -> inventory.armor.set(3, stack);
            default -> {
            }
        }
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        remember(actionBar ? actionBarMessages : chatMessages, message);
    }

    @Override
    public void sendSystemMessage(Component message) {
        remember(chatMessages, message);
    }

    /**
     * Keeps the last 100 messages per list, dropping the oldest, whereas the game sends them to
     * the client rather than storing them.
     */
    private static void remember(List<Component> list, Component message) {
        list.add(message);
        if (list.size() > MESSAGE_HISTORY) list.remove(0);
    }

    public void awardStat(Stat<?> stat) {
        stats.merge(stat, 1, Integer::sum);
    }

    public void awardStat(ResourceLocation stat) {
        awardStat(Stats.CUSTOM.get(stat));
    }

    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops() || getMainHandItem().isCorrectToolForDrops(state);
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        Vec3 look = getLookAngle();
        item.setDeltaMovement(look.x * 0.3, look.y * 0.3 + 0.1, look.z * 0.3);
        if (!level().isClientSide()) level().addFreshEntity(item);
        return item;
    }
}
