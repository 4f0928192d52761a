// Stand-in for Minecraft's EntityTypeTagsProvider: entity type tags filled with entity types.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class EntityTypeTagsProvider extends IntrinsicHolderTagsProvider<EntityType<?>> {
    public EntityTypeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, ExistingFileHelper fileHelper) {
        super(output, Registries.ENTITY_TYPE, lookupProvider, type -> BuiltInRegistries.ENTITY_TYPE.getResourceKey(type).orElseThrow(), modId, fileHelper);
    }
}
