// Stand-in for Minecraft's RecipeProvider: runs buildRecipes and writes data/<ns>/recipe/ and the unlock advancements.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.critereon.InventoryChangeTrigger;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider implements DataProvider {
    private final PackOutput.PathProvider recipePathProvider;
    private final PackOutput.PathProvider advancementPathProvider;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public RecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        this.recipePathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
        this.advancementPathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.registries = registries;
    }

    public CompletableFuture<?> run(CachedOutput output) {
        return registries.thenCompose(lookup -> {
            Set<ResourceLocation> ids = new HashSet<>();
            List<CompletableFuture<?>> writes = new ArrayList<>();
            buildRecipes(new RecipeOutput() {
                public void accept(ResourceLocation id, Recipe<?> recipe, AdvancementHolder advancement) {
                    if (!ids.add(id)) {
                        throw new IllegalStateException("Duplicate recipe " + id);
                    }
                    writes.add(DataProvider.saveStable(output, lookup, Recipe.CODEC, recipe, recipePathProvider.json(id)));
                    if (advancement != null) {
                        writes.add(DataProvider.saveStable(output, lookup, Advancement.CODEC, advancement.value(), advancementPathProvider.json(advancement.id())));
                    }
                }

                public Advancement.Builder advancement() {
                    return Advancement.Builder.advancement().parent(RecipeBuilder.ROOT_RECIPE_ADVANCEMENT);
                }
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    protected abstract void buildRecipes(RecipeOutput output);

    public String getName() {
        return "Recipes";
    }

    protected static String getItemName(ItemLike item) {
        return BuiltInRegistries.ITEM.getKey(item.asItem()).getPath();
    }

    protected static String getHasName(ItemLike item) {
        return "has_" + getItemName(item);
    }

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(ItemLike item) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(item);
    }

    protected static Criterion<InventoryChangeTrigger.TriggerInstance> has(TagKey<Item> tag) {
        return InventoryChangeTrigger.TriggerInstance.hasItems(ItemPredicate.Builder.item().of(tag).build());
    }
}
