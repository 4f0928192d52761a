// Stand-in for Minecraft's Horse: the horse with a coat variant.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.Level;

public class Horse extends AbstractHorse {
    private Variant variant = Variant.WHITE;

    public Horse(EntityType<? extends Horse> type, Level level) {
        super(type, level);
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    @Override
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
                                        SpawnGroupData groupData) {
        setVariant(Variant.byId(random.nextInt(Variant.values().length)));
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(15.0 + random.nextInt(8) + random.nextInt(9));
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue((0.45 + random.nextDouble() * 0.3 + random.nextDouble() * 0.3
                + random.nextDouble() * 0.3) * 0.25);
        getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(0.4 + random.nextDouble() * 0.2 + random.nextDouble() * 0.2
                + random.nextDouble() * 0.2);
        setHealth(getMaxHealth());
        return super.finalizeSpawn(level, difficulty, spawnType, groupData);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        // Always yields a horse with one parent's coat at even odds, whereas the game makes a mule
        // when the partner is a donkey and gives about one foal in nine a random coat.
        Horse foal = EntityType.HORSE.create(level);
        if (foal != null) {
            foal.setVariant(random.nextBoolean() ? variant : partner instanceof Horse other ? other.variant : variant);
        }
        return foal;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Variant", variant.getId());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        variant = Variant.byId(tag.getInt("Variant"));
    }
}
