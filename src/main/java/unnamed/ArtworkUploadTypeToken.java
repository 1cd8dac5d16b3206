/*
 * Gson token parsing uploadArtwork replies as Response of Artwork.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.Response;

final class ArtworkUploadTypeToken extends TypeToken<Response<Artwork>> {

}
