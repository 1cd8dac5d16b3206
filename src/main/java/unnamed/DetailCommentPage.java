/*
 * A paged comment list whose header shows one detail item of type T: author, cover, description,
 * publish info and comment count. The detail comes from the source given to setDataSource.
 * bindViews looks up the header views and attaches the cover and avatar listeners, whose taps come
 * back to onCoverClick and onAvatarClick. saveCover loads the cover through ImageLoader into
 * saveTarget, which writes it to the gallery and reads the page's coverUrl and context to name the
 * file and close the progress dialog. Subclasses supply the report title, fill the header in
 * onDataLoaded and open the author profile.
 */
package unnamed;

import com.squareup.picasso.Target;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Comment;
import com.zenravio.art.bean.Detail;
import com.zenravio.art.ui.BaseActivity;
import com.zenravio.art.ui.module.ImageDetailActivity;
import com.zenravio.art.widget.CircleImageView;

public abstract class DetailCommentPage<T extends Detail> extends PagedListPage<Comment, T> {

    public CircleImageView avatarView;
    public ImageView coverView;
    public TextView authorView;
    public TextView describeView;
    public TextView publishView;
    public TextView publishDateView;
    public TextView commentNumView;

    /**
     * Set by saveCover just before the load starts and read by SaveImageTarget to name the saved
     * file, so it must be assigned before ImageLoader.load runs.
     */
    String coverUrl;

    public abstract String getReportTitle();

    public DetailCommentPage(Context context) {
        super(context, false, false);
    }

    void onAvatarClick(View v) {
        openAvatarProfile(getDetail());
    }

    void onCoverClick(View v) {
        T data = getDetail();
        if (data != null && data.cover != null) {
            String url = data.cover.url;
            // Only http and https URLs open the image viewer.
            if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
                IntentLauncher.start(getContext(), ImageDetailActivity.class
                        , ImageDetailActivity.createArguments(url));
            }
        }
    }


    /**
     * One target per page, shared by every saveCover call; it reads coverUrl from this page only
     * when the bitmap arrives.
     */
    Target saveTarget = new SaveImageTarget(this);

    public void saveCover() {

        // Until a detail with a cover URL exists, a toast is shown instead of starting a save.
        if (getDetail() == null || getDetail().cover == null
                || StringUtils.isEmpty(getDetail().cover.url)) {
            ToastUtil.show(getContext(), "正在加载图片");
        } else {
            ((BaseActivity) getContext()).showProgressDialog(true, "正在保存图片", true);
            coverUrl = getDetail().cover.url;
            ImageLoader.load(getContext(), coverUrl, saveTarget);
        }
    }

    /**
     * Must run before release() and addCommentNum(), which use these views without null checks.
     */
    public void bindViews(View v) {
        avatarView = (CircleImageView) v.findViewById(R.id.civ_avatar);
        coverView = (ImageView) v.findViewById(R.id.img_cover);
        authorView = (TextView) v.findViewById(R.id.tv_author_name);
        describeView = (TextView) v.findViewById(R.id.tv_describe);
        publishView = (TextView) v.findViewById(R.id.tv_publish);
        publishDateView = (TextView) v.findViewById(R.id.tv_publish_date);
        commentNumView = (TextView) v.findViewById(R.id.tv_comment_num);

        authorView.setText("");

        coverView.setOnClickListener(CoverClickListener.create(this));
        avatarView.setOnClickListener(AvatarClickListener.create(this));
    }

    public abstract void onDataLoaded(T data);

    /**
     * Reached from the avatar tap with the current detail.
     */
    public abstract void openAvatarProfile(T detail);

    @Override
    public void release() {
        super.release();
        avatarView.onDestroy();
        avatarView.getDrawable().setCallback(null);
        avatarView.setImageDrawable(null);
        avatarView = null;
        coverView.getDrawable().setCallback(null);
        coverView.setImageDrawable(null);
        coverView = null;
    }

    public void addCommentNum() {
        T data = getDetail();
        // Pre-increments the detail's own commentNum so the stored and shown counts stay equal;
        // for example 7 becomes 8 and "8" is displayed.
        commentNumView.setText("" + (++data.commentNum));
    }
}
