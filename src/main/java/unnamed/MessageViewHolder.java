/*
 * Holds the views of one message row and reports taps on it. The view type decides which child
 * views are looked up. A click on the row or on the avatar goes to the owning MessageAdapter's
 * clickListener, with the row's adapter position and a flag telling whether the avatar was hit.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.widget.CircleImageView;
import com.zenravio.art.widget.HWRatioImageView;

public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * content is set only for types 0 and 3, and image for every type except 3; the rest stay
     * null.
     */
    TextView title, content, date;
    CircleImageView avatar;
    HWRatioImageView image;

    private MessageAdapter adapter;
    private int viewType;

    public MessageViewHolder(View itemView, MessageAdapter adapter, int viewType) {
        super(itemView);
        // The views are looked up before the adapter is stored, and onClick checks adapter for
        // null.
        initViews(itemView, viewType);
        this.adapter = adapter;
        this.viewType = viewType;
    }

    private void initViews(View itemView, int viewType) {
        avatar = (CircleImageView) itemView.findViewById(R.id.civ_avatar);
        title = (TextView) itemView.findViewById(R.id.tv_notify_title);
        date = (TextView) itemView.findViewById(R.id.tv_notify_date);
        switch (viewType) {
            // Type 3 shows its content text and the divider, and hides the cover image view in the
            // layout.
            case 3: {
                content = (TextView) itemView.findViewById(R.id.tv_notify_content);
                content.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.v_divider).setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.riv_art_image).setVisibility(View.GONE);
                break;
            }
            case 0: {
                content = (TextView) itemView.findViewById(R.id.tv_notify_content);
                image = (HWRatioImageView) itemView.findViewById(R.id.riv_art_image);
                break;
            }
            // Types 1 and 2, and any other value, get only the cover image and no content view.
            default: {
                image = (HWRatioImageView) itemView.findViewById(R.id.riv_art_image);
                break;
            }
        }
        // The row and the avatar share this listener, and onClick tells them apart by view id.
        itemView.findViewById(R.id.rl_item).setOnClickListener(this);
        avatar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can return RecyclerView.NO_POSITION, which is -1, while the layout is
        // updating, and that value is passed on unchanged.
        if (adapter != null && adapter.clickListener != null)
            adapter.clickListener.onItemClick(itemView, getAdapterPosition(), v.getId() == R.id.civ_avatar);
    }
}
