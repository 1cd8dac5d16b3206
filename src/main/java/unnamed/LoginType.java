package unnamed;

/**
 * The third-party platforms a user can log in with.
 */
public class LoginType {
    /**
     * These numbers are sent to the server as pf_type, so they must match what it expects.
     */
    public static final LoginParams QQ = new LoginParams(1);
    public static final LoginParams WEIXIN = new LoginParams(2);
    public static final LoginParams SINA = new LoginParams(3);
}
