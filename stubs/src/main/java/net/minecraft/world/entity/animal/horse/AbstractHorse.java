// Stand-in for Minecraft's AbstractHorse: a tameable, saddleable mount.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    private boolean tamed;
    private UUID owner;
    private ItemStack saddle = ItemStack.EMPTY;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createBaseHorseAttributes() {
        return Mob.createMobAttributes().add(Attributes.JUMP_STRENGTH, 0.7).add(Attributes.MAX_HEALTH, 53.0)
                .add(Attributes.MOVEMENT_SPEED, 0.225);
    }

    /**
     * Only records the owner and the tame flag, whereas the game also fires the tame-animal
     * advancement trigger for server players and broadcasts the tame effect.
     */
    public boolean tameWithName(Player player) {
        owner = player.getUUID();
        tamed = true;
        return true;
    }

    public void equipSaddle(ItemStack stack, SoundSource source) {
        saddle = stack.copyWithCount(1);
        if (source != null) {
            level().playSound(null, getX(), getY(), getZ(), SoundEvents.HORSE_SADDLE, source, 0.5F, 1.0F);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Tame", tamed);
        if (owner != null) {
            tag.putUUID("Owner", owner);
        }
        if (!saddle.isEmpty()) {
            tag.put("SaddleItem", saddle.save(registryAccess()));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        tamed = tag.getBoolean("Tame");
        owner = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
        saddle = ItemStack.parse(registryAccess(), tag.getCompound("SaddleItem")).orElse(ItemStack.EMPTY);
    }
}
