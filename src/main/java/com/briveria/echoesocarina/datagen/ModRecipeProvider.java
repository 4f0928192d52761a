/*
 * Generates the mod's crafting, smelting and blasting recipes as data. buildRecipes is the only
 * entry point. It adds the paired rupee conversions and the ore cooking recipes, hands off to the
 * weapon, tool and magic helpers, and then adds a few one-off recipes. The helpers keep no state
 * and each saves its builders straight into the RecipeOutput passed down to it. Recipes that share
 * a result item get explicit ids built by recipeId from item names, so they do not clash with the
 * default id taken from the result.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.item.RupeeValued;
import com.briveria.echoesocarina.journal.HeroJournal;
import com.briveria.echoesocarina.registry.ModItems;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.ShapedRecipeBuilder;
import net.minecraft.data.recipes.ShapelessRecipeBuilder;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.Tags;

final class ModRecipeProvider extends RecipeProvider {
    /**
     * Experience granted per cooked ore, shared by the smelting and blasting variants so both give
     * the same reward.
     */
    private static final float RUPEE_ORE_SMELTING_XP = 0.1F;
    /**
     * At 20 ticks per second this is ten seconds in a furnace.
     */
    private static final int SMELTING_TIME_TICKS = 200;
    /**
     * Half the smelting time, so a blast furnace cooks the same ore twice as fast.
     */
    private static final int BLASTING_TIME_TICKS = 100;
    /**
     * Size of the output stack from one craft, not an ingredient count.
     */
    private static final int SLINGSHOT_SEEDS_PER_CRAFT = 4;
    private static final int BOMBS_PER_CRAFT = 2;
    /**
     * Number of small jars consumed by one shapeless craft; no recipe here turns a large jar back
     * into small ones.
     */
    private static final int SMALL_JARS_PER_LARGE_JAR = 4;

    /**
     * The lookup future is only handed to the base class, which resolves it before calling
     * buildRecipes.
     */
    ModRecipeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider);
    }

    @Override
    protected void buildRecipes(RecipeOutput recipeOutput) {
        // Chaining green to blue and blue to red means blue is both a conversion result and a
        // conversion ingredient.
        rupeeConversion(recipeOutput, ModItems.GREEN_RUPEE.get(), ModItems.BLUE_RUPEE.get());
        // rupeeConversion throws if the two rupee values are not an exact multiple, so a bad value
        // change stops data generation instead of writing a lopsided recipe.
        rupeeConversion(recipeOutput, ModItems.BLUE_RUPEE.get(), ModItems.RED_RUPEE.get());
        // The ore entries are passed without get(), which the List<ItemLike> type accepts only
        // because they are ItemLike themselves.
        List<ItemLike> greenRupeeOres = List.of(
                ModItems.GREEN_RUPEE_ORE,
                ModItems.DEEPSLATE_GREEN_RUPEE_ORE);
        oreCookingRecipes(recipeOutput, greenRupeeOres, ModItems.GREEN_RUPEE.get());

        weaponRecipes(recipeOutput);
        toolRecipes(recipeOutput);
        magicRecipes(recipeOutput);

        // Saved under the explicit hero_journal id rather than an id derived from the result.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, HeroJournal.create())
                .requires(Items.BOOK)
                .requires(ModItems.GREEN_RUPEE.get())
                .unlockedBy(getHasName(ModItems.GREEN_RUPEE.get()), has(ModItems.GREEN_RUPEE.get()))
                .save(recipeOutput, EchoesOcarinaMod.id("hero_journal"));

        // Tripwire hook over chain down the middle, with a blue rupee flanked by two ingots from
        // the iron tag on the bottom row.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.GRAPPLING_HOOK.get())
                .pattern(" H ")
                .pattern(" C ")
                .pattern("IRI")
                .define('H', Items.TRIPWIRE_HOOK)
                .define('C', Items.CHAIN)
                .define('I', Tags.Items.INGOTS_IRON)
                .define('R', ModItems.BLUE_RUPEE.get())
                .unlockedBy(getHasName(ModItems.BLUE_RUPEE.get()), has(ModItems.BLUE_RUPEE.get()))
                .save(recipeOutput);

        // Four clay balls in a plus shape around one lapis from the tag, with the corners left
        // empty.
        ShapedRecipeBuilder.shaped(RecipeCategory.TOOLS, ModItems.OCARINA.get())
                .pattern(" C ")
                .pattern("CLC")
                .pattern(" C ")
                .define('C', Items.CLAY_BALL)
                .define('L', Tags.Items.GEMS_LAPIS)
                .unlockedBy("has_clay_ball", has(Items.CLAY_BALL))
                .save(recipeOutput);
    }

    /**
     * The three medallions differ only in their side and edge ingredients; the two jar recipes
     * follow.
     */
    private static void magicRecipes(RecipeOutput recipeOutput) {
        medallion(recipeOutput, ModItems.FLAME_SPELL.get(),
                Ingredient.of(Items.BLAZE_POWDER),
                Ingredient.of(Items.BLAZE_ROD));
        medallion(recipeOutput, ModItems.WIND_SPELL.get(),
                Ingredient.of(Tags.Items.FEATHERS),
                Ingredient.of(Tags.Items.ENDER_PEARLS));
        medallion(recipeOutput, ModItems.CRYSTAL_SPELL.get(),
                Ingredient.of(Items.AMETHYST_SHARD),
                Ingredient.of(Tags.Items.GEMS_DIAMOND));

        // Three different ingredients in any arrangement; the lapis and glowstone slots accept
        // anything in their tags.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.BREWING, ModItems.SMALL_MAGIC_JAR.get())
                .requires(Items.GLASS_BOTTLE)
                .requires(Tags.Items.GEMS_LAPIS)
                .requires(Tags.Items.DUSTS_GLOWSTONE)
                .unlockedBy("has_lapis", has(Tags.Items.GEMS_LAPIS))
                .save(recipeOutput);

        // The second argument to requires repeats the small jar four times rather than setting an
        // output count.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.BREWING, ModItems.LARGE_MAGIC_JAR.get())
                .requires(ModItems.SMALL_MAGIC_JAR.get(), SMALL_JARS_PER_LARGE_JAR)
                .unlockedBy(getHasName(ModItems.SMALL_MAGIC_JAR.get()), has(ModItems.SMALL_MAGIC_JAR.get()))
                .save(recipeOutput);
    }

    /**
     * Gold ingots fill the corners, the edge ingredient sits above and below the centre, the side
     * ingredient sits left and right, and a red rupee takes the middle. Every medallion unlocks on
     * having a red rupee.
     */
    private static void medallion(RecipeOutput recipeOutput, ItemLike result,
                                  Ingredient side, Ingredient edge) {
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, result)
                .pattern("GEG")
                .pattern("SRS")
                .pattern("GEG")
                .define('G', Tags.Items.INGOTS_GOLD)
                .define('S', side)
                .define('E', edge)
                .define('R', ModItems.RED_RUPEE.get())
                .unlockedBy(getHasName(ModItems.RED_RUPEE.get()), has(ModItems.RED_RUPEE.get()))
                .save(recipeOutput);
    }

    private static void toolRecipes(RecipeOutput recipeOutput) {
        // Y shape: sticks in the top corners and down the centre column, with string from the tag
        // between the top two.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SLINGSHOT.get())
                .pattern("STS")
                .pattern(" S ")
                .pattern(" S ")
                .define('S', ModItems.SNAPPER_STICK.get())
                .define('T', Tags.Items.STRINGS)
                .unlockedBy(getHasName(ModItems.SNAPPER_STICK.get()), has(ModItems.SNAPPER_STICK.get()))
                .save(recipeOutput);

        // One snapper stick and one wheat seed yield a stack of four.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.COMBAT, ModItems.SLINGSHOT_SEEDS.get(), SLINGSHOT_SEEDS_PER_CRAFT)
                .requires(ModItems.SNAPPER_STICK.get())
                .requires(Items.WHEAT_SEEDS)
                .unlockedBy(getHasName(ModItems.SNAPPER_STICK.get()), has(ModItems.SNAPPER_STICK.get()))
                .save(recipeOutput);

        // Three planks in an L that fits the 2x2 inventory crafting grid; any plank in the tag
        // works.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.BOOMERANG.get())
                .pattern("PP")
                .pattern("P ")
                .define('P', ItemTags.PLANKS)
                .unlockedBy("has_planks", has(ItemTags.PLANKS))
                .save(recipeOutput);

        // The gunpowder tag is required twice, so each craft takes two gunpowder, one clay ball
        // and one string and gives two bombs.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.COMBAT, ModItems.BOMB.get(), BOMBS_PER_CRAFT)
                .requires(Tags.Items.GUNPOWDERS)
                .requires(Tags.Items.GUNPOWDERS)
                .requires(Items.CLAY_BALL)
                .requires(Tags.Items.STRINGS)
                .unlockedBy("has_gunpowder", has(Tags.Items.GUNPOWDERS))
                .save(recipeOutput);
    }

    private static void weaponRecipes(RecipeOutput recipeOutput) {
        // Two iron ingots form the blade, and a wooden rod hilt sits between two green rupees as
        // the guard.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SYLVAN_SWORD.get())
                .pattern(" I ")
                .pattern(" I ")
                .pattern("RSR")
                .define('I', Tags.Items.INGOTS_IRON)
                .define('R', ModItems.GREEN_RUPEE.get())
                .define('S', Tags.Items.RODS_WOODEN)
                .unlockedBy(getHasName(ModItems.GREEN_RUPEE.get()), has(ModItems.GREEN_RUPEE.get()))
                .save(recipeOutput);

        // Planks in a shield outline with a wooden rod in the top centre.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.SYLVAN_SHIELD.get())
                .pattern("WSW")
                .pattern("WWW")
                .pattern(" W ")
                .define('W', ItemTags.PLANKS)
                .define('S', Tags.Items.RODS_WOODEN)
                .unlockedBy("has_planks", has(ItemTags.PLANKS))
                .save(recipeOutput);

        // Iron frame with blue dye at the top and a red rupee in the centre.
        ShapedRecipeBuilder.shaped(RecipeCategory.COMBAT, ModItems.ROYAL_SHIELD.get())
                .pattern("IBI")
                .pattern("IRI")
                .pattern(" I ")
                .define('I', Tags.Items.INGOTS_IRON)
                .define('B', Tags.Items.DYES_BLUE)
                .define('R', ModItems.RED_RUPEE.get())
                .unlockedBy(getHasName(ModItems.RED_RUPEE.get()), has(ModItems.RED_RUPEE.get()))
                .save(recipeOutput);
    }

    /**
     * The bound requires each item to be both an ItemLike and RupeeValued, so the exchange rate
     * comes from the items' own values. For example, values of 1 and 5 would give a ratio of 5:
     * five smaller rupees craft one bigger, and one bigger crafts five smaller.
     */
    private static <T extends ItemLike & RupeeValued> void rupeeConversion(RecipeOutput recipeOutput,
                                                                          T smaller, T bigger) {
        // Integer division truncates, so the remainder test below is needed. With values of 4 and
        // 10 the ratio would be 2, but 10 % 4 is 2, so it throws. A smaller value of zero raises
        // ArithmeticException here.
        int ratio = bigger.getRupeeValue() / smaller.getRupeeValue();
        // A ratio of 1 or less means the values are equal or reversed, which would give a
        // one-for-one or zero-ingredient recipe.
        if (ratio <= 1 || bigger.getRupeeValue() % smaller.getRupeeValue() != 0) {
            throw new IllegalStateException("Rupee values must be exact multiples: "
                    + smaller + " -> " + bigger);
        }

        // Explicit ids give each direction its own name; without them the two directions of this
        // call, and any other recipe for the same result, would share a default id.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, bigger)
                .requires(smaller, ratio)
                .unlockedBy(getHasName(smaller), has(smaller))
                .save(recipeOutput, conversionId(bigger, smaller));

        // The ratio is used here as the output count, so splitting returns exactly what merging
        // took.
        ShapelessRecipeBuilder.shapeless(RecipeCategory.MISC, smaller, ratio)
                .requires(bigger)
                .unlockedBy(getHasName(bigger), has(bigger))
                .save(recipeOutput, conversionId(smaller, bigger));
    }

    /**
     * Each ore gets both a smelting and a blasting recipe built from the same Ingredient; only the
     * cooking time differs.
     */
    private static void oreCookingRecipes(RecipeOutput recipeOutput, List<ItemLike> ores, ItemLike result) {
        for (ItemLike ore : ores) {
            Ingredient ingredient = Ingredient.of(ore);
            saveCooking(recipeOutput, SimpleCookingRecipeBuilder.smelting(ingredient, RecipeCategory.MISC,
                            result, RUPEE_ORE_SMELTING_XP, SMELTING_TIME_TICKS),
                    ore, result, "_from_smelting_");

            saveCooking(recipeOutput, SimpleCookingRecipeBuilder.blasting(ingredient, RecipeCategory.MISC,
                            result, RUPEE_ORE_SMELTING_XP, BLASTING_TIME_TICKS),
                    ore, result, "_from_blasting_");
        }
    }

    /**
     * Grouping by the result's name lets the recipe book show every cooking recipe for the same
     * output as one entry.
     */
    private static void saveCooking(RecipeOutput recipeOutput, SimpleCookingRecipeBuilder builder,
                                    ItemLike ore, ItemLike result, String infix) {
        // For a result named green_rupee and an ore named green_rupee_ore, the smelting id would
        // be green_rupee_from_smelting_green_rupee_ore.
        builder.group(getItemName(result))
                .unlockedBy(getHasName(ore), has(ore))
                .save(recipeOutput, recipeId(result, infix, ore));
    }

    /**
     * Conversions use the plain _from_ infix, which keeps their ids apart from the cooking ids
     * that carry a method name.
     */
    private static ResourceLocation conversionId(ItemLike result, ItemLike ingredient) {
        return recipeId(result, "_from_", ingredient);
    }

    /**
     * The three parts are joined with no separator of their own, so each infix must carry its own
     * leading and trailing underscores.
     */
    private static ResourceLocation recipeId(ItemLike result, String infix, ItemLike ingredient) {
        return EchoesOcarinaMod.id(getItemName(result) + infix + getItemName(ingredient));
    }
}
