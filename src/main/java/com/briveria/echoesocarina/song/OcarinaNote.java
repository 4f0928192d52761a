package com.briveria.echoesocarina.song;

/** The five notes an ocarina can play, each with the sound pitch it is played at. */
public enum OcarinaNote {
    /**
     * Pitches are equal-tempered ratios 2^(n/12) of the base sound. For example, UP = 2^(8/12) ≈
     * 1.5874.
     */
    A(0.7937F),
    DOWN(0.9439F),
    RIGHT(1.1892F),
    LEFT(1.3348F),
    UP(1.5874F);

    private final float pitch;

    OcarinaNote(float pitch) {
        this.pitch = pitch;
    }

    /** The sound pitch of this note. */
    public float pitch() {
        return pitch;
    }
}
