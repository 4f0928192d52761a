// Stand-in for Minecraft's TagFile: the contents of one tag JSON ("values": ids and #tags, optional "replace").
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

public record TagFile(List<String> entries, boolean replace) {
    public static final Codec<TagFile> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.listOf().fieldOf("values").forGetter(TagFile::entries),
            Codec.BOOL.optionalFieldOf("replace", false).forGetter(TagFile::replace)
    ).apply(instance, TagFile::new));
}
