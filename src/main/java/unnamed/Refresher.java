/*
 * Binds each Comment to a row, reusing convertView when one is given. Avatar and like taps go to a
 * DetailActionListener that is set after construction, and both taps do nothing until it is set. A
 * like tap changes the comment in place, redraws the list, then reports the new state.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Comment;

/**
 * Comment rows of a detail screen. The avatar opens the author's profile; the like toggles at once
 * and is then sent through the listener, or asks for login first.
 */
public class Refresher extends LayoutInflaterAdapter<Comment> {

    private DetailActionListener listener;

    public Refresher(Context context) {
        super(context);
    }

    public void setListener(DetailActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_comment, parent, false);
        final Comment comment = getItem(position);
        ImageView avatar = findView(view, R.id.civ_avatar);
        TextView name = findView(view, R.id.tv_name);
        TextView time = findView(view, R.id.tv_time);
        TextView content = findView(view, R.id.tv_content);
        TextView like = findView(view, R.id.tv_like);

        // A comment with no author shows an empty name, and null is passed as the avatar address.
        ImageLoader.load(comment.author == null ? null : comment.author.avatar, avatar);
        name.setText(comment.author == null ? "" : comment.author.nickname);
        time.setText(DateFormatter.format(comment.publishTime));
        // A reply puts the reply prefix and the replied user's nickname before the content. A
        // plain comment shows its content alone.
        content.setText(comment.replyUser == null ? comment.content
                : "回复" + comment.replyUser.nickname + "：" + comment.content);
        like.setText((comment.isLike() ? "已赞 " : "赞 ") + comment.likeNum);

        avatar.setOnClickListener(v -> {
            if (listener != null && comment.author != null) {
                listener.onUserClick(comment.author.id);
            }
        });
        like.setOnClickListener(v -> toggleLike(comment));
        return view;
    }

    private void toggleLike(Comment comment) {
        if (listener == null) {
            return;
        }
        // A logged-out user only triggers the login request, and the comment is left unchanged.
        if (!UserManager.getInstance().isLogin()) {
            listener.onLoginRequired();
            return;
        }
        // The change is made locally before the listener hears of it. For example, a liked comment
        // with 5 likes becomes unliked with 4.
        boolean liked = !comment.isLike();
        comment.isLike = liked ? 1 : 0;
        comment.likeNum += liked ? 1 : -1;
        // Redraws the rows so the new label and count show at once, without waiting for any server
        // answer.
        notifyDataSetChanged();
        listener.onLike(comment.id, liked);
    }
}
