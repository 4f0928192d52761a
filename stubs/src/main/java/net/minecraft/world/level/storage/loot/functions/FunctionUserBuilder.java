// Stand-in for Minecraft's FunctionUserBuilder: a loot builder that takes item functions.
package net.minecraft.world.level.storage.loot.functions;

public interface FunctionUserBuilder<T extends FunctionUserBuilder<T>> {
    T apply(LootItemFunction.Builder function);

    @SuppressWarnings("unchecked")
    default T unwrap() {
        return (T) this;
    }
}
