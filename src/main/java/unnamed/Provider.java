package unnamed;

/**
 * Gives a payload.
 */
interface Provider {

    /**
     * The single method lets a lambda implement it.
     */
    Payload getData();
}
