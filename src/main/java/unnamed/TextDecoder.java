package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * UTF-8 text of a response body; a missing or empty body gives null.
 */
public class TextDecoder {
    public String decode(byte[] data) {
        // An empty body also gives null, not "", so callers only need to test for null.
        if (data == null || data.length == 0) {
            return null;
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
