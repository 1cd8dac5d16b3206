/*
 * Runs the editor as a chain of worker and main-thread steps. initData resolves the intent's Uri
 * to a file path on the ImageProcessor worker and hands it to EditPhotoHandler as message 0;
 * loadPhoto then returns GIFs at once and decodes other files through EditPhotoLoadCallback.
 * Rotation and saving also do their work on the worker and come back through post, so the view,
 * the saving flag and the activity result are updated on the main thread. The static methods are
 * how the outside helper classes reach the private members.
 */
package com.zenravio.art.ui.module.editimage;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import com.zenravio.art.R;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.widget.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.DirType;
import unnamed.EditPhotoBitmapRunnable;
import unnamed.EditPhotoHandler;
import unnamed.EditPhotoLoadCallback;
import unnamed.FileUtils;
import unnamed.ImageEncoder;
import unnamed.ImageProcessor;
import unnamed.ImageTypes;
import unnamed.Logger;
import unnamed.StorageManager;
import unnamed.TitleBarController;
import unnamed.TitleBarPosition;
import unnamed.ToastUtil;

/**
 * 编辑图片：显示选中的照片，可旋转、裁剪，完成后存到发布目录，以 data 返回其路径。
 * 头像为方形裁剪，来自发布页（isFromAddArtActivity）时可裁剪整张图。GIF 不做编辑，原样返回。
 */
public class EditPhotoActivity extends BaseTitleBarActivity implements View.OnClickListener {

    private CropImageView photoView;

    private String photoPath;

    private boolean saving;

    /**
     * photoPath is read only by the log line in save, so setting it changes nothing but that log.
     */
    public static void setPhotoPath(EditPhotoActivity activity, String path) {
        activity.photoPath = path;
    }

    public static void loadPhoto(EditPhotoActivity activity, String path) {
        activity.loadPhoto(path);
    }

    public static CropImageView getPhotoView(EditPhotoActivity activity) {
        return activity.photoView;
    }

    /**
     * The bitmap must be set before initSize, which fits the new bitmap and marks the view so that
     * a later size change fits it again.
     */
    public static void applyBitmap(EditPhotoActivity activity, Bitmap bitmap) {
        activity.photoView.setImageBitmap(bitmap);
        activity.photoView.initSize();
    }

    @Override
    public void initViews(View contentView) {
        photoView = getView(R.id.iv_edit_photo);
    }

    @Override
    public void initTitleBar(TitleBarController titleBarController) {
        titleBarController.setTextButton(TitleBarPosition.POSITION_CENTER,
                R.color.c1_dark_black, R.dimen.s34, "编辑图片", this);
        titleBarController.setTextButton(TitleBarPosition.POSITION_RIGHT,
                R.color.c8_orange, R.dimen.s30, "完成", this);
    }

    @Override
    public View createContentView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_edit_photo, null);
    }

    @Override
    public void initData() {
        // The extra defaults to false, which gives the centred square crop.
        photoView.setFreeCrop(getIntent().getBooleanExtra("isFromAddArtActivity", false));
        final Uri uri = getIntent().getData();
        // The handler is built here on the calling thread; the worker only sends it the path as
        // the message object.
        final Handler handler = new EditPhotoHandler(this);
        ImageProcessor.getInstance().execute(() -> {
            // resolvePath can query a content provider and copy a file, so it stays off the main
            // thread; a missing Uri is treated like an unreadable one.
            final String path = uri == null ? null : resolvePath(uri);
            if (path == null) {
                // The toast and finish are posted because this branch runs on the worker.
                post(() -> {
                    ToastUtil.show(this, "无法读取该图片");
                    finish();
                });
            } else {
                handler.obtainMessage(0, path).sendToTarget();
            }
        });
    }

    @Override
    public void initListeners() {
        getView(R.id.tv_rotate).setOnClickListener(this);
    }

    /**
     * The file behind the uri: a file uri's path, the album's DATA column, or else a copy of the
     * content in the publish folder.
     */
    private String resolvePath(Uri uri) {
        // A file Uri's path is returned without checking that the file can be read.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try {
            // Any RuntimeException from the query is logged and the method falls through to
            // copying the content.
            Cursor cursor = getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                String path = cursor.moveToFirst() ? cursor.getString(0) : null;
                cursor.close();
                // A DATA path is used only when that file can be read now; otherwise the content
                // is copied.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            Logger.log(e);
        }
        File file = new File(StorageManager.getInstance().getDirPath(DirType.PUBLISH),
                "pick_" + System.currentTimeMillis());
        try {
            // Any IOException or RuntimeException during the copy yields null, which initData
            // turns into a toast and finish.
            InputStream in = getContentResolver().openInputStream(uri);
            FileOutputStream out = new FileOutputStream(file);
            FileUtils.copy(in, out);
            out.close();
            in.close();
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            Logger.log(e);
            return null;
        }
    }

    private void loadPhoto(String path) {
        try {
            // A GIF is handed back unedited; when the type check throws IllegalStateException, the
            // file is logged and decoded like a still image.
            if (ImageTypes.isGif(path)) {
                // 不能编辑动图，交给调用方按格式处理
                returnPath(path);
                return;
            }
        } catch (IllegalStateException e) {
            Logger.log(e);
        }
        ImageProcessor.getInstance().getDecoder().decode(Uri.fromFile(new File(path)),
                new EditPhotoLoadCallback(this, path), 1280, 1280, 8);
    }

    private void returnPath(String path) {
        // Uri.parse of a bare path gives a Uri with no scheme whose path is the file path.
        setResult(RESULT_OK, new Intent().setData(Uri.parse(path)));
        finish();
    }

    private void rotate() {
        // Before a bitmap has been decoded, a tap on rotate does nothing.
        final Bitmap bitmap = photoView.getBitmap();
        if (bitmap == null) {
            return;
        }
        // The rotated bitmap is built on the worker; EditPhotoBitmapRunnable is posted to apply it
        // on the main thread.
        ImageProcessor.getInstance().execute(() ->
                post(EditPhotoBitmapRunnable.create(this, ImageEncoder.rotate(bitmap, 90))));
    }

    private void save() {
        // The crop is cut on the main thread before the save starts; while saving is true, further
        // taps on 完成 are ignored.
        final Bitmap bitmap = photoView.getCroppedBitmap();
        if (bitmap == null || saving) {
            return;
        }
        saving = true;
        showProgressDialog(true, "保存中...");
        ImageProcessor.getInstance().execute(() -> {
            // Each save gets a new file named by the current time.
            final File file = new File(StorageManager.getInstance().getDirPath(DirType.PUBLISH),
                    System.currentTimeMillis() + ".jpg");
            final boolean saved = ImageEncoder.save(bitmap, file);
            Logger.i("EditPhoto", photoPath + " -> " + file.getAbsolutePath() + ": " + saved);
            post(() -> {
                // saving is cleared on the main thread, and after a failure the user can tap 完成
                // again.
                saving = false;
                showProgressDialog(false, null);
                if (saved) {
                    returnPath(file.getAbsolutePath());
                } else {
                    ToastUtil.show(this, "保存失败");
                }
            });
        });
    }

    @Override
    public void onClick(View v) {
        // initTitleBar also registers this listener for the centre title, but its clicks fall
        // through to default.
        switch (v.getId()) {
            case R.id.tv_rotate:
                rotate();
                break;
            case R.id.title_right:
                save();
                break;
            default:
                break;
        }
    }
}
