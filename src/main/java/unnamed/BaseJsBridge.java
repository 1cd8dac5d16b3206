package unnamed;

/**
 * Base of the objects a page calls through window.bridge; each bridge keeps the host it reports to.
 */
public class BaseJsBridge {
    /**
     * Protected so that subclasses can report page calls to the host.
     */
    protected BridgeHost host;

    public BaseJsBridge(BridgeHost host) {
        this.host = host;
    }
}
