// Stand-in for Minecraft's NbtIo: reads the gzipped binary NBT of structure files into tags.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class NbtIo {
    private NbtIo() {
    }

    public static CompoundTag readCompressed(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)));
        if (data.readByte() != Tag.TAG_COMPOUND) throw new IOException("Root tag must be a compound");
        data.readUTF();
        return (CompoundTag) read(data, Tag.TAG_COMPOUND);
    }

    private static Tag read(DataInput in, byte type) throws IOException {
        switch (type) {
            case Tag.TAG_BYTE: return ByteTag.valueOf(in.readByte());
            case Tag.TAG_INT: return IntTag.valueOf(in.readInt());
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
