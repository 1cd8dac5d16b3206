/*
 * Collects up to four photos, an artist name, an artwork name, an introduction and a for-sale
 * choice, then publishes them as an artwork. Photos appear in a horizontal list whose adapter
 * holds the bitmaps plus a trailing placeholder, while imagePaths keeps the matching file paths,
 * and the two must stay index-aligned. Publishing runs in stages: the title-bar button uploads
 * imagePaths through ImageUploader, AddArtUploadListener reports the compressed items,
 * publishArtwork sends the artwork, and the response callback ends in onPublishResult. A failed
 * publish stores the form as a draft that fillDraft reloads the next time the screen opens, and a
 * successful one clears it.
 */
package com.zenravio.art.ui.module.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Artist;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.Image;
import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.TakePhotoActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AddArtRadioListener;
import unnamed.AddArtResponseCallback;
import unnamed.AddArtSelectCallback;
import unnamed.AddArtUpdateTask;
import unnamed.AddArtUploadListener;
import unnamed.AppPreferences;
import unnamed.ArtApi;
import unnamed.ArtNameWatcher;
import unnamed.ImageAdapter;
import unnamed.ImageRemoveListener;
import unnamed.ImageSpaceDecoration;
import unnamed.ImageUploader;
import unnamed.KeyboardHelper;
import unnamed.LoadingDialogBuilder;
import unnamed.Logger;
import unnamed.PhotoPicker;
import unnamed.TitleBarController;
import unnamed.TitleBarPosition;
import unnamed.ToastUtil;
import unnamed.UploadItem;

