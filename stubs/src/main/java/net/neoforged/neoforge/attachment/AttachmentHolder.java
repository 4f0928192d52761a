// Stand-in for NeoForge's AttachmentHolder: attachment values in a map, created from their defaults on first read, saved through their codecs.
package net.neoforged.neoforge.attachment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    @Override
    public boolean hasData(AttachmentType<?> type) {
        return attachments.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.defaultValue.get());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T setData(AttachmentType<T> type, T data) {
        // A null value is stored here, unlike NeoForge, which rejects null attachment data.
        return (T) attachments.put(type, data);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T removeData(AttachmentType<T> type) {
        return (T) attachments.remove(type);
    }

    public CompoundTag serializeAttachments() {
        CompoundTag tag = new CompoundTag();
        attachments.forEach((type, value) -> {
            if (type.codec != null) {
                tag.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), encode(type, value));
            }
        });
        return tag;
    }

    public void deserializeAttachments(CompoundTag tag) {
        for (String key : tag.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
            if (type != null && type.codec != null) {
                attachments.put(type, type.codec.parse(NbtOps.INSTANCE, tag.get(key)).getOrThrow());
            }
        }
    }

    public void copyAttachmentsFrom(AttachmentHolder old, boolean death) {
        old.attachments.forEach((type, value) -> {
            if (type.codec != null && (type.copyOnDeath || !death)) {
                attachments.put(type, type.codec.parse(NbtOps.INSTANCE, encode(type, value)).getOrThrow());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> Tag encode(AttachmentType<T> type, Object value) {
        return type.codec.encodeStart(NbtOps.INSTANCE, (T) value).getOrThrow();
    }
}
