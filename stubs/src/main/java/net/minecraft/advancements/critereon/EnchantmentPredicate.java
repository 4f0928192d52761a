// Stand-in for Minecraft's EnchantmentPredicate: an enchantment and the levels it must have.
package net.minecraft.advancements.critereon;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public record EnchantmentPredicate(ResourceKey<Enchantment> enchantment, MinMaxBounds.Ints level) {
    /**
     * Both fields are required here, while Minecraft's codec makes enchantments and levels
     * optional.
     */
    public static final Codec<EnchantmentPredicate> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceKey.codec(Registries.ENCHANTMENT).fieldOf("enchantments").forGetter(EnchantmentPredicate::enchantment),
            MinMaxBounds.Ints.CODEC.fieldOf("levels").forGetter(EnchantmentPredicate::level)).apply(i, EnchantmentPredicate::new));
}
