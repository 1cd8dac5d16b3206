package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * JSON through one shared Gson that names each field by its JsonField. Failures surface as
 * JsonException.
 */
public class JsonHelper {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(f -> f.getAnnotation(JsonField.class) != null
                    ? f.getAnnotation(JsonField.class).name() : f.getName())
            .create();

    public <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            throw new JsonException(e);
        }
    }

    public <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }

    public String toJson(Object object) {
        return GSON.toJson(object);
    }
}
