package unnamed;

/**
 * One uploaded image as the upload route answers it: its id, its url (path, what the app sends
 * back to the server) and its size.
 */
public class UploadItem {

    @JsonField(name = "id")
    public String id;

    @JsonField(name = "url")
    public String path;

    @JsonField(name = "width")
    public int width;

    @JsonField(name = "height")
    public int height;
}
