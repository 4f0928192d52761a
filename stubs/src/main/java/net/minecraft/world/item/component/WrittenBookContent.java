// Stand-in for Minecraft's WrittenBookContent: title, author, generation and pages of a written book.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.network.Filterable;

public record WrittenBookContent(Filterable<String> title, String author, int generation,
        List<Filterable<Component>> pages, boolean resolved) {
    /**
     * Any generation and title length are accepted here; vanilla limits generation to 0 through 3
     * and the title to 32 characters.
     */
    public static final Codec<WrittenBookContent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Filterable.codec(Codec.STRING).fieldOf("title").forGetter(WrittenBookContent::title),
            Codec.STRING.fieldOf("author").forGetter(WrittenBookContent::author),
            Codec.INT.optionalFieldOf("generation", 0).forGetter(WrittenBookContent::generation),
            Filterable.codec(ComponentSerialization.CODEC).listOf().optionalFieldOf("pages", List.of())
                    .forGetter(WrittenBookContent::pages),
            Codec.BOOL.optionalFieldOf("resolved", false).forGetter(WrittenBookContent::resolved))
            .apply(instance, WrittenBookContent::new));
    public static final StreamCodec<RegistryFriendlyByteBuf, WrittenBookContent> STREAM_CODEC =
            ByteBufCodecs.fromCodecWithRegistries(CODEC);
}
