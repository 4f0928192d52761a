// Stand-in for Minecraft's GameTestInfo: one running game test, its spot, its scheduled checks and its outcome.
package net.minecraft.gametest.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.server.level.ServerLevel;

public class GameTestInfo {
    private final String name;
    private final Method method;
    private final int timeoutTicks;
    private final ServerLevel level;
    private final BlockPos origin;
    private final Vec3i size;
    private final List<Runnable> conditions = new ArrayList<>();
    private final TreeMap<Long, List<Runnable>> delayed = new TreeMap<>();
    private long tick;
    private boolean done;
    @Nullable
    private String error;
    @Nullable
    private Throwable lastConditionError;

    public GameTestInfo(String name, Method method, int timeoutTicks, ServerLevel level, BlockPos origin, Vec3i size) {
        this.name = name;
        this.method = method;
        this.timeoutTicks = timeoutTicks;
        this.level = level;
        this.origin = origin;
        this.size = size;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public BlockPos getOrigin() {
        return origin;
    }

    public Vec3i getSize() {
        return size;
    }

    public boolean isDone() {
        return done;
    }

    /**
     * This stub gives the failure as a text description, with assertion failures reduced to their
     * message and other throwables to a chain and top frame. The game's GameTestInfo.getError
     * returns the Throwable itself.
     */
    @Nullable
    public String getError() {
        return error;
    }

    public void start() {
        try {
            method.invoke(null, new GameTestHelper(this));
        } catch (InvocationTargetException e) {
            fail(e.getCause());
        } catch (IllegalAccessException e) {
            fail(e);
        }
    }

    public void tick() {
        if (done) return;
        tick++;
        for (Map.Entry<Long, List<Runnable>> due : new ArrayList<>(delayed.headMap(tick, true).entrySet())) {
            delayed.remove(due.getKey());
            for (Runnable task : due.getValue()) {
                if (done) return;
                run(task);
            }
        }
        for (Runnable condition : new ArrayList<>(conditions)) {
            if (done) return;
            try {
                condition.run();
                succeed();
            } catch (GameTestAssertException e) {
                lastConditionError = e;
            } catch (RuntimeException | Error e) {
                fail(e);
            }
        }
        if (!done && tick >= timeoutTicks) {
            fail("timed out after " + timeoutTicks + " ticks" + (lastConditionError == null ? "" : " (" + describe(lastConditionError) + ")"));
        }
    }

    public void fail(Throwable cause) {
        fail(describe(cause));
    }

    public void fail(String reason) {
        if (!done) {
            done = true;
            error = reason;
        }
    }

    void succeed() {
        done = true;
    }

    void succeedWhen(Runnable condition) {
        conditions.add(condition);
    }

    void runAfterDelay(long delay, Runnable task) {
        delayed.computeIfAbsent(tick + delay, t -> new ArrayList<>()).add(task);
    }

    private void run(Runnable task) {
        try {
            task.run();
        } catch (RuntimeException | Error e) {
            fail(e);
        }
    }

    private static String describe(Throwable e) {
        if (e instanceof GameTestAssertException) return e.getMessage();
        StringBuilder text = new StringBuilder(e.toString());
        for (Throwable c = e.getCause(); c != null && c != e; c = c.getCause()) text.append(" <- ").append(c);
        StackTraceElement[] trace = (e.getCause() != null ? rootCause(e) : e).getStackTrace();
        if (trace.length > 0) text.append(" at ").append(trace[0]);
        return text.toString();
    }

    private static Throwable rootCause(Throwable e) {
        while (e.getCause() != null && e.getCause() != e) e = e.getCause();
        return e;
    }
}
