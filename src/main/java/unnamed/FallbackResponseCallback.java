package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;

import java.io.UnsupportedEncodingException;

/**
 * Handles POST results. It never uses the cache; a missing or unparsable body or a task error
 * becomes code 2.
 */
final class FallbackResponseCallback<T>
        implements TaskListener {
    final ResultListener callback;
    final TypeToken type;

    FallbackResponseCallback(TypeToken type, ResultListener callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object o) {
        if (o == null) {
            final Response<T> response = new Gson().fromJson(ApiExecutor.toJsonResponse(2),
                    type.getType());
            callback.onResult(response);
            return;
        }
        try {
            Response<T> response = null;
            try {
                // The body may be raw bytes or a string. Bytes are decoded as UTF-8 before
                // parsing.
                if (o instanceof byte[]) {
                    response = new Gson().fromJson(
                            new String((byte[]) o, "UTF-8"), type.getType());
                } else
                    response = new Gson().fromJson((String) o,
                            type.getType());
            } catch (Exception e) {
                // Retry path: the body is decoded (when it is bytes) and logged before a second
                // parse.
                String s = null;
                try {
                    s = o instanceof byte[] ? new String((byte[]) o, "UTF-8") : (String) o;
                    Logger.debug("Dao", "post-result:" + s);
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                response = new Gson().fromJson(s != null ? s : (String) o, type.getType());
            }
            callback.onResult(response);
            ApiExecutor.handleCode(response.code);
        } catch (JsonParseException e) {
            e.printStackTrace();
            // A body that cannot be parsed is answered like a task error, with code 2.
            onError(TaskError.ERROR);
        }
    }

    @Override
    public void onError(TaskError error) {
        final Response<T> response = new Gson().fromJson(
                ApiExecutor.toJsonResponse(2), type.getType());
        callback.onResult(response);
        ApiExecutor.handleCode(response.code);
    }

    @Override
    public void onProgress(Object... progress) {
    }
}
