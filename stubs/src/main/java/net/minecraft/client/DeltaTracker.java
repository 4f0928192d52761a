// Stand-in for Minecraft's DeltaTracker: the frame's tick deltas handed to GUI layers.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() {
        public float getRealtimeDeltaTicks() {
            return 1.0F;
        }

        public float getGameTimeDeltaPartialTick(boolean runsNormally) {
            return 1.0F;
        }
    };

    float getRealtimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
