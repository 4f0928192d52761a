/*
 * Casts spells as the player through the server game mode and checks magic cost, refusal messages,
 * and effects on mobs, blocks and the player. The use helper keeps the held stack when it is
 * already the requested spell. This matters for the wind spell: the warp point lives in a data
 * component on that stack, so the second cast must see the same stack.
 */
package com.briveria.echoesocarina.magic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.entity.ShadowDrummerEntity;
import com.briveria.echoesocarina.item.SpellItem;
import com.briveria.echoesocarina.item.WindSpellItem;
import com.briveria.echoesocarina.registry.ModDataComponents;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 3: spells used by a player, paid in magic. */
class SpellTest {
    @TempDir
    Path world;

    private static InteractionResult use(ServerPlayer player, Item spell) {
        // Swaps in a new stack only when the main hand holds some other item.
        if (!player.getMainHandItem().is(spell)) player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(spell));
        return player.gameMode.useItem(player, player.level(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
    }

    @Test
    void aSpellCastWithTooLittleMagicIsRefusedAndCostsNothing() {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            // 10 magic is below the crystal spell's cost, so the cast is refused, the meter is
            // unchanged, and no resistance effect is given.
            MagicManager.set(player, new MagicMeter(10, 32));

            assertEquals(InteractionResult.FAIL, use(player, ModItems.CRYSTAL_SPELL.get()));
            assertEquals(SpellItem.NOT_ENOUGH_MAGIC_KEY, ServerSession.lastActionBar(player));
            assertEquals(10, MagicManager.get(player).current());
            assertFalse(player.hasEffect(MobEffects.DAMAGE_RESISTANCE));

            // Restoring 32 onto 10 and ending at 16 after the cast fits a meter capped at 32 and a
            // barrier cost of 16.
            MagicManager.restore(player, 32);
            assertEquals(InteractionResult.CONSUME, use(player, ModItems.CRYSTAL_SPELL.get()));
            assertEquals(16, MagicManager.get(player).current());
            player.hurt(player.damageSources().generic(), 10);
            // Health is still 20 after 10 damage, so none of the damage got through.
            assertEquals(20, player.getHealth(), "the crystal barrier blocks all damage");
        }
    }

    @Test
    void flameWindAndTruthCastTheirEffects() {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            ServerLevel level = player.serverLevel();
            Zombie zombie = EntityType.ZOMBIE.create(level);
            // The zombie is 3 blocks east and the drummer 10 blocks west. The flame must push the
            // zombie toward +x, and the eye must reach the drummer on the other side.
            zombie.moveTo(player.getX() + 3, player.getY(), player.getZ());
            level.addFreshEntity(zombie);
            ShadowDrummerEntity drummer = ModEntities.SHADOW_DRUMMER.get().create(level);
            drummer.moveTo(player.getX() - 10, player.getY(), player.getZ());
            level.addFreshEntity(drummer);

            use(player, ModItems.FLAME_SPELL.get());
            // Flame costs 12 (32 to 20), and the Eye of Truth then costs 6 (20 to 14).
            assertEquals(20, MagicManager.get(player).current());
            assertTrue(zombie.getHealth() < zombie.getMaxHealth() && zombie.isOnFire());
            assertTrue(zombie.getDeltaMovement().x > 0, "pushed away");

            assertFalse(drummer.isRevealed());
            use(player, ModItems.EYE_OF_TRUTH.get());
            assertTrue(zombie.hasEffect(MobEffects.GLOWING) && drummer.isRevealed());
            assertEquals(14, MagicManager.get(player).current());

            BlockPos mark = player.blockPosition();
            // The first wind cast stores the player's block position on the held stack. The
            // second, after a teleport, brings the player back to that block and clears the
            // component. Together the two casts cost 12 (14 to 2).
            use(player, ModItems.WIND_SPELL.get());
            assertEquals(WindSpellItem.POINT_SET_KEY, ServerSession.lastActionBar(player));
            assertTrue(player.getMainHandItem().has(ModDataComponents.WARP_POINT));
            player.teleportTo(level, 8.5, 0, 8.5, 0, 0);
            session.tick(40);
            use(player, ModItems.WIND_SPELL.get());
            assertEquals(mark, player.blockPosition());
            assertEquals(2, MagicManager.get(player).current());
            assertFalse(player.getMainHandItem().has(ModDataComponents.WARP_POINT));
        }
    }
}
