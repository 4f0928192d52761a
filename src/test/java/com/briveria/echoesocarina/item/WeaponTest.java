/*
 * Checks melee damage from two weapons by calling Player.attack directly on mobs spawned two
 * blocks away with their AI disabled. The spawn helper is generic, so it returns the concrete mob
 * type, which lets the test call EmberWyrmEntity.isStunned without a cast.
 */
package com.briveria.echoesocarina.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.briveria.echoesocarina.ServerSession;
import com.briveria.echoesocarina.entity.EmberWyrmEntity;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;
import java.nio.file.Path;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 7: the player's hits: the sacred sword deals 5 more to the evil, the titan hammer stuns the wyrm and wears. */
class WeaponTest {
    @Test
    void playerHitsWithTheSwordAndTheHammer(@TempDir Path world) {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer hero = session.join("Hero");
            ServerLevel level = hero.serverLevel();
            hero.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SACRED_SWORD.get()));
            Mob zombie = spawn(level, EntityType.ZOMBIE, hero);
            Mob pig = spawn(level, EntityType.PIG, hero);
            hero.attack(zombie);
            hero.attack(pig);
            // The pig loses 9 and the zombie loses 14 from the same sword. The 5-point gap is the
            // bonus against the zombie, on top of a 9-point base hit.
            assertEquals(9.0F, pig.getMaxHealth() - pig.getHealth());
            assertEquals(14.0F, zombie.getMaxHealth() - zombie.getHealth());

            ItemStack hammer = new ItemStack(ModItems.TITAN_HAMMER.get());
            hero.setItemInHand(InteractionHand.MAIN_HAND, hammer);
            EmberWyrmEntity wyrm = spawn(level, ModEntities.EMBER_WYRM.get(), hero);
            hero.attack(wyrm);
            assertTrue(wyrm.isStunned());
            // The single hammer hit costs one point of durability.
            assertEquals(1, hammer.getDamageValue());
        }
    }

    /**
     * Places the mob 2 blocks east of the given player with zero rotation. AI is disabled before
     * the mob is added, so it neither wanders off nor fights back between hits.
     */
    private static <T extends Mob> T spawn(ServerLevel level, EntityType<T> type, ServerPlayer near) {
        T mob = type.create(level);
        mob.moveTo(near.getX() + 2, near.getY(), near.getZ(), 0, 0);
        mob.removeFreeWill();
        level.addFreshEntity(mob);
        return mob;
    }
}
