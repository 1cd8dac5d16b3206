package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One uploaded image as the upload route answers it: its id, its url (path, what the app sends
 * back to the server) and its size.
 */
public class UploadItem {

    @SerializedName("id")
    public String id;

    /**
     * The JSON key is url but the field is path; keep the annotation when renaming the field.
     */
    @SerializedName("url")
    public String path;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;
}
