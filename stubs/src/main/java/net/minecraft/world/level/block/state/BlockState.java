// Stand-in for Minecraft's BlockState: a block with one value for each of its properties (canonical per block).
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;

public final class BlockState {
    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public static final Codec<BlockState> CODEC = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.BLOCK.byNameCodec().fieldOf("Name").forGetter(BlockState::getBlock),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(BlockState::propertyNames))
            .apply(i, BlockState::withPropertyNames));

    private Map<String, String> propertyNames() {
        Map<String, String> names = new TreeMap<>();
        values.forEach((property, value) -> names.put(property.getName(), name(property, value)));
        return names;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }

    private static BlockState withPropertyNames(Block block, Map<String, String> names) {
        BlockState state = block.defaultBlockState();
        for (Property<?> property : state.values.keySet()) {
            if (names.containsKey(property.getName())) state = state.withNamed(property, names.get(property.getName()));
        }
        return state;
    }

    private <T extends Comparable<T>> BlockState withNamed(Property<T> property, String name) {
        return property.getValue(name).map(value -> setValue(property, value)).orElse(this);
    }

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = values;
    }

    public Block getBlock() {
        return owner;
    }

    public boolean is(Block block) {
        return owner == block;
    }

    public boolean is(TagKey<Block> tag) {
        return owner.builtInRegistryHolder().is(tag);
    }

    public boolean isAir() {
        return owner.properties.isAir;
    }

    public boolean canBeReplaced() {
        return owner.properties.replaceable;
    }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return owner.defaultDestroyTime();
    }

    public boolean requiresCorrectToolForDrops() {
        return owner.properties.requiresCorrectToolForDrops;
    }

    /**
     * Here it is just the collision flag; Minecraft instead derives it from whether the state
     * counts as solid.
     */
    public boolean blocksMotion() {
        return owner.properties.hasCollision;
    }

    /**
     * Liquid blocks always give the fluid's default state here; Minecraft picks it by the block's
     * level, and waterlogged blocks give water.
     */
    public FluidState getFluidState() {
        return (owner instanceof LiquidBlock liquid ? liquid.getFluid() : Fluids.EMPTY).defaultFluidState();
    }

    public int getLightEmission() {
        return owner.properties.lightEmission.applyAsInt(this);
    }

    public boolean hasProperty(Property<?> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T getValue(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return property.getValueClass().cast(value);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        }
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return owner.getStateDefinition().getState(changed);
    }

    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
        return owner.useWithoutItem(this, level, hitResult.getBlockPos(), player, hitResult);
    }

    public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand,
            BlockHitResult hitResult) {
        return owner.useItemOn(stack, this, level, hitResult.getBlockPos(), player, hand, hitResult);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(owner.toString());
        values.forEach((property, value) -> text.append(text.indexOf("[") < 0 ? "[" : ",").append(property.getName())
                .append('=').append(name(property, value)));
        return values.isEmpty() ? text.toString() : text.append(']').toString();
    }
}
