// Stand-in for Minecraft's BuiltInRegistries: the static registries, all listed in REGISTRY.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public final class BuiltInRegistries {
    public static final MappedRegistry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(Registries.ROOT_REGISTRY_NAME));
    public static final DefaultedMappedRegistry<Item> ITEM = add(new DefaultedMappedRegistry<>("air", Registries.ITEM));
    public static final DefaultedMappedRegistry<Block> BLOCK = add(new DefaultedMappedRegistry<>("air", Registries.BLOCK));
    /**
     * A plain registry here, so a missing key gets no default, while Minecraft's entity type
     * registry is defaulted to pig.
     */
    public static final MappedRegistry<EntityType<?>> ENTITY_TYPE = add(new MappedRegistry<>(Registries.ENTITY_TYPE));
    public static final MappedRegistry<SoundEvent> SOUND_EVENT = add(new MappedRegistry<>(Registries.SOUND_EVENT));
    public static final MappedRegistry<MobEffect> MOB_EFFECT = add(new MappedRegistry<>(Registries.MOB_EFFECT));
    public static final MappedRegistry<Attribute> ATTRIBUTE = add(new MappedRegistry<>(Registries.ATTRIBUTE));
    public static final MappedRegistry<CreativeModeTab> CREATIVE_MODE_TAB = add(new MappedRegistry<>(Registries.CREATIVE_MODE_TAB));
    public static final MappedRegistry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE));
    public static final MappedRegistry<ParticleType<?>> PARTICLE_TYPE = add(new MappedRegistry<>(Registries.PARTICLE_TYPE));
    public static final MappedRegistry<StructureType<?>> STRUCTURE_TYPE = add(new MappedRegistry<>(Registries.STRUCTURE_TYPE));
    public static final MappedRegistry<StructurePieceType> STRUCTURE_PIECE = add(new MappedRegistry<>(Registries.STRUCTURE_PIECE));

    private BuiltInRegistries() {
    }

    private static <R extends Registry<?>> R add(R registry) {
        REGISTRY.register(ResourceKey.create(REGISTRY.key(), registry.key().location()), registry);
        return registry;
    }
}
