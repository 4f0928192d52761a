// Stand-in for NeoForge's NeoForgeRegistries: NeoForge's own registries, listed in BuiltInRegistries.REGISTRY.
package net.neoforged.neoforge.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.world.BiomeModifier;

public final class NeoForgeRegistries {
    /**
     * This stub defines only the attachment types registry and adds it to
     * BuiltInRegistries.REGISTRY when the class loads. NeoForge defines many more.
     */
    public static final Registry<AttachmentType<?>> ATTACHMENT_TYPES =
            Registry.register(BuiltInRegistries.REGISTRY, Keys.ATTACHMENT_TYPES.location(), new MappedRegistry<>(Keys.ATTACHMENT_TYPES));

    private NeoForgeRegistries() {
    }

    public static final class Keys {
        public static final ResourceKey<Registry<AttachmentType<?>>> ATTACHMENT_TYPES =
                ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "attachment_types"));
        public static final ResourceKey<Registry<BiomeModifier>> BIOME_MODIFIERS =
                ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("neoforge", "biome_modifier"));

        private Keys() {
        }
    }
}
