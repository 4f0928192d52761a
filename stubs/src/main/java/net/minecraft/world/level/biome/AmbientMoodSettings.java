// Stand-in for Minecraft's AmbientMoodSettings: a biome's cave mood sound and its timing.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public record AmbientMoodSettings(Holder<SoundEvent> soundEvent, int tickDelay, int blockSearchExtent, float soundPositionOffset) {
    /**
     * Only sounds registered by id are accepted here, where Minecraft's codec also takes a sound
     * written out in place; encoding a holder without a key throws.
     */
    private static final Codec<Holder<SoundEvent>> SOUND = ResourceLocation.CODEC.flatXmap(
            id -> BuiltInRegistries.SOUND_EVENT.getHolder(id).<DataResult<Holder<SoundEvent>>>map(DataResult::success)
                    .orElseGet(() -> DataResult.error(() -> "Unknown sound " + id)),
            sound -> DataResult.success(sound.unwrapKey().orElseThrow().location()));
    public static final Codec<AmbientMoodSettings> CODEC = RecordCodecBuilder.create(i -> i.group(
            SOUND.fieldOf("sound").forGetter(AmbientMoodSettings::soundEvent),
            Codec.INT.fieldOf("tick_delay").forGetter(AmbientMoodSettings::tickDelay),
            Codec.INT.fieldOf("block_search_extent").forGetter(AmbientMoodSettings::blockSearchExtent),
            Codec.FLOAT.fieldOf("offset").forGetter(AmbientMoodSettings::soundPositionOffset)).apply(i, AmbientMoodSettings::new));
    public static final AmbientMoodSettings LEGACY_CAVE_SETTINGS = new AmbientMoodSettings(SoundEvents.AMBIENT_CAVE, 6000, 8, 2.0F);
}
