/*
 * Drives the avatar path of the profile editor against the test backend: tapping the avatar opens
 * a source sheet, choosing the album starts a pick for result, the picked content is fed back, the
 * crop screen the editor asks for is built from its intent, and the crop's answer is fed back to
 * the editor. Robolectric records started activities but never runs them, so the helpers photo,
 * choose, openCrop and confirmCrop pass each result by hand, in that order. Each helper depends on
 * the screen the step before it left showing. One test follows a JPEG all the way to the uploaded
 * avatar, and the other shows that a file the crop screen refuses leaves the profile unchanged.
 */
package com.zenravio.art.ui.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.editimage.EditPhotoActivity;
import com.zenravio.art.ui.module.mine.EditInfoActivity;
import com.zenravio.art.widget.CropImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import testsupport.BackendTest;
import unnamed.ArtApi;
import unnamed.ResultListener;
import unnamed.UserManager;

/**
 * The photo flow of TakePhotoActivity's screens, driven through profile editing: the source sheet,
 * the album's answer, the crop screen, and the avatar upload.
 */
public class TakePhotoActivityTest extends BackendTest {

    /** A width x height JPEG of one colour in the app's files dir, as a camera leaves one. */
    public static File photo(String name, int width, int height) throws IOException {
        // One flat colour is enough, because the tests check only the decoded size and the bytes
        // after upload.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 40, 40));
        // The file goes under the application's files dir, so the app's own code can read it back.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The image is saved as JPEG at quality 90. try-with-resources closes the stream
            // before the file is returned, so readers see the whole image.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps the row with this label in the photo source sheet; answers what the tap started. */
    public static IntentForResult choose(Activity activity, int label) {
        // getLatestDialog returns the last dialog created, so this must run right after the tap
        // that opens the sheet.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup rows = sheet.findViewById(R.id.ll_choice_items);
        // Every row whose text equals the label is clicked, and the loop does not stop at the
        // first match. If no row matches, nothing is clicked, the sheet stays up and the
        // assertFalse below fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each child is cast to TextView, so a row of any other view type throws
            // ClassCastException.
            TextView row = (TextView) rows.getChildAt(i);
            if (row.getText().toString().equals(activity.getString(label))) {
                row.performClick();
            }
        }
        assertFalse(sheet.isShowing());
        // Takes the latest intent started for result off the shadow's record. In the album case
        // that intent carries ACTION_PICK and request code 17.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** Hands the source's answer to the activity and opens the crop screen it asks for. */
    public static EditPhotoActivity openCrop(Activity activity, IntentForResult source, Intent answer) {
        // The source's answer is delivered with RESULT_OK. The activity reacts by starting the
        // crop screen for result.
        shadowOf(activity).receiveResult(source.intent, Activity.RESULT_OK, answer);
        IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 19 is the one the activity gives the crop screen.
        assertEquals(19, crop.requestCode);
        // Built from crop.intent, so the crop screen gets exactly the extras and data the activity
        // put in.
        return Robolectric.buildActivity(EditPhotoActivity.class, crop.intent).setup().get();
    }

    /** Taps 完成 on the crop screen and hands what it returns back to the activity. */
    public static Intent confirmCrop(Activity activity, EditPhotoActivity crop) {
        // title_right is the confirm action. The crop screen finishes later, which is why the next
        // line waits for it.
        crop.findViewById(R.id.title_right).performClick();
        idleUntil(crop::isFinishing);
        // The crop's own result code is checked before it is passed on, so a failed crop shows up
        // here rather than in the editor.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        // receiveResult finds the request code by the intent the screen was started with, so
        // crop.getIntent() must be the intent openCrop built it from.
        shadowOf(activity).receiveResult(crop.getIntent(), Activity.RESULT_OK, result);
        return result;
    }

    /**
     * setup runs the lifecycle up to resume, so the views exist before the tests tap them.
     */
    private static EditInfoActivity openEditInfo() {
        return Robolectric.buildActivity(EditInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class)).setup().get();
    }

    @Test
    public void anAlbumPhotoIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        logIn("13800000001");
        EditInfoActivity activity = openEditInfo();
        ImageView avatar = activity.findViewById(R.id.civ_edit_avatar);
        avatar.performClick();
        IntentForResult album = choose(activity, R.string.label_album);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(17, album.requestCode);

        // the album answers with a content uri of the media store
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // registerInputStream makes the content resolver answer this URI with the JPEG, so the app
        // reads a 300x200 image as if it came from the media store.
        shadowOf(activity.getContentResolver()).registerInputStream(picked,
                new FileInputStream(photo("album.jpg", 300, 200)));
        EditPhotoActivity crop = openCrop(activity, album, new Intent().setData(picked));
        CropImageView shown = crop.findViewById(R.id.iv_edit_photo);
        // The bitmap appears asynchronously, so the test waits for it before reading its width.
        idleUntil(() -> shown.getBitmap() != null);
        assertEquals(300, shown.getBitmap().getWidth());
        // One rotation turns 300x200 into 200x300. The test waits for width 200, then checks that
        // the height is 300.
        crop.findViewById(R.id.tv_rotate).performClick();
        idleUntil(() -> shown.getBitmap().getWidth() == 200);
        assertEquals(300, shown.getBitmap().getHeight());

        // The result's data URI holds a file path. The crop must come back square even though its
        // input was 200x300.
        File cropped = new File(confirmCrop(activity, crop).getData().getPath());
        Bitmap saved = BitmapFactory.decodeFile(cropped.getPath());
        assertEquals("an avatar is cut square", saved.getWidth(), saved.getHeight());
        idleUntil(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == saved.getWidth());

        // Leaving the editor saves the change. An OK result and the success toast show that the
        // upload went through.
        activity.onBackPressed();
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(activity.getString(R.string.update_user_info_success), ShadowToast.getTextOfLatestToast());

        // The user is read back from the server. The avatar URL must point at the local test
        // server's img path with a numeric file name, and it must equal the cached user's avatar.
        String url = ask((ResultListener<User> l) -> ArtApi.getUserInfo(1, l)).data.avatar;
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/img/u\\d+\\.jpg"));
        assertEquals(url, UserManager.getInstance().getUser().avatar);
        // Downloading the stored avatar and comparing bytes shows the server kept the cropped file
        // unchanged.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(cropped.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void aGifIsRefusedAndNothingIsSaved() throws Exception {
        logIn("13800000001");
        EditInfoActivity activity = openEditInfo();
        activity.findViewById(R.id.civ_edit_avatar).performClick();
        IntentForResult album = choose(activity, R.string.label_album);
        // These bytes are written as they are under a .gif name and handed to the crop screen as a
        // file URI. No content-resolver stream is registered for them.
        File gif = new File(activity.getFilesDir(), "moving.gif");
        Files.write(gif.toPath(), new byte[] {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0,
                ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'});

        EditPhotoActivity crop = openCrop(activity, album, new Intent().setData(Uri.fromFile(gif)));
        // The crop screen finishes by itself once it has refused the file.
        idleUntil(crop::isFinishing);
        // Unlike confirmCrop, this passes on whatever code and intent the crop screen set, since
        // no OK is expected here.
        shadowOf(activity).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(),
                shadowOf(crop).getResultIntent());
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("暂不支持此格式", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        // With nothing changed, back finishes the editor at once with RESULT_CANCELED and no
        // upload.
        assertTrue("nothing changed, nothing to save", activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // hasAvatar stays false, so nothing from the refused file reached the profile.
        assertFalse(activity.hasAvatar());
    }
}
