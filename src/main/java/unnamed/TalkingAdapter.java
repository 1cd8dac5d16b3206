/*
 * Shows a conversation as chat rows. A row's view type is 0 if the message author's id equals
 * currentUserId and 1 otherwise, and the type picks the "mine" or "others" layout. Binding sets
 * the message text and the author's avatar. Holder taps come back through dispatchItemClick to
 * clickListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.art.R;
import com.zenravio.art.bean.Conversation;

public class TalkingAdapter extends BaseRecycleGroupAdapter {
    private long currentUserId;
    private ConversationClickListener clickListener;

    public TalkingAdapter(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    private void dispatchItemClick(TalkingViewHolder holder) {
        // A null clickListener drops the tap.
        if (clickListener != null)
            clickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
    }

    /**
     * A static entry point so TalkingViewHolder can send a tap through the adapter's private
     * method.
     */
    static void dispatchItemClick(TalkingAdapter adapter, TalkingViewHolder holder) {
        adapter.dispatchItemClick(holder);
    }

    public TalkingViewHolder createHolder(ViewGroup parent, int viewType) {
        // For example, author id 42 with currentUserId 42 gives type 0 and the mine layout; any
        // other author gives the others layout.
        int resId = viewType == 0 ? R.layout.item_talking_mine : R.layout.item_talking_others;
        return new TalkingViewHolder(View.inflate(parent.getContext(), resId, null), this);
    }

    public void bindHolder(TalkingViewHolder holder, int position) {
        // The adapter extends the raw base type, so getItem returns Object, which is why it is
        // cast to Conversation here and in getItemViewType.
        Conversation conversation = (Conversation) getItem(position);
        holder.talkingContent.setText(conversation.content);
        ImageLoader.load(conversation.author.avatar, holder.avatar
                , 240, 240, R.drawable.load_img, R.drawable.load_img);
    }

    public void setOnItemClickListener(ConversationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return ((Conversation) getItem(position)).author.id == currentUserId ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void setBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TalkingViewHolder) holder, position);
    }
}
