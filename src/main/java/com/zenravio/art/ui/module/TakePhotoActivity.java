package com.zenravio.art.ui.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.zenravio.art.R;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.BaseTitleBarActivity;
import com.zenravio.art.ui.module.editimage.EditPhotoActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import unnamed.AvatarLoadCallback;
import unnamed.AvatarUploadCallback;
import unnamed.AvatarUploader;
import unnamed.DirType;
import unnamed.ExifUtil;
import unnamed.ImageProcessor;
import unnamed.ImageTypes;
import unnamed.PhotoChoiceDialog;
import unnamed.LoadingDialog;
import unnamed.LoadingDialogBuilder;
import unnamed.StorageManager;
import unnamed.StringUtils;
import unnamed.TakePhotoChoiceListener;
import unnamed.TakePhotoResponseListener;
import unnamed.TakePhotoResultTask;
import unnamed.ToastUtil;
import unnamed.UserManager;

/**
 * 拍照、选择照片
 */
public abstract class TakePhotoActivity extends BaseTitleBarActivity {
    /**
     * Remembered across the camera or gallery round trip so it can be forwarded to
     * EditPhotoActivity.
     */
    boolean fromAddArtActivity;

    /**
     * Set in openCamera before the capture starts. Request 16 uses it because the camera writes to
     * EXTRA_OUTPUT rather than returning a URI to rely on.
     */
    protected Uri photoUri;

    public LoadingDialog progressDialog;

    private String imagePath;

    private AvatarUploader uploader;

    public abstract void onImageLoaded(Bitmap bmp, String imagePath);

    public TakePhotoActivity() {
        super();
    }

    /**
     * On success, RESULT_OK is set and the screen closes. On failure, the screen stays open and a
     * network error toast is shown.
     */
    public void handleSaveResult(Response<User> response) {
        if (response.isSuccess()) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.show(TakePhotoActivity.this, R.string.network_error);
        }
    }

    public void saveUser(User user) {
        saveUser(user, false);
    }

    /**
     * The dialog is built once and cannot be cancelled. With an image, it is uploaded first and
     * AvatarUploadCallback carries on. With needIcon but no image, the user is asked for one.
     * Otherwise the user is submitted directly.
     */
    public void saveUser(User user, boolean needIcon) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialogBuilder(this).build();
            progressDialog.setMessage("保存中...");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        if (hasAvatar()) {
            if (uploader == null) {
                uploader = new AvatarUploader();
                uploader.setCallback(new AvatarUploadCallback(this, user));
            }

            uploader.upload(imagePath);
        } else if (needIcon) {
            progressDialog.dismiss();
            ToastUtil.show(this, "请添加头像");
        } else {
            submitUser(user);
        }
    }

    public void compressImage(String imagePath) {
        try {
            // A GIF is rejected and imagePath is left unchanged. If the type check itself throws,
            // the file is treated as not a GIF.
            if (ImageTypes.isGif(imagePath)) {
                Toast.makeText(this, "暂不支持此格式", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {

        }
        // Set before decoding starts, so hasAvatar becomes true regardless of how decoding ends.
        this.imagePath = imagePath;

        // The EXIF rotation is read here and handed to the decode callback together with the path.
        final int degree = ExifUtil.getRotationDegree(imagePath);
        ImageProcessor.getInstance().getDecoder().decode(Uri.fromFile(new File(imagePath)),
                new AvatarLoadCallback(this, degree, imagePath), 800, 800, 4);
    }

    public void showSourceDialog(boolean fromAddArtActivity) {
        this.fromAddArtActivity=fromAddArtActivity;
        PhotoChoiceDialog.from(this).setOnChoiceListener(TakePhotoChoiceListener.create(this,fromAddArtActivity));
    }

    public void showPhotoSourceDialog() {
        showSourceDialog(false);
    }

    public boolean hasAvatar() {
        return !StringUtils.isEmpty(imagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored. Camera (16) and gallery (17) both forward to
        // EditPhotoActivity under request 19. The edited result's URI is then passed on as a
        // string.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 16:
                    Intent intent = new Intent(this, EditPhotoActivity.class);
                    intent.setData(photoUri);
                    intent.putExtra("isFromAddArtActivity",this.fromAddArtActivity);
                    startActivityForResult(intent, 19);
                    break;

                case 17:
                    if (data != null && data.getData() != null) {
                        Intent intent1 = new Intent(this, EditPhotoActivity.class);
                        intent1.setData(data.getData());
                        intent1.putExtra("isFromAddArtActivity",this.fromAddArtActivity);
                        startActivityForResult(intent1, 19);
                    }
                    break;

                case 19:
                    if (data != null && data.getData() != null) {
                        compressImage(data.getData().toString());
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The gallery branch is skipped if the picker returns no URI.
     */
    public static void handleSelection(TakePhotoActivity activity, boolean fromAddArtActivity, int which) {
        activity.onSourceSelected(fromAddArtActivity, which);
    }

    public static void handleResponse(TakePhotoActivity activity, Response response) {
        activity.onResponseReceived(response);
    }

    public static void handleUser(TakePhotoActivity activity, User user) {
        activity.submitUser(user);
    }

    public static void completeResponse(TakePhotoActivity activity, Response response) {
        activity.onResponseDone(response);
    }

    /**
     * 0 means camera and 1 means gallery. Analytics events are only logged when the dialog was
     * opened from the add-art screen.
     */
    private void onSourceSelected(boolean fromAddArtActivity, int which) {
        switch (which) {
            case 0:
                if (fromAddArtActivity){
                    MobclickAgent.onEvent(this, "edit_art_camera");
                }
                openCamera();
                break;

            case 1:
                if (fromAddArtActivity){
                    MobclickAgent.onEvent(this, "edit_art_album");
                }
                openGallery();
                break;

            default:
                break;
        }
    }

    private void onResponseReceived(Response response) {
        // Posted rather than run inline, so the response is handled from the queued task.
        post(TakePhotoResultTask.create(this, response));
    }

    private void submitUser(User user) {
        UserManager.getInstance().updateUser(this, user, TakePhotoResponseListener.create(this));
    }

    private void onResponseDone(Response response) {
        // Dismissed only if it is showing, since this path may run after the dialog is already
        // gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        handleSaveResult(response);
    }

    private void openCamera() {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "SD 卡不可用!!", Toast.LENGTH_SHORT).show();
        } else {
            StorageManager.getInstance()
                    .getDirPath(DirType.IMAGE);
            // The file is named after the current milliseconds in the PUBLISH directory, so every
            // capture gets a new file.
            File file = new File(StorageManager.getInstance()
                    .getDirPath(DirType.PUBLISH),
                    System.currentTimeMillis() + ".jpg");
            photoUri = Uri.fromFile(file);
            startActivityForResult(
                    new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, photoUri),
                            16);
        }
    }

    private void openGallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                17);
    }

}
