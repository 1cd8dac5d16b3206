package unnamed;

/**
 * What a third-party login asks for: the platform, sent to the server as pf_type.
 */
public class LoginParams {
    /**
     * Fixed at construction. LoginType holds the shared instances.
     */
    public final int platform;

    public LoginParams(int platform) {
        this.platform = platform;
    }
}
