/*
 * Gson token parsing getArtwork replies as Response of Artwork.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.Response;

final class ArtworkTypeToken extends TypeToken<Response<Artwork>> {

}
