/*
 * Wraps the response body bytes as read, without copying them.
 */
package unnamed;

public class HttpResult {
    private final byte[] data;

    HttpResult(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
