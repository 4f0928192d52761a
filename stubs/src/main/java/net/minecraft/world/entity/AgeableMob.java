// Stand-in for Minecraft's AgeableMob: a mob with an age (negative while a baby) that can breed.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner);

    public void setAge(int age) {
        this.age = age;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (isAlive() && age != 0) {
            // Counts age on client and server alike here; Minecraft does it only on the server.
            age += age < 0 ? 1 : -1;
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Age", age);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        age = tag.getInt("Age");
    }
}
