/*
 * Exercises shields and reflected magic orbs with players and mobs in a running server. The raise
 * helper puts an item in the main hand, uses it, asserts that the player is blocking, and returns
 * that exact stack so a test can watch its durability or emptiness. The orb tests follow
 * ownership: each deflection changes orb.getOwner(), so reading the owner after ticking shows who
 * last sent the orb back.
 */
package com.briveria.echoesocarina.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.entity.PhantomRiderEntity;
import com.briveria.echoesocarina.entity.projectile.MagicOrbEntity;
import com.briveria.echoesocarina.entity.projectile.OrbKind;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 8: the sylvan shield wears while its holder burns and burns away blocking fire; a sword sends an orb back; its caster's mirror shield sends it back again. */
class ShieldTest {
    @Test
    void sylvanShieldFearsFire(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            ItemStack worn = raise(hero, ModItems.SYLVAN_SHIELD.get());
            hero.igniteForSeconds(3);
            // Burning for 3 seconds over 40 ticks costs the raised shield 20 durability and the
            // hero exactly 2 health.
            session.tick(40);
            assertEquals(20, worn.getDamageValue());
            assertEquals(hero.getMaxHealth() - 2, hero.getHealth());

            ServerPlayer guard = session.join("Guard");
            // The guard stands 4 blocks east, and the fireball is aimed along the hero-to-guard
            // vector, so it meets the guard's raised shield.
            guard.teleportTo(guard.serverLevel(), hero.getX() + 4, hero.getY(), hero.getZ(), 0, 0);
            ItemStack blocking = raise(guard, ModItems.SYLVAN_SHIELD.get());
            Vec3 aim = guard.position().subtract(hero.position());
            hero.serverLevel().addFreshEntity(new SmallFireball(hero.level(), hero, aim));
            session.tick(20);
            // An empty stack means the shield burned away completely, while the guard neither
            // caught fire nor lost health.
            assertTrue(blocking.isEmpty());
            assertFalse(guard.isOnFire());
            assertEquals(guard.getMaxHealth(), guard.getHealth());
        }
    }

    @Test
    void swordSendsTheOrbBackToThePhantom(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            ServerLevel level = hero.serverLevel();
            // removeFreeWill stops the phantom from moving or attacking during the ticks, so only
            // the returned orb can act on it.
            PhantomRiderEntity phantom = ModEntities.PHANTOM_RIDER.get().create(level);
            phantom.moveTo(hero.getX() + 8, hero.getY(), hero.getZ(), 0, 0);
            phantom.removeFreeWill();
            level.addFreshEntity(phantom);
            MagicOrbEntity orb = MagicOrbEntity.cast(phantom, hero.getEyePosition(), OrbKind.PHANTOM);
            // The phantom casts the orb at the hero's eyes, and it is then placed one block east
            // of them, between hero and phantom, so the swing reaches it before it lands.
            orb.setPos(hero.getEyePosition().add(1, 0, 0));

            hero.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SYLVAN_SWORD.get()));
            // Facing the phantom's center before the hit sets the direction the struck orb is sent
            // back in.
            hero.lookAt(EntityAnchorArgument.Anchor.EYES, phantom.getBoundingBox().getCenter());
            hero.attack(orb);
            session.tick(30);
            // A stunned phantom and an unhurt hero show that the orb went back and struck its own
            // caster.
            assertTrue(phantom.isStunned());
            assertEquals(hero.getMaxHealth(), hero.getHealth());
        }
    }

    @Test
    void casterSendsItsOwnReflectedOrbBack(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer caster = session.join("Caster");
            ServerPlayer guard = session.join("Guard");
            guard.teleportTo(guard.serverLevel(), caster.getX() + 6, caster.getY(), caster.getZ(), 0, 0);
            raise(caster, ModItems.MIRROR_SHIELD.get());
            raise(guard, ModItems.MIRROR_SHIELD.get());
            MagicOrbEntity orb = MagicOrbEntity.cast(caster, guard.getEyePosition(), OrbKind.PHANTOM);
            // The guard is checked first, then the caster. For each, up to 40 single ticks are run
            // until that player owns the orb, so ownership passes caster to guard to caster in
            // that order.
            for (Entity holder : List.of(guard, caster)) {
                for (int i = 0; i < 40 && orb.getOwner() != holder; i++) session.tick(1);
                assertEquals(holder, orb.getOwner());
            }
            // Two ticks later the orb is still alive and moving toward +x, toward the guard again,
            // so the second reflection sent it back rather than destroying it.
            session.tick(2);
            assertTrue(orb.isAlive());
            assertTrue(orb.getDeltaMovement().x > 0);
        }
    }

    /**
     * The returned stack is the one placed in the hand, so later changes to the held shield show
     * up on it. The blocking assertion fails the calling test at once if the item cannot be
     * raised.
     */
    private static ItemStack raise(ServerPlayer player, Item item) {
        ItemStack shield = new ItemStack(item);
        player.setItemInHand(InteractionHand.MAIN_HAND, shield);
        player.gameMode.useItem(player, player.serverLevel(), shield, InteractionHand.MAIN_HAND);
        assertTrue(player.isBlocking());
        return shield;
    }
}
