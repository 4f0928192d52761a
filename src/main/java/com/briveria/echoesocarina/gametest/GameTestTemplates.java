package com.briveria.echoesocarina.gametest;

/**
 * Le gabarit des épreuves du mod et ses hauteurs utiles.
 */
final class GameTestTemplates {

    /** Nom du gabarit de plateforme. */
    static final String PLATFORM = "platform";
    /** Hauteur du sol de la plateforme. */
    static final int FLOOR_Y = 1;
    /** Hauteur juste au-dessus du sol, où se tiennent les entités de test. */
    static final int GROUND_Y = 2;

    /**
     * Holds constants only and is never instantiated.
     */
    private GameTestTemplates() {
    }
}
