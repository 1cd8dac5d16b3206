package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A stable file name for a URL or key: the hex MD5 of its text.
 */
public class FileNameUtil {
    /**
     * Always 32 hex characters for 16 digest bytes; the same text always gives the same name.
     */
    public static String fromUrl(String url) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return StringUtils.toHexString(md5.digest(url.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
