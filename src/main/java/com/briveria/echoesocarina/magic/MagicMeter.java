package com.briveria.echoesocarina.magic;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Quantité de magie d'un joueur : type de valeur pur, persisté par [ModAttachments] et envoyé au
 * client par [com.briveria.echoesocarina.network.MagicSyncPayload].
 */
public record MagicMeter(float current, float max) {

    /**
     * The names "current" and "max" are the saved keys. Renaming them stops existing saves from
     * decoding.
     */
    public static final Codec<MagicMeter> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    Codec.FLOAT.fieldOf("current").forGetter(MagicMeter::current),
                    Codec.FLOAT.fieldOf("max").forGetter(MagicMeter::max))
            .apply(instance, MagicMeter::new));

    /**
     * Field order current then max must be the same for encoding and decoding.
     */
    public static final StreamCodec<ByteBuf, MagicMeter> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.FLOAT, MagicMeter::current,
            ByteBufCodecs.FLOAT, MagicMeter::max,
            MagicMeter::new);

    public MagicMeter {
        // Also runs during decoding, so a saved or received meter outside these rules throws.
        if (max <= 0) {
            throw new IllegalArgumentException("Magic capacity must be strictly positive: " + max);
        }
        if (current < 0 || current > max) {
            throw new IllegalArgumentException("Magic must be in [0, " + max + "]: " + current);
        }
    }

    public static MagicMeter full(float max) {
        return new MagicMeter(max, max);
    }

    public MagicMeter withCurrent(float newCurrent) {
        // Clamps before building. With max 20, 25 becomes 20 and -3 becomes 0.
        return new MagicMeter(Math.max(0, Math.min(max, newCurrent)), max);
    }

    /** Change le plafond, en ramenant la jauge sous le nouveau plafond si besoin. */
    public MagicMeter withMax(float newMax) {
        // Example: 15/20 with a new max of 10 becomes 10/10, while a new max of 30 gives 15/30. A
        // new max of zero or less throws.
        return new MagicMeter(Math.min(current, newMax), newMax);
    }

    /** Niveau de la barre du HUD, entre 0 (vidée) et 1 (comblée). */
    public float fraction() {
        // max is always positive, so this never divides by zero. Example: 5/20 gives 0.25.
        return current / max;
    }

    public boolean isFull() {
        // current never goes above max, so this is true only when the two are equal.
        return current >= max;
    }
}
