// Stand-in for Minecraft's GoalSelector: runs goals by priority, a flag held by one goal at a time.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> entries = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        int i = 0;
        while (i < entries.size() && entries.get(i).priority <= priority) i++;
        entries.add(i, new Entry(priority, goal));
    }

    /** Stops, starts (checking {@code canUse}) and ticks goals; the mob calls it every second tick. */
    public void tick() {
        stopGoals();
        for (Entry e : entries) {
            if (!e.running && canTakeFlags(e) && e.goal.canUse()) {
                for (Goal.Flag flag : e.goal.getFlags()) {
                    Entry holder = locks.get(flag);
                    if (holder != null && holder.running) stop(holder);
                    locks.put(flag, e);
                }
                e.running = true;
                e.goal.start();
            }
        }
        tickGoals();
    }

    /** Between two full ticks: running goals are stopped when done and ticked, no goal starts. */
    public void tickRunningGoals() {
        stopGoals();
        // Every running goal is ticked here, while vanilla, between full ticks, ticks only goals
        // whose requiresUpdateEveryTick is true.
        tickGoals();
    }

    private void stopGoals() {
        for (Entry e : entries) {
            if (e.running && (!e.goal.canContinueToUse() || !ownsFlags(e))) stop(e);
        }
    }

    private void tickGoals() {
        for (Entry e : entries) {
            if (e.running) e.goal.tick();
        }
    }

    public void removeAllGoals() {
        entries.stream().filter(e -> e.running).toList().forEach(this::stop);
        entries.clear();
    }

    private boolean ownsFlags(Entry e) {
        for (Goal.Flag flag : e.goal.getFlags()) {
            if (locks.get(flag) != e) return false;
        }
        return true;
    }

    private boolean canTakeFlags(Entry e) {
        for (Goal.Flag flag : e.goal.getFlags()) {
            Entry holder = locks.get(flag);
            if (holder != null && holder.running && (holder.priority <= e.priority || !holder.goal.isInterruptable())) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.stop();
        locks.values().removeIf(holder -> holder == e);
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