public class AddArtActivity extends TakePhotoActivity implements
        View.OnClickListener {

    private RecyclerView imageListView;
    private EditText artistNameEdit;
    private EditText artNameEdit;
    private TextView introView;
    private RadioGroup saleGroup;

    private ImageAdapter imageAdapter;
    private Bitmap placeholderBitmap;
    /**
     * Original photo paths in display order. Index i matches adapter item i, and the placeholder
     * has no entry, so the size is the number of real photos.
     */
    private LinkedList<String> imagePaths;
    private KeyboardHelper keyboardHelper;
    private String introduction;
    private int index = 0;
    private ImageUploader uploader;
    /**
     * Set while a publish is in flight so repeated taps on the publish button are ignored;
     * onPublishResult clears it on both success and failure.
     */
    private boolean publishing;

    /**
     * Mirrors the checked radio button, false for child 0 and true for child 1, and is sent as
     * isSale 1 or 0.
     */
    private boolean forSale = false;

    /**
     * The 1-based slot that the next loaded photo fills; onImageLoaded advances it after each
     * load, so draft images restored one after another fill slots 1, 2, 3 and so on.
     */
    private int imageSlot = 1;

    private void openPhotoPicker(int index) {
        PhotoPicker.get(this).open(AddArtSelectCallback.create(this, index));
    }

    /**
     * 点占位图在该位置添加图片，点已有图片打开删除菜单。
     */
    private void onImageClick(int position) {
        // Positions below imagePaths.size() hold photos; any position at or past it is the
        // placeholder, and the slot to fill there is position + 1.
        if (position < imagePaths.size()) {
            openPhotoPicker(position);
        } else {
            imageSlot = position + 1;
            showSourceDialog(true);
        }
    }

    /**
     * These public static forwarders let the listener and callback helpers, which live in another
     * package, reach the private handlers of this activity.
     */
    public static void onImageClick(AddArtActivity activity, int position) {
        activity.onImageClick(position);
    }

    public static void removeImage(AddArtActivity activity, int position, int choice) {
        activity.removeImage(position, choice);
    }

    public static void onSaleChanged(AddArtActivity activity, RadioGroup group, int checkedId) {
        activity.onSaleChanged(group, checkedId);
    }

    public static void onPublishResult(AddArtActivity activity, List<String> compressedImagePaths,
                                       Artwork artwork, Response<Artwork> response) {
        activity.onPublishResult(compressedImagePaths, artwork, response);
    }

    public static void startUpload(AddArtActivity activity, List<UploadItem> compressedImagePaths) {
        activity.startUpload(compressedImagePaths);
    }

    public static void publishArtwork(AddArtActivity activity, List<UploadItem> compressedImagePaths) {
        activity.publishArtwork(compressedImagePaths);
    }

    private void removeImage(int position, int choice) {
        // 0 表示删除
        if (choice == 0) {
            imagePaths.remove(position);
            imageAdapter.removeItem(position);
            // The placeholder is found by comparing against the same object. With four photos and
            // no placeholder, removing one leaves 3 items with a photo at index 2, so the
            // placeholder goes back at index 3; with three photos plus the placeholder, index 2 is
            // the placeholder after removal and nothing is added.
            if (imageAdapter.getItemCount() == 3 && imageAdapter.getItem(2) != placeholderBitmap) {
                imageAdapter.addItem(3, placeholderBitmap);
                imageListView.invalidate();
            }
        }
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String photoPath) {
        int itemCount = imageAdapter.getItemCount();
        // 第4张或该位置已有图片时替换，否则插入
        if (imageSlot == 4 || itemCount > imageSlot) {
            imageAdapter.setItem(imageSlot - 1, bitmap);
            if (imageSlot != 4 || imagePaths.size() == 4) {
                imagePaths.remove(imageSlot - 1);
            }
        } else {
            imageAdapter.addItem(imageSlot - 1, bitmap);
        }
        // The path goes in at the same index as the bitmap, which keeps imagePaths aligned with
        // the adapter.
        imagePaths.add(imageSlot - 1, photoPath);
        imageSlot++;
    }

    private void onSaleChanged(RadioGroup group, int checkedId) {
        // Toggled rather than read from checkedId. This stays correct only while the group has
        // exactly two buttons and fires once per real change. The restored draft button is
        // checked before the listener is set, so fillDraft sets the flag itself.
        forSale = !forSale;
        Logger.d("isForSaleBBB", forSale + "");
    }

    /**
     * 保存待编辑的作品信息。
     *
     * @param artwork 等待编辑的作品。
     */
    private void saveDraft(Artwork artwork) {
        // Passing null clears the stored draft.
        if (artwork == null) {
            AppPreferences.saveArtwork(this, null);
        } else {
            // Draft images are rebuilt from the original paths in imagePaths, not from the
            // compressed upload copies, and they replace whatever images the artwork already had.
            List<Image> images = new ArrayList<>();
            for (String path : imagePaths) {
                Image image = new Image();
                image.url = path;
                images.add(image);
            }
            artwork.images = images;
            AppPreferences.saveArtwork(this, artwork);
        }
    }

    private void onPublishResult(List<String> compressedImagePaths,
                                 Artwork artwork, Response<Artwork> response) {
        progressDialog.dismiss();
        publishing = false;

        // Both branches close the screen; only success returns RESULT_OK, along with the new id
        // and a cover path.
        if (response.isSuccess()) {
            Logger.i("publish", "publish -> 上传成功");
            MobclickAgent.onEvent(this, "edit_art_publication_success");

            Intent data = new Intent();
            data.putExtra("art_id", response.data.id);
            // The cover is the first path that was passed to ArtApi.uploadArtwork.
            data.putExtra("art_cover_url", compressedImagePaths.get(0));
            setResult(RESULT_OK, data);

            saveDraft(null);
            finish();
        } else {
            Logger.i("publish", "publish -> 上传失败");
            MobclickAgent.onEvent(this, "edit_art_publication_fail");
            // On failure the submitted fields are kept as a draft so fillDraft can restore them
            // later.
            saveDraft(artwork);
            ToastUtil.show(R.string.publish_art_fail_net_error);
            finish();
        }
    }

    private void startUpload(List<UploadItem> compressedImagePaths) {
        post(AddArtUpdateTask.create(this, compressedImagePaths));
    }

    /**
     * Matches only one or more characters drawn from ASCII letters and the escaped Unicode range.
     * Digits, spaces and punctuation fail, and an empty string fails because of the +.
     */
    private boolean isValidName(String name) {
        String regex = "[a-zA-Z\u4e00-\u9fa5]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    /**
     * Builds the artwork from the current form fields. The callback captures the same paths and
     * artwork, so onPublishResult can take the first path as the cover or save the artwork as a
     * draft.
     */
    private void publishArtwork(List<UploadItem> compressedImagePaths) {
        Artwork artwork = new Artwork();
        artwork.workname = artNameEdit.getText().toString();
        Artist artist = new Artist();
        artist.name = artistNameEdit.getText().toString();
        artwork.artist = artist;
        artwork.summary = introduction;
        artwork.isSale = forSale ? 1 : 0;

        List<String> paths = extractImagePaths(compressedImagePaths);
        Logger.i("publish", "publish -> 要上传的图片数量:="+imagePaths.size()+ ", 真实上传的图片数量:" + paths.size());
        Logger.i("publish", "publish -> 原图片list="+imagePaths);
        Logger.i("publish", "publish -> 真实上传list="+paths);
        ArtApi.uploadArtwork(artwork, paths,
                AddArtResponseCallback.create(this, paths, artwork));
    }




    /**
     * Checks the fields in screen order and shows a toast only for the first failure. Item 0 is
     * the placeholder only when there is no photo, because photos are inserted before it. For
     * example, the artist name "A" matches the pattern but fails the two-character minimum.
     */
    private boolean validateInput() {
        if (!imageAdapter.getItem(0).equals(placeholderBitmap)) {
            String artistName = artistNameEdit.getText().toString();
            if (!TextUtils.isEmpty(artistName) && artistName.length() >= 2
                    && isValidName(artistName)) {
                String artName = artNameEdit.getText().toString();
                if (!TextUtils.isEmpty(artName) && artName.length() >= 1
                        && isValidName(artName)) {
                    if (TextUtils.isEmpty(introView.getText().toString())) {
                        ToastUtil.show(R.string.publish_art_fail_art_introduce_error);
                        return false;
                    }
                    return true;
                }

                ToastUtil.show(R.string.publish_art_fail_art_name_error);
                return false;
            }

            ToastUtil.show(R.string.publish_art_fail_artist_name_error);
            return false;
        }

        ToastUtil.show(R.string.publish_art_fail_miss_images);
        return false;
    }

    /**
     * 读取保存的作品草稿，填充图片和输入信息。
     */
    private void fillDraft() {
        Artwork artwork = AppPreferences.loadArtwork(this);

        if (artwork != null) {
            // Missing files are skipped, so a draft may come back with fewer images. Each
            // compression that succeeds ends in onImageLoaded, which fills slots in order.
            for (Image image : artwork.images) {
                if (new File(image.url).exists()) {
                    compressImage(image.url);
                }
            }

            introduction = artwork.summary;
            introView.setText(artwork.summary);
            artistNameEdit.setText(artwork.artist.name);
            artNameEdit.setText(artwork.workname);
            // The stored isSale value is used directly as the radio child index, so it has to be 0
            // or 1.
            RadioButton salesButton = (RadioButton) saleGroup
                    .getChildAt(artwork.isSale);
            salesButton.setChecked(true);
            forSale = artwork.isSale == 1;
        }
    }

    /**
     * 提取出图片的地址。
     *
     * @param compressedImagePaths 待上传的图片项。
     * @return 提取出的图片地址。
     */
    public List<String> extractImagePaths(List<UploadItem> compressedImagePaths) {
        // The order follows the uploader items, so index 0 becomes the cover on success.
        List<String> paths = new ArrayList<>();
        for (UploadItem uploadItem : compressedImagePaths) {
            paths.add(uploadItem.path);
        }
        return paths;
    }

    @Override
    public void initViews(View contentView) {
        imageListView = getView(R.id.recycler_art_images);
        artistNameEdit = getView(R.id.et_artist_name);
        artNameEdit = getView(R.id.et_art_name);
        introView = getView(R.id.tv_art_introduction);
        saleGroup = getView(R.id.rg_is_for_sale);
        keyboardHelper = new KeyboardHelper(this);
    }

    @Override
    public void initTitleBar(TitleBarController titleBarController) {
        // Both text buttons and the left and right views report to this activity, and onClick
        // tells them apart by the title_right and title_left ids.
        titleBarController.setTextButton(TitleBarPosition.POSITION_CENTER,
                R.color.c1_dark_black, R.dimen.s34, "\u7f16\u8f91\u827a\u672f\u54c1", this);
        titleBarController.setTextButton(TitleBarPosition.POSITION_RIGHT,
                R.color.c8_orange, R.dimen.s30, "\u53d1\u5e03", this);
        titleBarController.getRightView().setOnClickListener(this);
        titleBarController.getLeftView().setOnClickListener(this);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(
                R.layout.activity_edit_art_info, null);
    }

    @Override
    public void initData() {
        // The default is child 0, matching forSale = false. A restored draft with isSale 1 sets
        // it to true.
        RadioButton salesButton = (RadioButton) saleGroup.getChildAt(0);
        salesButton.setChecked(true);

        imageListView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImageAdapter();

        // Decoded once and kept; removeImage and validateInput recognise the placeholder by
        // comparing against this same object.
        placeholderBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.btn_add_gray);
        imageAdapter.addItem(0, placeholderBitmap);
        imageListView.setAdapter(imageAdapter);

        imageListView.addItemDecoration(new ImageSpaceDecoration(this));

        uploader = new ImageUploader();
        imagePaths = new LinkedList<>();

        // Runs last because restored images flow into onImageLoaded, which needs imageAdapter and
        // imagePaths to exist already.
        fillDraft();

    }

    @Override
    public void initListeners() {
        getView(R.id.rl_art_introduction).setOnClickListener(this);
        saleGroup.setOnCheckedChangeListener(AddArtRadioListener.create(this));
        imageAdapter.setOnRemoveListener(new ImageRemoveListener(this));

        uploader.setListener(new AddArtUploadListener(this));

        artNameEdit.addTextChangedListener(new ArtNameWatcher(this));

        artistNameEdit.addTextChangedListener(new ArtNameWatcher(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 18, the introduction editor, is handled, and its result replaces both the
        // stored introduction and the shown text.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 18:
                    introduction = data.getStringExtra("artIntroduction");
                    introView.setText(introduction);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_art_introduction:
                Intent introIntent = new Intent(this,
                        EditArtIntroduceActivity.class);
                introIntent.putExtra("art_introduction", introView.getText());
                // Request code 18 ties this launch to the branch in onActivityResult.
                startActivityForResult(introIntent, 18);
                break;
            case R.id.title_right:
                if (publishing) {
                    break;
                }

                if (!validateInput()) {
                    break;
                }
                keyboardHelper.hideKeyboard(artistNameEdit);
                keyboardHelper.hideKeyboard(artNameEdit);

                // The dialog is built once and reused on later attempts; because it cannot be
                // cancelled, the user waits for onPublishResult to dismiss it.
                if (progressDialog == null) {
                    progressDialog = new LoadingDialogBuilder(this).build();
                    progressDialog.setMessage("发布中...");
                    progressDialog.setCancelable(false);
                }
                progressDialog.show();
                publishing = true;
                // Only the image upload starts here; the artwork itself is sent after
                // AddArtUploadListener reports the compressed items.
                uploader.upload(imagePaths);
                break;
            case R.id.title_left:

                keyboardHelper.hideKeyboard(artistNameEdit);
                keyboardHelper.hideKeyboard(artNameEdit);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardHelper = null;
    }

}
