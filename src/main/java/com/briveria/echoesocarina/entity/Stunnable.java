package com.briveria.echoesocarina.entity;

/**
 * An entity that reacts to hits from specific sources, e.g. by being stunned.
 */
public interface Stunnable {
    /** Reacts to a hit from the given source. */
    void onStunningHit(StunSource source);

    /** Whether the entity is currently stunned. */
    boolean isStunned();
}
