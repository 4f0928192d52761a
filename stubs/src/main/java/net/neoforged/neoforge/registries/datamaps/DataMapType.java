// Stand-in for NeoForge's DataMapType: a data map id, the registry it annotates and the codec of its values.
package net.neoforged.neoforge.registries.datamaps;

import com.mojang.serialization.Codec;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record DataMapType<R, T>(ResourceKey<Registry<R>> registryKey, ResourceLocation id, Codec<T> codec) {
}
