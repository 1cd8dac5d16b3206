/*
 * Provider that returns the same Payload instance on every getData call.
 */
package unnamed;

class ProviderWrapper implements Provider {

    private final Payload value;

    ProviderWrapper(Payload value) {
        this.value = value;
    }

    @Override
    public Payload getData() {
        return value;
    }
}
