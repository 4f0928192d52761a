/*
 * Stores a player's heart progress as a count of whole containers plus pieces toward the next one,
 * with a codec so the value can be saved. The constructor rejects negative containers and pieces
 * outside 0 to 3. The two "with" methods return new values instead of changing this one.
 */
package com.briveria.echoesocarina.heart;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Heart progression expressed as whole containers plus fractional pieces.
 */
public record HeartContainers(int containers, int pieces) {

    /** Number of pieces required to complete one container. */
    public static final int PIECES_PER_CONTAINER = 4;

    public static final HeartContainers EMPTY = new HeartContainers(0, 0);

    /**
     * Both fields are required, and decoding builds the record through the constructor, so saved
     * values face the same range checks.
     */
    public static final Codec<HeartContainers> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("containers").forGetter(HeartContainers::containers),
            Codec.INT.fieldOf("pieces").forGetter(HeartContainers::pieces))
            .apply(instance, HeartContainers::new));

    public HeartContainers {
        if (containers < 0) {
            throw new IllegalArgumentException("Heart containers cannot be negative: " + containers);
        }
        // Pieces stay below four because withPiece turns a fourth piece into a container.
        if (pieces < 0 || pieces >= PIECES_PER_CONTAINER) {
            throw new IllegalArgumentException("Heart pieces must be in [0, " + PIECES_PER_CONTAINER + "): " + pieces);
        }
    }

    public HeartContainers withPiece() {
        var nextPieces = pieces + 1;
        // Example: (2, 3) plus a piece gives (3, 0), while (2, 1) gives (2, 2).
        return nextPieces == PIECES_PER_CONTAINER
                ? new HeartContainers(containers + 1, 0)
                : new HeartContainers(containers, nextPieces);
    }

    public HeartContainers withContainer() {
        return new HeartContainers(containers + 1, pieces);
    }
}
