// Stand-in for NeoForge's AddTableLootModifier: adds the rolls of another loot table.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Arrays;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemConditions;

public class AddTableLootModifier extends LootModifier {
    public static final MapCodec<AddTableLootModifier> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            LootItemConditions.CODEC.listOf().fieldOf("conditions").forGetter(m -> Arrays.asList(m.conditions)),
            ResourceKey.codec(Registries.LOOT_TABLE).fieldOf("table").forGetter(m -> m.table))
            .apply(i, (conditions, table) -> new AddTableLootModifier(conditions.toArray(LootItemCondition[]::new), table)));
    private final ResourceKey<LootTable> table;

    public AddTableLootModifier(LootItemCondition[] conditions, ResourceKey<LootTable> table) {
        super(conditions);
        this.table = table;
    }

    protected List<ItemStack> doApply(List<ItemStack> generatedLoot, LootContext context) {
        // Stacks go into the list exactly as they are rolled in this stub. NeoForge's modifier
        // first passes them through LootTable.createStackSplitter, which splits stacks above their
        // max size.
        context.getTable(table).getRandomItemsRaw(context, generatedLoot::add);
        return generatedLoot;
    }

    public MapCodec<AddTableLootModifier> codec() {
        return CODEC;
    }
}
