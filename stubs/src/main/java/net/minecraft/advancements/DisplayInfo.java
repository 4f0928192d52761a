// Stand-in for Minecraft's DisplayInfo: how an advancement shows (icon, title, description, frame, toast, chat).
package net.minecraft.advancements;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * There is no x or y position here, unlike Minecraft's DisplayInfo, which keeps a settable layout
 * position.
 */
public record DisplayInfo(ItemStack icon, Component title, Component description, Optional<ResourceLocation> background,
        AdvancementType type, boolean showToast, boolean announceChat, boolean hidden) {
    private static final Codec<Component> COMPONENT = new Codec<>() {
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Component input) {
            return ops == JsonOps.INSTANCE ? DataResult.success((T) JsonParser.parseString(ComponentSerialization.toJson(input)))
                    : ComponentSerialization.CODEC.encodeStart(ops, input);
        }

        public <T> DataResult<Component> parse(DynamicOps<T> ops, T input) {
            return input instanceof JsonElement json && !json.isJsonPrimitive() ? DataResult.success(ComponentSerialization.fromJson(json.toString()))
                    : ComponentSerialization.CODEC.parse(ops, input);
        }
    };
    public static final Codec<DisplayInfo> CODEC = RecordCodecBuilder.create(i -> i.group(
            ItemStack.CODEC.fieldOf("icon").forGetter(DisplayInfo::icon),
            COMPONENT.fieldOf("title").forGetter(DisplayInfo::title),
            COMPONENT.fieldOf("description").forGetter(DisplayInfo::description),
            ResourceLocation.CODEC.optionalFieldOf("background").forGetter(DisplayInfo::background),
            AdvancementType.CODEC.optionalFieldOf("frame", AdvancementType.TASK).forGetter(DisplayInfo::type),
            Codec.BOOL.optionalFieldOf("show_toast", true).forGetter(DisplayInfo::showToast),
            Codec.BOOL.optionalFieldOf("announce_to_chat", true).forGetter(DisplayInfo::announceChat),
            Codec.BOOL.optionalFieldOf("hidden", false).forGetter(DisplayInfo::hidden)).apply(i, DisplayInfo::new));
}
