package unnamed;

/**
 * Receives an encoded image: success, and the base64 text of the image.
 */
public interface EncodeResultListener {
    void onEncoded(boolean success, String data);
}
