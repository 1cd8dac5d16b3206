/*
 * View holder for a talking list row with an avatar and a text line. Only the avatar is clickable,
 * and its clicks go to TalkingAdapter's static dispatchItemClick with this holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.widget.CircleImageView;

public class TalkingViewHolder extends ViewHolder implements View.OnClickListener {
    CircleImageView avatar;
    TextView talkingContent;
    private TalkingAdapter adapter;

    public TalkingViewHolder(View itemView, TalkingAdapter adapter) {
        super(itemView);
        // The casts assume that the row layout's civ_avatar is a CircleImageView and
        // tv_talking_content is a TextView.
        avatar = (CircleImageView) itemView.findViewById(R.id.civ_avatar);
        talkingContent = (TextView) itemView.findViewById(R.id.tv_talking_content);
        avatar.setOnClickListener(this);
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With a null adapter, avatar clicks do nothing.
        if (adapter != null) {
            TalkingAdapter.dispatchItemClick(adapter, this);
        }
    }
}
