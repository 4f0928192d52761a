// Stand-in for NeoForge's ItemModelProvider: item models, with the flat, handheld and spawn egg shapes.
package net.neoforged.neoforge.client.model.generators;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider extends ModelProvider<ItemModelBuilder> {
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "item", ItemModelBuilder::new, existingFileHelper);
    }

    public ItemModelBuilder basicItem(Item item) {
        return flat(item, "item/generated");
    }

    public ItemModelBuilder handheldItem(Item item) {
        return flat(item, "item/handheld");
    }

    public ItemModelBuilder spawnEggItem(Item item) {
        return withExistingParent(id(item).toString(), mcLoc("item/template_spawn_egg"));
    }

    private ItemModelBuilder flat(Item item, String parent) {
        ResourceLocation id = id(item);
        return getBuilder(id.toString()).parent(new ModelFile.UncheckedModelFile(mcLoc(parent)))
                .texture("layer0", ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath()));
    }

    private static ResourceLocation id(Item item) {
        return BuiltInRegistries.ITEM.getKey(item);
    }

    @Override
    public String getName() {
        return "Item Models: " + modid;
    }
}
