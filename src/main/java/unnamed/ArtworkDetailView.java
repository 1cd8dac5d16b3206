/*
 * Shows an artwork's detail header inside a comment page. An optional user given at construction
 * decides whose avatar, name and profile appear; otherwise the publisher or the collector is
 * shown, depending on isPublish. createCustomView inflates the header and wires the artist button.
 * onDataLoaded fills the header, the photo strip and a footer of up to two recommended artworks in
 * fixed slots. Artist and recommendation clicks come back through small listener classes to
 * onArtistClick and openArtwork, and release clears the last recommendation image and the photo
 * strip.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.Detail;
import com.zenravio.art.bean.Image;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;
import com.zenravio.art.ui.module.web.ArtistWebActivity;
import com.zenravio.art.widget.ImageLinearView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ArtworkDetailView extends DetailCommentPage {
    /**
     * When non-null, this user takes precedence over the artwork's publisher and collector for the
     * avatar, name, authentication, label and profile link.
     */
    private User user;
    private ImageView artImage;
    private ImageLinearView imageLayout;
    private TextView saleLabel;
    private TextView artistButton;
    private TextView authorLabel;
    private TextView artNameLabel;
    private TextView materialLabel;
    private TextView descLabel;

    public ArtworkDetailView(Context context, User user) {
        super(context);
        this.user = user;
    }

    final void openArtwork(int adapterPosition, Artwork artwork, View v) {
        // Starts the artwork detail screen for a result with request code 8208. The extras carry
        // the slot index, 0 or 1, and the artwork id.
        IntentLauncher.startForResult((Activity) getContext(), ArtDetailActivity.class, 8208, ExtrasBuilder.build(adapterPosition, artwork.id));
    }

    void onArtistClick(View view) {
        Artwork artwork = (Artwork) getDetail();
        // artwork.artist must be non-null. Its id goes into the analytics event, and the artist
        // itself is turned into the arguments for the artist page.
        MobclickAgent.onEvent(getContext(), "art_detail_artist", artwork.artist.id + "");
        IntentLauncher.start(getContext(), ArtistWebActivity.class,
                ArtistWebActivity.createArtistArguments(artwork.artist));
    }

    @Override
    public String getReportTitle() {
        // Built from what the views currently show. With nickname "A" and label "发布" this gives
        // 举报“A”发布的艺术品. Before fillArtwork runs, authorView holds the empty text set in
        // createCustomView.
        return "举报“" + authorView.getText() + "”" + publishView.getText() + "的艺术品";
    }

    public void addRecommendFooter(Artwork artwork) {
        if (artwork != null && artwork.detailRecommend != null && artwork.detailRecommend.artworkList != null) {
            View root = LayoutInflater.from(getContext()).inflate(R.layout.footer_detail_relative_artwork, null);
            LinearLayout recommendLayout = (LinearLayout) root.findViewById(R.id.layout_recommend);
            TextView tvCollectNum;
            TextView tvKeeper;
            TextView tvArtName;
            List<Artwork> artworkList = artwork.detailRecommend.artworkList;
            Artwork recommend;
            // The footer layout has two fixed slots, layout_recommend1 and layout_recommend2, so
            // at most the first two entries are used.
            for (int i = 0; i < Math.min(2, artworkList.size()); i++) {
                recommend = artworkList.get(i);
                // A null entry leaves its slot as inflated and still visible.
                if (recommend != null) {
                    View vItem = recommendLayout.findViewById(i == 0 ? R.id.layout_recommend1 : R.id.layout_recommend2);
                    // The artImage field is reassigned for each filled slot, so afterwards it
                    // holds the image view of the last one; release clears that view.
                    artImage = (ImageView) vItem.findViewById(R.id.riv_art_image);
                    tvCollectNum = (TextView) vItem.findViewById(R.id.tv_collect_num);
                    tvKeeper = (TextView) vItem.findViewById(R.id.tv_keeper);
                    tvArtName = (TextView) vItem.findViewById(R.id.tv_art_name);

                    if (recommend.cover != null && !StringUtils.isEmpty(recommend.cover.url)) {
                        ImageLoader.load(recommend.cover.url, artImage);
                    }
                    // A collection count of 12 shows as 12人收藏.
                    tvCollectNum.setText(recommend.collectionNum + "人收藏");
                    if (recommend.artist != null) {
                        tvKeeper.setText(recommend.artist.name);
                    }
                    tvArtName.setText(recommend.workname);
                    vItem.setOnClickListener(RecommendArtworkClickListener.create(this, i, recommend));
                }
            }
            // A non-empty list adds the footer even when every entry was null.
            if (artworkList.size() > 0) {
                if (artworkList.size() == 1) {
                    // INVISIBLE hides the unused second slot but keeps its layout space.
                    recommendLayout.findViewById(R.id.layout_recommend2).setVisibility(View.INVISIBLE);
                }
                getListView().getListView().addFooterView(root);
            }
        }
    }

    @Override
    public void openAvatarProfile(Detail detail) {
        openPersonalCenter((Artwork) detail);
    }

    @Override
    public void onDataLoaded(Detail detail) {
        fillArtwork((Artwork) detail);
    }

    /**
     * The artist and, when no user is set, the publisher or collector must be non-null, or this
     * throws; a missing cover leaves the cover view empty.
     */
    public void fillArtwork(Artwork artwork) {
        addRecommendFooter(artwork);
        publishView.setVisibility(View.VISIBLE);
        ImageLoader.load(artwork.cover == null ? null : artwork.cover.url, coverView);
        // With no user and isPublish true, the publisher's avatar is used; with isPublish false,
        // the collector's; with a user set, the user's avatar always wins. The name and
        // authentication below follow the same rule.
        ImageLoader.load(user == null ? (artwork.isPublish() ? artwork.publisher.avatar : artwork.collector.avatar) : user.avatar, avatarView);

        authorView.setText(user == null ? (artwork.isPublish() ? artwork.publisher.nickname : artwork.collector.nickname) : user.nickname);
        String userAuth = user == null ? (artwork.isPublish() ? artwork.publisher.authName : artwork.collector.authName) : user.authName;
        if (StringUtils.isEmpty(userAuth)) {
            describeView.setVisibility(View.GONE);
        } else {
            describeView.setVisibility(View.VISIBLE);
            describeView.setText(userAuth);
        }

        // Shows 发布 only when no user is set and the artwork is published; every other case shows
        // 收藏.
        publishView.setText(user == null ? (artwork.isPublish() ? "发布" : "收藏") : "收藏");
        publishDateView.setText(DateFormatter.format(artwork.publishTime));
        commentNumView.setText(artwork.commentNum + "");
        saleLabel.setVisibility(artwork.isSale() ? View.VISIBLE : View.GONE);
        artistButton.setVisibility(artwork.showArtistDetail() ? View.VISIBLE : View.GONE);
        authorLabel.setText("作者：" + artwork.artist.name);
        artNameLabel.setText(artwork.workname);
        // Both parts must be non-empty. For example, material "oil" and size "60x80" show "oil /
        // 60x80cm"; if either is empty the line is hidden.
        if (StringUtils.isEmpty(artwork.material) || StringUtils.isEmpty(artwork.size)) {
            materialLabel.setVisibility(View.GONE);
        } else {
            materialLabel.setText(artwork.material + " / " + artwork.size + "cm");
            materialLabel.setVisibility(View.VISIBLE);
        }
        descLabel.setText(artwork.summary);

        // Image URLs are copied in order into the photo strip. With no images, or a null list, the
        // strip is hidden.
        if (artwork.images != null && artwork.images.size() > 0) {
            List<String> imageList = new ArrayList<String>();
            for (Image image : artwork.images) {
                imageList.add(image.url);
            }
            if (imageLayout != null) {
                imageLayout.setVisibility(View.VISIBLE);
                imageLayout.setImages(imageList);
            }
        } else {
            if (imageLayout != null) {
                imageLayout.setVisibility(View.GONE);
            }
        }
    }

    public void openPersonalCenter(Artwork artwork) {
        MobclickAgent.onEvent(getContext(), "art_detail_avatar", artwork.id + "");
        Bundle bundle = new Bundle();
        // Follows the same precedence as fillArtwork, so the profile that opens matches the avatar
        // that was shown.
        bundle.putLong("userId", user == null ? (!artwork.isPublish() ? artwork.collector.id : artwork.publisher.id) : user.id);
        IntentLauncher.start(getContext(), PersonalCenterActivity.class, bundle);
    }

    @Override
    public void release() {
        super.release();
        if (artImage != null) {
            if (artImage.getDrawable() != null) {
                // Detaching the drawable's callback before dropping it stops the drawable from
                // holding on to the view.
                artImage.getDrawable().setCallback(null);
            }
            artImage.setImageDrawable(null);
            artImage = null;
        }
        imageLayout.removeAllViews();
        imageLayout = null;
    }

    @Override
    public View createCustomView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_art_detail, null);
        // bindViews receives the header before the inherited authorView is used below.
        bindViews(view);

        saleLabel = (TextView) view.findViewById(R.id.tv_for_sale);
        artistButton = (TextView) view.findViewById(R.id.btn_artist_detail);
        authorLabel = (TextView) view.findViewById(R.id.tv_author_nameme);
        artNameLabel = (TextView) view.findViewById(R.id.tv_art_name);
        materialLabel = (TextView) view.findViewById(R.id.tv_banhua);
        descLabel = (TextView) view.findViewById(R.id.tv_art_desc);


        imageLayout = (ImageLinearView) view.findViewById(R.id.ilv_photos);
        // The header starts blank; the author label keeps only its 作者： prefix until data arrives.
        authorView.setText("");
        artNameLabel.setText("");
        materialLabel.setText("");
        authorLabel.setText("作者：");
        artistButton.setOnClickListener(ArtistDetailClickListener.create(this));
        return view;
    }
}
