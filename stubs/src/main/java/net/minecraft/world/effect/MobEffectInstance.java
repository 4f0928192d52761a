// Stand-in for Minecraft's MobEffectInstance: an effect with duration and amplifier on one entity.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private int duration;
    private final int amplifier;
    private final boolean ambient;
    private final boolean visible;
    private final boolean showIcon;

    public MobEffectInstance(Holder<MobEffect> effect) {
        this(effect, 0, 0);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this(effect, duration, amplifier, false, true);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible,
                             boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
        this.showIcon = showIcon;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public boolean isInfiniteDuration() {
        return duration == -1;
    }

    public boolean tick(LivingEntity entity) {
        if (duration == 0) {
            return false;
        }
        // For an infinite effect this stub passes -1 as the duration; Minecraft passes the
        // entity's tickCount instead.
        if (effect.value().shouldApplyEffectTickThisTick(duration, amplifier) && !effect.value().applyEffectTick(entity, amplifier)) {
            return false;
        }
        if (!isInfiniteDuration()) {
            duration--;
        }
        return duration != 0;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.MOB_EFFECT.getKey(effect.value()).toString());
        tag.putInt("duration", duration);
        tag.putInt("amplifier", amplifier);
        tag.putBoolean("ambient", ambient);
        tag.putBoolean("show_particles", visible);
        tag.putBoolean("show_icon", showIcon);
        return tag;
    }

    public static MobEffectInstance load(CompoundTag tag) {
        MobEffect effect = BuiltInRegistries.MOB_EFFECT.get(ResourceLocation.parse(tag.getString("id")));
        // Absent flags read as false here; Minecraft's codec defaults a missing show_particles to
        // true.
        return effect == null ? null : new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect),
                tag.getInt("duration"), tag.getInt("amplifier"), tag.getBoolean("ambient"),
                tag.getBoolean("show_particles"), tag.getBoolean("show_icon"));
    }
}
