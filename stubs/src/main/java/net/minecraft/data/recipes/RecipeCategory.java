// Stand-in for Minecraft's RecipeCategory: the recipe book tab, naming the recipe-advancement folder and book category.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    TOOLS("tools", "equipment"), COMBAT("combat", "equipment"), BREWING("brewing", "misc"), MISC("misc", "misc");

    private final String folderName;
    final String craftingBookCategory;

    RecipeCategory(String folderName, String craftingBookCategory) {
        this.folderName = folderName;
        this.craftingBookCategory = craftingBookCategory;
    }

    public String getFolderName() {
        return folderName;
    }
}
