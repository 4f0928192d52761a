/*
 * Fires a seed projectile on each use, paying one point of the slingshot's durability per shot.
 * `use` finds ammo through `findAmmo`, which checks the offhand first and then scans inventory
 * slots from 0 upward. Without ammo, the use fails unless the player is in creative. Otherwise the
 * server spawns the seed through `EchoThrowableItem.launch` and damages the slingshot. Both sides
 * shrink the ammo and set the cooldown.
 */
package com.briveria.echoesocarina.item;

import com.briveria.echoesocarina.entity.projectile.SlingshotSeedEntity;
import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Lance-pierre : tire une graine de la main secondaire ou de l'inventaire, au prix d'un point
 * de durabilité par tir.
 */
public final class SlingshotItem extends Item {

    /**
     * Fed into the properties by the constructor, so the slingshot survives 300 shots at one point
     * each.
     */
    private static final int DURABILITY = 300;
    /** Vitesse de sortie de la graine, et sa légère dispersion. */
    private static final float VELOCITY = 1.8F;
    private static final float INACCURACY = 0.5F;
    /**
     * Eight ticks is 0.4 seconds at 20 ticks per second.
     */
    private static final int COOLDOWN_TICKS = 8;

    public SlingshotItem(Item.Properties properties) {
        super(properties.durability(DURABILITY));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack slingshot = player.getItemInHand(hand);
        // Returns the live stack from the slot, or ItemStack.EMPTY.
        ItemStack ammo = findAmmo(player);
        boolean creative = player.getAbilities().instabuild;
        // A creative player fires even with no seeds, because the EMPTY stack is never shrunk.
        if (ammo.isEmpty() && !creative) {
            return InteractionResultHolder.fail(slingshot);
        }

        // A null player excludes nobody from the server's broadcast, so the shooter hears it as
        // well.
        level.playSound(
                null, player.getX(), player.getY(), player.getZ(),
                SoundEvents.CROSSBOW_SHOOT, SoundSource.PLAYERS, 0.6F, 1.6F);

        // Only the server spawns the entity and applies wear, so a shot is never counted twice.
        if (!level.isClientSide()) {
            EchoThrowableItem.launch(
                    level, player, new SlingshotSeedEntity(level, player), VELOCITY, INACCURACY);
            slingshot.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
        }

        if (!creative) {
            // Shrinking the live stack removes one seed from the slot it came from.
            ammo.shrink(1);
        }

        player.getCooldowns().addCooldown(this, COOLDOWN_TICKS);
        player.awardStat(Stats.ITEM_USED.get(this));
        return InteractionResultHolder.sidedSuccess(slingshot, level.isClientSide());
    }

    /**
     * The first match wins, so offhand seeds are always used before any inventory stack.
     */
    private static ItemStack findAmmo(Player player) {
        ItemStack offhand = player.getItemBySlot(EquipmentSlot.OFFHAND);
        if (offhand.is(ModItems.SLINGSHOT_SEEDS.get())) {
            return offhand;
        }
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack candidate = player.getInventory().getItem(slot);
            if (candidate.is(ModItems.SLINGSHOT_SEEDS.get())) {
                return candidate;
            }
        }
        return ItemStack.EMPTY;
    }
}
