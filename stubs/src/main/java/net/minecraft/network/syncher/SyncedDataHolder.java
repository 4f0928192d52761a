// Stand-in for Minecraft's SyncedDataHolder: owner of synched data, told about changes.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> accessor);
}
