package com.briveria.echoesocarina.entity;

/**
 * The kinds of hit a {@link Stunnable} can react to.
 */
public enum StunSource {
    /**
     * Each boss reacts only to the sources its own onStunningHit checks.
     */
    SLINGSHOT_SEED,
    FLASH_NUT,
    BOOMERANG,
    BOMB,
    GRAPPLING_HOOK,
    HAMMER,
    REFLECTED_MAGIC,
    TRUTH_LENS
}
