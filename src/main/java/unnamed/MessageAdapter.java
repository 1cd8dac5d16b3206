/*
 * Binds message notices to list rows. Each message's messageType is used as the view type, so
 * MessageViewHolder looks up only the views that type uses. bindHolder fills the avatar, the title
 * text, the date and, for every type other than 3, a cover image. Row taps come back from the
 * holder through clickListener.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.art.R;
import com.zenravio.art.bean.Message;

public class MessageAdapter extends BaseRecycleGroupAdapter<Message, RecyclerView.ViewHolder> {
    /**
     * Left package-private so MessageViewHolder can read it on click, and while it is null taps
     * are ignored.
     */
    ItemClickListener clickListener;

    public MessageViewHolder createHolder(ViewGroup parent, int viewType) {
        // viewType is passed on so the holder finds only the child views that this type uses.
        return new MessageViewHolder(View.inflate(parent.getContext(), R.layout.item_message_notify, null), this, viewType);
    }

    public void bindHolder(MessageViewHolder holder, int position) {
        int messageType = getItemViewType(position);
        Message message = getItem(position);
        ImageLoader.load(message.sender.avatar, holder.avatar, 240, 240);
        // A type outside 0 to 3 gets no title or content text here, but it still gets the date and
        // the cover image below.
        switch (messageType) {
            case 0: {
                if (holder.content != null)
                    holder.content.setVisibility(View.VISIBLE);
                holder.title.setText(message.sender.nickname + "评论了我发布的");
                holder.content.setText(message.content);
                break;
            }
            case 1: {
                // Holders for types 1 and 2 never look up content, so it is null here and this
                // check keeps the line from throwing.
                if (holder.content != null)
                    holder.content.setVisibility(View.GONE);
                holder.title.setText(message.sender.nickname + "赞了我的评论");
                break;
            }
            case 2: {
                if (holder.content != null)
                    holder.content.setVisibility(View.GONE);
                holder.title.setText(message.sender.nickname + "收藏了我发布的");
                break;
            }
            case 3: {
                // Type 3 holders never look up image, so the null check guards it here as well.
                if (holder.image != null)
                    holder.image.setVisibility(View.GONE);
                holder.title.setText(message.sender.nickname);
                holder.content.setText(message.content);
                break;
            }
        }
        holder.date.setText(DateFormatter.format(message.message_timestamp));
        // Only holders for types other than 3 have image set, and the cover uses load_img while
        // loading and on error.
        if (messageType != 3) {
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader.load(message.cover.url, holder.image, 240, 240, R.drawable.load_img, R.drawable.load_img);
        }
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored messageType becomes the view type, so it must be 0 to 3 to get a title.
        return getItem(position).messageType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void setBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((MessageViewHolder) holder, position);
    }
}
