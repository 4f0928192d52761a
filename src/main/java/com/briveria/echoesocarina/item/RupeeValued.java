package com.briveria.echoesocarina.item;

/** Declares the rupee value of an item stack without entity-specific logic. */
public interface RupeeValued {

    /**
     * RupeeItem only ever returns values of one or more.
     */
    int getRupeeValue();
}
