// Stand-in for Minecraft's ItemStack: an item, a count and a map of data components (damage included).
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.jetbrains.annotations.Nullable;

/**
 * Empty stacks are encoded as air with count 0 in this stub, whereas vanilla's codec rejects air.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            Map<String, T> map = new LinkedHashMap<>();
            map.put("id", ops.createString(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()));
            map.put("count", ops.createNumeric(stack.getCount()));
            Map<String, T> saved = new LinkedHashMap<>();
            stack.components.forEach((type, value) -> encode(type, value, ops)
                    .ifPresent(encoded -> saved.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encoded)));
            if (!saved.isEmpty()) {
                map.put("components", ops.createMap(saved));
            }
            return DataResult.success(ops.createMap(map));
        }

        public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            return ops.getMap(input).flatMap(map -> BuiltInRegistries.ITEM.byNameCodec().parse(ops, map.get("id")).flatMap(item -> {
                // This stub keeps any count, but vanilla's codec accepts only 1 to 99.
                ItemStack stack = new ItemStack(item, map.containsKey("count") ? ops.getNumberValue(map.get("count")).getOrThrow().intValue() : 1);
                Map<String, T> saved = map.containsKey("components") ? ops.getMap(map.get("components")).getOrThrow() : Map.of();
                saved.forEach((key, value) -> {
                    DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(key));
                    if (type != null && type.codec() != null) {
                        type.codec().parse(ops, value).result().ifPresent(v -> stack.components.put(type, v));
                    }
                });
                return DataResult.success(stack);
            }));
        }
    };
    private final Item item;
    private int count;
    /**
     * Holds only the components set on this stack; vanilla also falls back to the item's default
     * components, so get, has and getOrDefault see those defaults there but not in this stub.
     */
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(Holder<Item> item) {
        this(item.value(), 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return getItem().builtInRegistryHolder().is(tag);
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public void consume(int amount, @Nullable LivingEntity entity) {
        if (!(entity instanceof Player player && player.getAbilities().instabuild)) {
            shrink(amount);
        }
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copy() {
        return copyWithCount(getCount());
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /**
     * Both limits are read from the item's fields, so a MAX_STACK_SIZE or MAX_DAMAGE component on
     * the stack is ignored here, while vanilla reads those components.
     */
    public int getMaxStackSize() {
        return getItem().maxStackSize;
    }

    public int getMaxDamage() {
        return getItem().maxDamage;
    }

    public boolean isDamageableItem() {
        return getMaxDamage() > 0;
    }

    public int getDamageValue() {
        return getOrDefault(DataComponents.DAMAGE, 0);
    }

    public void setDamageValue(int damage) {
        // A value of zero removes the component instead of storing 0, so has(DAMAGE) is false on
        // an unworn stack here; vanilla keeps a default damage of 0.
        int clamped = Math.max(0, Math.min(damage, getMaxDamage()));
        set(DataComponents.DAMAGE, clamped == 0 ? null : clamped);
    }

    /**
     * This stub applies no enchantment reduction of the damage and sends no break callback to the
     * entity, both of which vanilla does.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (!isDamageableItem() || entity.level().isClientSide()
                || entity instanceof Player player && player.getAbilities().instabuild) {
            return;
        }
        int damage = getDamageValue() + amount;
        setDamageValue(damage);
        if (damage >= getMaxDamage()) {
            shrink(1);
            setDamageValue(0);
        }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T get(Supplier<? extends DataComponentType<? extends T>> type) {
        return get(type.get());
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = get(type);
        return value == null ? defaultValue : value;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public <T> T set(Supplier<? extends DataComponentType<? super T>> type, @Nullable T value) {
        return set(type.get(), value);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) components.remove(type);
    }

    public <T> T remove(Supplier<? extends DataComponentType<? extends T>> type) {
        return remove(type.get());
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    public boolean has(Supplier<? extends DataComponentType<?>> type) {
        return has(type.get());
    }

    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : Component.translatable(getItem().getDescriptionId());
    }

    /**
     * Builds only the name, the item's own lines and the event; vanilla also adds lines such as
     * enchantments and attribute modifiers.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(getHoverName()));
        getItem().appendHoverText(this, context, lines, flag);
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    /**
     * Calls the item directly, without vanilla's adventure-mode check and its use statistic.
     */
    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) {
        return getItem().finishUsingItem(this, level, entity);
    }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) {
        getItem().releaseUsing(this, level, entity, timeLeft);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    public UseAnim getUseAnimation() {
        return getItem().getUseAnimation(this);
    }

    public void inventoryTick(Level level, Entity entity, int slotId, boolean isSelected) {
        if (!isEmpty()) {
            getItem().inventoryTick(this, level, entity, slotId, isSelected);
        }
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return getItem().isCorrectToolForDrops(this, state);
    }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player miner) {
        getItem().mineBlock(this, level, state, pos, miner);
    }

    /**
     * Reads the item's field and adds no enchantment modifiers; vanilla uses the stack's
     * ATTRIBUTE_MODIFIERS component.
     */
    public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        getItem().attributeModifiers.modifiers().stream().filter(entry -> entry.slot() == slot)
                .forEach(entry -> action.accept(entry.attribute(), entry.modifier()));
    }

    public boolean hurtEnemy(LivingEntity target, LivingEntity attacker) {
        return getItem().hurtEnemy(this, target, attacker);
    }

    public void postHurtEnemy(LivingEntity target, LivingEntity attacker) {
        getItem().postHurtEnemy(this, target, attacker);
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && a.components.equals(b.components);
    }

    /**
     * An empty stack is written as air with count 0, where vanilla throws.
     */
    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", BuiltInRegistries.ITEM.getKey(getItem()).toString());
        tag.putInt("count", getCount());
        CompoundTag saved = new CompoundTag();
        components.forEach((type, value) -> encode(type, value)
                .ifPresent(encoded -> saved.put(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type).toString(), encoded)));
        if (!saved.isEmpty()) {
            tag.put("components", saved);
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static <T, R> Optional<R> encode(DataComponentType<T> type, Object value, DynamicOps<R> ops) {
        return type.codec() == null ? Optional.empty() : type.codec().encodeStart(ops, (T) value).result();
    }

    @SuppressWarnings("unchecked")
    private static <T> Optional<Tag> encode(DataComponentType<T> type, Object value) {
        return type.codec() == null ? Optional.empty() : type.codec().encodeStart(NbtOps.INSTANCE, (T) value).result();
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        if (!(tag instanceof CompoundTag compound)) {
            return Optional.empty();
        }
        ResourceLocation id = ResourceLocation.tryParse(compound.getString("id"));
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) {
            return Optional.empty();
        }
        // A missing count reads as 0, so the stack is empty and parse returns empty; vanilla's
        // codec defaults the count to 1.
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), compound.getInt("count"));
        CompoundTag saved = compound.getCompound("components");
        for (String key : saved.getAllKeys()) {
            DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(ResourceLocation.parse(key));
            if (type != null && type.codec() != null) {
                type.codec().parse(NbtOps.INSTANCE, saved.get(key)).result()
                        .ifPresent(value -> stack.components.put(type, value));
            }
        }
        return stack.isEmpty() ? Optional.empty() : Optional.of(stack);
    }

    @Override
    public String toString() {
        return getCount() + " " + BuiltInRegistries.ITEM.getKey(getItem());
    }
}
