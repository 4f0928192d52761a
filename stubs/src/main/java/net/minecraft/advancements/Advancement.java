// Stand-in for Minecraft's Advancement: parent, display, rewards, criteria and requirements; Builder saves holders.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

/**
 * The record has no telemetry flag or name, unlike Minecraft's Advancement, so the codec neither
 * writes nor reads sends_telemetry_event.
 */
public record Advancement(Optional<ResourceLocation> parent, Optional<DisplayInfo> display, AdvancementRewards rewards,
        Map<String, Criterion<?>> criteria, AdvancementRequirements requirements) {
    /**
     * No check ties requirements to the criteria names here, while Minecraft's codec validates
     * them against the criteria.
     */
    public static final Codec<Advancement> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.CODEC.optionalFieldOf("parent").forGetter(Advancement::parent),
            DisplayInfo.CODEC.optionalFieldOf("display").forGetter(Advancement::display),
            AdvancementRewards.CODEC.optionalFieldOf("rewards", AdvancementRewards.EMPTY).forGetter(Advancement::rewards),
            Codec.unboundedMap(Codec.STRING, Criterion.CODEC).fieldOf("criteria").forGetter(Advancement::criteria),
            AdvancementRequirements.CODEC.fieldOf("requirements").forGetter(Advancement::requirements)).apply(i, Advancement::new));

    public static class Builder {
        private Optional<ResourceLocation> parent = Optional.empty();
        private Optional<DisplayInfo> display = Optional.empty();
        private AdvancementRewards rewards = AdvancementRewards.EMPTY;
        private final Map<String, Criterion<?>> criteria = new LinkedHashMap<>();
        private AdvancementRequirements requirements;

        public static Builder advancement() {
            return new Builder();
        }

        public Builder parent(AdvancementHolder parent) {
            return parent(parent.id());
        }

        public Builder parent(ResourceLocation parent) {
            this.parent = Optional.of(parent);
            return this;
        }

        public Builder display(ItemLike icon, Component title, Component description, @Nullable ResourceLocation background,
                AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
            display = Optional.of(new DisplayInfo(new ItemStack(icon.asItem()), title, description, Optional.ofNullable(background),
                    type, showToast, announceChat, hidden));
            return this;
        }

        public Builder rewards(AdvancementRewards rewards) {
            this.rewards = rewards;
            return this;
        }

        public Builder addCriterion(String name, Criterion<?> criterion) {
            if (criteria.put(name, criterion) != null) {
                throw new IllegalArgumentException("Duplicate criterion " + name);
            }
            return this;
        }

        public Builder requirements(AdvancementRequirements requirements) {
            this.requirements = requirements;
            return this;
        }

        public AdvancementHolder build(ResourceLocation id) {
            AdvancementRequirements required = requirements != null ? requirements : AdvancementRequirements.allOf(criteria.keySet());
            return new AdvancementHolder(id, new Advancement(parent, display, rewards, Map.copyOf(criteria), required));
        }

        public AdvancementHolder save(Consumer<AdvancementHolder> output, String id) {
            AdvancementHolder holder = build(ResourceLocation.parse(id));
            output.accept(holder);
            return holder;
        }
    }
}
