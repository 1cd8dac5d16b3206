package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenravio.art.R;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads image files, one after another, to the server's upload route (the upload_url setting)
 * as raw bytes, for the logged-in user.
 */
public class ImageUploader {
    /**
     * Longer than the plain request timeout, since whole images are posted.
     */
    private static final int TIMEOUT = 30 * 1000;

    static {
        // Runs once when the class loads, so the pool exists before execute looks it up.
        ExecutorRegistry.register("upload");
    }

    private OnUploadListener listener;

    public void setListener(OnUploadListener listener) {
        this.listener = listener;
    }

    /**
     * Uploads the files in order; a file that fails is left out, so the listener gets the images
     * that reached the server, in the order given.
     */
    public void upload(List<String> paths) {
        // Copied, so later changes to the caller's list do not affect this upload.
        final List<String> files = new ArrayList<String>(paths);
        // One task uploads all files in turn, so the order of results matches the order of paths.
        execute(() -> {
            List<UploadItem> items = new ArrayList<UploadItem>();
            for (String path : files) {
                try {
                    items.add(uploadFile(path));
                } catch (IOException | RuntimeException e) {
                    // The failed file is logged and skipped; the rest still upload.
                    Logger.error("upload", path + ": " + e.getMessage());
                }
            }
            // Called on the upload thread, even when every file failed and the list is empty.
            listener.onUploaded(items);
        });
    }

    static void execute(Runnable task) {
        ExecutorRegistry.get("upload").execute(task);
    }

    /**
     * Posts the file's bytes and returns what the server answered; throws when the file cannot be
     * read, the request fails or the server refuses the image.
     */
    static UploadItem uploadFile(String path) throws IOException {
        byte[] data = FileUtils.readBytes(new File(path));
        // Null means the file could not be read; it fails like any other error.
        if (data == null) {
            throw new IOException("cannot read " + path);
        }
        User user = UserManager.getInstance().getUser();
        // With no user logged in, uid 0 and an empty token are sent.
        String url = NetworkUtil.getContext().getString(R.string.upload_url)
                + "?uid=" + (user == null ? 0 : user.id)
                + "&token=" + URLEncoder.encode(user == null || user.token == null ? "" : user.token, "UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            // The fixed length lets the body stream out without being buffered again.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            // Any status other than 2xx throws, even if the body would have parsed.
            if (conn.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream body = conn.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            FileUtils.copy(body, text);
            body.close();
            Response<UploadItem> response = new Gson().fromJson(text.toString("UTF-8"),
                    new TypeToken<Response<UploadItem>>() { }.getType());
            // A success flag with no data still counts as refused; the server's message becomes
            // the error.
            if (!response.isSuccess() || response.data == null) {
                throw new IOException(response.msg);
            }
            return response.data;
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Receives the uploaded images on the upload worker.
     */
    public interface OnUploadListener {
        void onUploaded(List<UploadItem> items);
    }
}
