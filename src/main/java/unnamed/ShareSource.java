/*
 * Where a share started; ShareDialog picks its analytics event by it.
 */
package unnamed;

public enum ShareSource {
    FROM_ART_DETAIL(),
    FROM_PERSONAL(),
    FROM_ARTIST_DETAIL(),
    FROM_ARTICLE_DETAIL()
}
