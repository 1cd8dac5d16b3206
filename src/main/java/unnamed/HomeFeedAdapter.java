/*
 * Builds and fills the rows of the home feed list and sends taps on them to one listener.
 * createHolder inflates a row and FeedViewHolder looks up its views once; bindHolder then sets the
 * texts and the play mark from the item at each position. Image loading waits on a flag that the
 * owner switches. Taps read the adapter's listener when they happen, so a listener set later still
 * takes effect.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.widget.CircleImageView;
import com.zenravio.art.widget.HWRatioImageView;

/**
 * 首页列表: one row per feed item with its author, cover and title; videos carry a play mark.
 */
public class HomeFeedAdapter extends BaseRecycleGroupAdapter<HomePageItem, RecyclerView.ViewHolder> {

    /**
     * Read by each FeedViewHolder at tap time; while it is null, taps do nothing.
     */
    HomePageClickListener itemListener;

    /**
     * Rows load their cover and avatar images only while this is on; the feed turns it on once
     * its header is in place.
     */
    private boolean loadImages;

    public void setItemListener(HomePageClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setLoadImages(boolean loadImages) {
        this.loadImages = loadImages;
    }

    public FeedViewHolder createHolder(ViewGroup parent) {
        return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_feed, parent, false), this);
    }

    public void bindHolder(FeedViewHolder holder, int position) {
        HomePageItem item = getItem(position);
        holder.nickname.setText(item.getNickname());
        holder.authName.setText(item.authName());
        holder.title.setText(item.getTitle());
        // Set both ways because rows are reused: a row that last showed a video would otherwise
        // keep its play mark.
        holder.play.setVisibility(item.type == HomePageItem.TYPE_VIDEO ? View.VISIBLE : View.GONE);
        // With the flag off the image views are left untouched, so a reused row can still show the
        // images of its previous item.
        if (loadImages) {
            // The avatar is resized to 120 by 120 pixels and center-cropped; the cover is loaded
            // at its own size.
            ImageLoader.load(item.getAvatar(), holder.avatar, 120, 120, R.drawable.load_img, R.drawable.load_img);
            ImageLoader.displayImage(item.getCoverUrl(), holder.cover, R.drawable.load_img, R.drawable.load_img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent);
    }

    /**
     * The cast holds because every holder here comes from createHolder.
     */
    @Override
    public void setBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FeedViewHolder) holder, position);
    }

    /**
     * A tap on the avatar goes to onAvatarClick, a tap anywhere else on the row to onItemClick.
     */
    static class FeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final CircleImageView avatar;
        final TextView nickname;
        final TextView authName;
        final HWRatioImageView cover;
        final ImageView play;
        final TextView title;
        private final HomeFeedAdapter adapter;

        FeedViewHolder(View itemView, HomeFeedAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            avatar = (CircleImageView) itemView.findViewById(R.id.civ_avatar);
            nickname = (TextView) itemView.findViewById(R.id.tv_nickname);
            authName = (TextView) itemView.findViewById(R.id.tv_auth_name);
            cover = (HWRatioImageView) itemView.findViewById(R.id.riv_cover);
            play = (ImageView) itemView.findViewById(R.id.iv_play);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            itemView.setOnClickListener(this);
            // The avatar gets its own listener, so its taps are told apart from taps on the rest
            // of the row.
            avatar.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (adapter.itemListener == null) {
                return;
            }
            if (v == avatar) {
                adapter.itemListener.onAvatarClick(itemView, getAdapterPosition());
            } else {
                adapter.itemListener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }
}
