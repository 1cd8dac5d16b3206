package unnamed;

import android.os.Bundle;

import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.User;

/**
 * Extras for the detail screens and the result they hand back. Position -1 means no list row.
 */
public class ExtrasBuilder {

    public static Bundle build(long id) {
        // Position -1: the detail was not opened from a list row.
        return build(-1, id);
    }

    public static Bundle build(int position, long id) {
        Bundle bundle = createBundle(position);
        bundle.putLong("key_detail_id", id);
        // The publisher may delete the work from its detail unless the caller says otherwise.
        bundle.putBoolean("key_can_delete", true);
        return bundle;
    }

    public static Bundle build(int position, long id, User collector) {
        // The collector is stored under its own key; the id and can-delete flag come from
        // build(position, id).
        Bundle bundle = build(position, id);
        bundle.putSerializable("key_detail_collect_user", collector);
        return bundle;
    }

    public static Bundle build(int position, long id, User collector, boolean canDelete) {
        Bundle bundle = build(position, id, collector);
        // Overwrites the true that build(position, id) put under this key.
        bundle.putBoolean("key_can_delete", canDelete);
        return bundle;
    }

    /**
     * Only the row position is set; callers add the other keys.
     */
    public static Bundle createBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_detail_adapter_position", position);
        return bundle;
    }

    public static Bundle createBundle(int position, Artwork artwork) {
        Bundle bundle = createBundle(position);
        // The artwork must be Serializable to go into the Bundle.
        bundle.putSerializable("key_detail_artwork", artwork);
        return bundle;
    }
}
