// Stand-in for Minecraft's GameTestHelper: a game test's view of its spot (relative positions), its assertions and its scheduling.
package net.minecraft.gametest.framework;

import java.util.Objects;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class GameTestHelper {
    private final GameTestInfo info;

    public GameTestHelper(GameTestInfo info) {
        this.info = info;
    }

    public ServerLevel getLevel() {
        return info.getLevel();
    }

    /**
     * This only adds the origin, while Minecraft's helper also applies the test's rotation, and
     * absoluteVec below does the same.
     */
    public BlockPos absolutePos(BlockPos relative) {
        return info.getOrigin().offset(relative);
    }

    public Vec3 absoluteVec(Vec3 relative) {
        return relative.add(info.getOrigin().getX(), info.getOrigin().getY(), info.getOrigin().getZ());
    }

    /**
     * Minecraft's makeMockPlayer returns a player that is never added to the level. This stub
     * builds a ServerPlayer and climbs from the origin until the block below blocks motion and the
     * block at the spot does not, stopping at the top of the test area. It then adds the player to
     * the level.
     */
    public Player makeMockPlayer(GameType gameType) {
        ServerLevel level = getLevel();
        ServerPlayer player = new ServerPlayer(level.getServer(), level, "test-mock-player");
        player.setGameMode(gameType);
        BlockPos pos = absolutePos(BlockPos.ZERO);
        for (int top = pos.getY() + info.getSize().getY(); pos.getY() < top
                && !(level.getBlockState(pos.below()).blocksMotion() && !level.getBlockState(pos).blocksMotion()); ) {
            pos = pos.above();
        }
        player.moveTo(Vec3.atBottomCenterOf(pos));
        level.addFreshEntity(player);
        return player;
    }

    public <E extends Entity> E spawn(EntityType<E> type, int x, int y, int z) {
        E entity = type.create(getLevel());
        if (entity == null) throw new GameTestAssertException("Cannot create an entity of type " + type);
        entity.moveTo(absoluteVec(Vec3.atBottomCenterOf(new BlockPos(x, y, z))));
        getLevel().addFreshEntity(entity);
        return entity;
    }

    public <E extends Mob> E spawnWithNoFreeWill(EntityType<E> type, int x, int y, int z) {
        E mob = spawn(type, x, y, z);
        mob.removeFreeWill();
        return mob;
    }

    public void setBlock(BlockPos pos, Block block) {
        setBlock(pos, block.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        getLevel().setBlock(absolutePos(pos), state, 3);
    }

    public void assertTrue(boolean condition, String message) {
        if (!condition) throw new GameTestAssertException(message);
    }

    public void assertFalse(boolean condition, String message) {
        if (condition) throw new GameTestAssertException(message);
    }

    public <N> void assertValueEqual(N actual, N expected, String name) {
        if (!Objects.equals(actual, expected)) {
            throw new GameTestAssertException("Expected " + name + " to be " + expected + ", but was " + actual);
        }
    }

    public void assertBlockPresent(Block block, BlockPos pos) {
        BlockState state = getLevel().getBlockState(absolutePos(pos));
        if (!state.is(block)) throw new GameTestAssertException("Expected " + block + " at " + pos + ", got " + state);
    }

    public void assertBlockNotPresent(Block block, BlockPos pos) {
        if (getLevel().getBlockState(absolutePos(pos)).is(block)) {
            throw new GameTestAssertException("Did not expect " + block + " at " + pos);
        }
    }

    public <T extends Comparable<T>> void assertBlockProperty(BlockPos pos, Property<T> property, T value) {
        BlockState state = getLevel().getBlockState(absolutePos(pos));
        if (!state.hasProperty(property) || !state.getValue(property).equals(value)) {
            throw new GameTestAssertException("Expected " + property.getName() + "=" + value + " at " + pos + ", got " + state);
        }
    }

    public void assertEntityPresent(EntityType<?> type) {
        BlockPos min = info.getOrigin();
        AABB bounds = new AABB(min.getX(), min.getY(), min.getZ(), min.getX() + info.getSize().getX(),
                min.getY() + info.getSize().getY(), min.getZ() + info.getSize().getZ());
        if (getLevel().getEntities(null, bounds, e -> e.getType() == type && e.isAlive()).isEmpty()) {
            throw new GameTestAssertException("Expected " + type + " to exist in the test area");
        }
    }

    public void succeed() {
        info.succeed();
    }

    public void succeedWhen(Runnable condition) {
        info.succeedWhen(condition);
    }

    public void runAfterDelay(long delay, Runnable task) {
        info.runAfterDelay(delay, task);
    }
}
