package unnamed;

/**
 * The first four bytes of an image format, as lowercase hex text.
 */
public enum ImageSignature {
    /**
     * Eight hex digits, two per byte.
     */
    GIF("47494638");

    public final String hex;

    ImageSignature(String hex) {
        this.hex = hex;
    }
}
