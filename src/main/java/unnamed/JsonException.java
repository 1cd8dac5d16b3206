package unnamed;

public class JsonException extends RuntimeException {
    public JsonException(Throwable cause) {
        super(cause);
    }
}
