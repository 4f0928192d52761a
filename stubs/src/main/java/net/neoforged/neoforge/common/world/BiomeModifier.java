// Stand-in for NeoForge's BiomeModifier: a data-driven change to biomes, written with its "type".
package net.neoforged.neoforge.common.world;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public interface BiomeModifier {
    /**
     * Here any type whose path is not add_features decodes as add_spawns; NeoForge rejects
     * unregistered ids.
     */
    Codec<BiomeModifier> DIRECT_CODEC = Codec.lazyInitialized(() -> ResourceLocation.CODEC.dispatch("type",
            modifier -> ResourceLocation.fromNamespaceAndPath("neoforge", modifier instanceof BiomeModifiers.AddFeaturesBiomeModifier ? "add_features" : "add_spawns"),
            id -> id.getPath().equals("add_features") ? BiomeModifiers.AddFeaturesBiomeModifier.CODEC : BiomeModifiers.AddSpawnsBiomeModifier.CODEC));

    void modify(Holder<Biome> biome);
}
