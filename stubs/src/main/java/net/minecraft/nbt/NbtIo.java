// Stand-in for Minecraft's NbtIo: reads and writes gzipped binary NBT (structure files, player data, levels).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.GZIPInputStream;

public final class NbtIo {
    private NbtIo() {
    }

    /**
     * Leaves the stream open, while Minecraft's readCompressed closes it when done.
     */
    public static CompoundTag readCompressed(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        if (data.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a compound");
        data.readUTF();
        return (CompoundTag) read(data, Tag.TAG_COMPOUND);
    }

    public static void writeCompressed(CompoundTag tag, OutputStream out) throws IOException {
        try (DataOutputStream data = new DataOutputStream(new GZIPOutputStream(out))) {
            data.writeByte(Tag.TAG_COMPOUND);
            data.writeUTF("");
            write(data, tag);
        }
    }

    private static void write(DataOutput out, Tag tag) throws IOException {
        if (tag instanceof ByteTag t) out.writeByte(t.getAsByte());
        else if (tag instanceof IntTag t) out.writeInt(t.getAsInt());
        else if (tag instanceof LongTag t) out.writeLong(t.getAsLong());
        else if (tag instanceof FloatTag t) out.writeFloat(t.getAsFloat());
        else if (tag instanceof DoubleTag t) out.writeDouble(t.getAsDouble());
        else if (tag instanceof StringTag t) out.writeUTF(t.value());
        else if (tag instanceof IntArrayTag t) {
            out.writeInt(t.getAsIntArray().length);
            for (int v : t.getAsIntArray()) out.writeInt(v);
        } else if (tag instanceof ListTag t) {
            out.writeByte(t.isEmpty() ? 0 : t.get(0).getId());
            out.writeInt(t.size());
            for (Tag e : t) write(out, e);
        } else if (tag instanceof CompoundTag t) {
            for (String key : t.getAllKeys()) {
                out.writeByte(t.get(key).getId());
                out.writeUTF(key);
                write(out, t.get(key));
            }
            out.writeByte(0);
        } else throw new IOException("Unsupported NBT tag " + tag);
    }

    /**
     * Handles only nine tag types. Short, byte-array and long-array tags, which Minecraft
     * supports, fail with an IOException here and in write.
     */
    private static Tag read(DataInput in, byte type) throws IOException {
        switch (type) {
            case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
            case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
            case Tag.TAG_LONG: return LongTag.valueOf(in.readLong());
            case Tag.TAG_FLOAT: return FloatTag.valueOf(in.readFloat());
            case Tag.TAG_DOUBLE: return DoubleTag.valueOf(in.readDouble());
            case Tag.TAG_STRING: return StringTag.valueOf(in.readUTF());
            case Tag.TAG_LIST: {
                byte element = in.readByte();
                ListTag list = new ListTag();
                for (int i = in.readInt(); i > 0; i--) list.add(read(in, element));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag compound = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) compound.put(in.readUTF(), read(in, t));
                return compound;
            }
            case Tag.TAG_INT_ARRAY: {
                int[] values = new int[in.readInt()];
                for (int i = 0; i < values.length; i++) values[i] = in.readInt();
                return new IntArrayTag(values);
            }
            default: throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
