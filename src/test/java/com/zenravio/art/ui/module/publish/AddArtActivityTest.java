/*
 * Covers publishing from the feed's "+" through the screens a user passes. addPhoto fills the
 * image slots through the shared camera, album and crop helpers, and writeIntroduction hands the
 * introduction screen's result back only when that screen accepted the text. fill sets the artist
 * and work names, and publish waits until the add screen finishes, which happens on success and on
 * a failed upload alike. Outcomes are checked against the newest item of the server's home feed,
 * the result sent back to the feed, and the stored draft.
 */
package com.zenravio.art.ui.module.publish;

import static com.zenravio.art.ui.module.TakePhotoActivityTest.choose;
import static com.zenravio.art.ui.module.TakePhotoActivityTest.confirmCrop;
import static com.zenravio.art.ui.module.TakePhotoActivityTest.openCrop;
import static com.zenravio.art.ui.module.TakePhotoActivityTest.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.ui.module.editimage.EditPhotoActivity;
import com.zenravio.art.ui.module.main.MainActivity;
import com.zenravio.art.widget.CropImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import testsupport.BackendTest;
import unnamed.AppPreferences;
import unnamed.ArtApi;
import unnamed.ImageAdapter;
import unnamed.ResultListener;

/**
 * Publishing as the feed's "+" starts it (for result 16): photos from the camera or the album
 * through the crop screen, the introduction screen, the checks, the upload and srv 2011, and the
 * draft of a failed publish.
 */
public class AddArtActivityTest extends BackendTest {
    /**
     * A valid introduction: the three-character text used later is refused as too short.
     */
    private static final String INTRO = "春日窗台的一瓶花，布面油画。";

    private static MainActivity feed() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /** Taps the feed's "+", which starts publishing for result 16. */
    private static IntentForResult tapPlus(MainActivity main) {
        main.findViewById(R.id.title_left).performClick();
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(16, started.requestCode);
        return started;
    }

    private static AddArtActivity open(IntentForResult started) {
        return Robolectric.buildActivity(AddArtActivity.class, started.intent).setup().get();
    }

    /** Taps the add button (the last image) and adds a photo from the camera or the album. */
    private static void addPhoto(AddArtActivity activity, boolean camera, File photo) throws Exception {
        RecyclerView images = activity.findViewById(R.id.recycler_art_images);
        ImageAdapter adapter = (ImageAdapter) images.getAdapter();
        int last = adapter.getItemCount() - 1;
        Bitmap addButton = adapter.getItem(last);
        images.getChildAt(last).performClick();
        EditPhotoActivity crop;
        // For the camera, the test copies the photo to the EXTRA_OUTPUT path, as a camera app
        // would, and opens the crop with no result data. For the album, the file URI is the result
        // data.
        if (camera) {
            IntentForResult shot = choose(activity, R.string.label_take_photo);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
            Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Files.copy(photo.toPath(), new File(output.getPath()).toPath());
            crop = openCrop(activity, shot, null);
        } else {
            crop = openCrop(activity, choose(activity, R.string.label_album),
                    new Intent().setData(Uri.fromFile(photo)));
        }
        assertTrue(crop.getIntent().getBooleanExtra("isFromAddArtActivity", false));
        CropImageView shown = crop.findViewById(R.id.iv_edit_photo);
        // The crop is confirmed only once its image has loaded.
        idleUntil(() -> shown.getBitmap() != null);
        confirmCrop(activity, crop);
        // After a photo is added the slot holds that photo, whether the add button moved one place
        // on or, at the fourth photo, was replaced.
        idleUntil(() -> adapter.getItem(last) != addButton);
    }

    /** Opens the introduction screen from its row, types the text and taps 完成. */
    private static EditArtIntroduceActivity writeIntroduction(AddArtActivity activity, String text) {
        activity.findViewById(R.id.rl_art_introduction).performClick();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The introduction screen is started with request code 18.
        assertEquals(18, started.requestCode);
        EditArtIntroduceActivity intro = Robolectric.buildActivity(EditArtIntroduceActivity.class,
                started.intent).setup().get();
        ((EditText) intro.findViewById(R.id.et_art_introduction)).setText(text);
        intro.findViewById(R.id.title_right).performClick();
        // The result is handed back only if the screen finished, so refused text leaves the add
        // screen unchanged and the returned screen can be checked for isFinishing.
        if (intro.isFinishing()) {
            shadowOf(activity).receiveResult(started.intent, shadowOf(intro).getResultCode(),
                    shadowOf(intro).getResultIntent());
        }
        return intro;
    }

    private static void fill(AddArtActivity activity, String artist, String name) {
        ((EditText) activity.findViewById(R.id.et_artist_name)).setText(artist);
        ((EditText) activity.findViewById(R.id.et_art_name)).setText(name);
    }

    private static void publish(AddArtActivity activity) {
        activity.findViewById(R.id.title_right).performClick();
        // The add screen finishes after the upload whether it succeeds or fails, so callers check
        // the toast or the result code to tell which.
        idleUntil(activity::isFinishing);
    }

    private static Artwork firstInFeed() {
        // The newest work is the first item on page 0 of the home feed.
        return ask((ResultListener<BaseListData<HomePageItem>> l) -> ArtApi.getHomeFeed(0, l, false)).data.items.get(0).artwork;
    }

    @Test
    public void publishingUploadsThePhotosCreatesTheWorkAndReturnsItToTheFeed() throws Exception {
        logIn("13800000001");
        // External storage is marked mounted before the camera path runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = feed();
        IntentForResult started = tapPlus(main);
        AddArtActivity activity = open(started);
        // Photos of 300×200 and 120×160. Later the first image's width and the second's height are
        // checked, so upload order and sizes are kept.
        addPhoto(activity, true, photo("camera.jpg", 300, 200));
        addPhoto(activity, false, photo("album.jpg", 120, 160));
        EditArtIntroduceActivity intro = writeIntroduction(activity, INTRO);
        // The counter label is formatted with the introduction's length.
        assertEquals(intro.getString(R.string.art_introduction_size, INTRO.length()),
                ((TextView) intro.findViewById(R.id.tv_max_size)).getText().toString());
        assertEquals(INTRO, ((TextView) activity.findViewById(R.id.tv_art_introduction)).getText().toString());
        fill(activity, "林墨", "晨雾");
        ((RadioGroup) activity.findViewById(R.id.rg_is_for_sale)).getChildAt(1).performClick();

        publish(activity);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        Artwork work = firstInFeed();
        // The result extras art_id and art_cover_url must match the newest work in the feed.
        assertEquals(work.id, result.getIntExtra("art_id", 0));
        assertEquals(work.cover.url, result.getStringExtra("art_cover_url"));
        assertEquals("晨雾", work.workname);
        assertEquals("林墨", work.artist.name);
        assertEquals(INTRO, work.summary);
        assertEquals(1, work.isSale);
        assertEquals(2, work.images.size());
        assertEquals(300, work.images.get(0).width);
        assertEquals(160, work.images.get(1).height);
        // A successful publish leaves no draft behind.
        assertNull("no draft after a publish", AppPreferences.loadArtwork(activity));

        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Handing the result to the feed shows its publish row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_publish_art_item).getVisibility());
    }

    @Test
    public void missingPhotoArtistNameOrIntroductionIsRefusedBeforeAnyUpload() throws Exception {
        logIn("13800000001");
        AddArtActivity activity = open(tapPlus(feed()));
        fill(activity, "林墨", "晨雾");
        activity.findViewById(R.id.title_right).performClick();
        // Missing photos are refused first, before any name check.
        assertEquals(activity.getString(R.string.publish_art_fail_miss_images), ShadowToast.getTextOfLatestToast());

        addPhoto(activity, false, photo("album.jpg", 120, 160));
        // Artist names refused: empty, one character, and Latin letters with a digit. Work names
        // refused: empty and one with a digit. The last pair is valid and fails only for the
        // missing introduction, which fixes the check order as photos, artist, work name,
        // introduction.
        String[][] refused = {{"", "晨雾"}, {"林", "晨雾"}, {"Lin 1", "晨雾"}, {"林墨", ""}, {"林墨", "晨雾2"}, {"林墨", "晨雾"}};
        int[] messages = {R.string.publish_art_fail_artist_name_error, R.string.publish_art_fail_artist_name_error,
                R.string.publish_art_fail_artist_name_error, R.string.publish_art_fail_art_name_error,
                R.string.publish_art_fail_art_name_error, R.string.publish_art_fail_art_introduce_error};
        for (int i = 0; i < refused.length; i++) {
            fill(activity, refused[i][0], refused[i][1]);
            activity.findViewById(R.id.title_right).performClick();
            assertEquals(activity.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        // Blank text gets pls_input_content and three characters get the length error; the
        // introduction screen stays open each time.
        assertFalse(writeIntroduction(activity, "   ").isFinishing());
        assertEquals(activity.getString(R.string.pls_input_content), ShadowToast.getTextOfLatestToast());
        assertFalse(writeIntroduction(activity, "短短的").isFinishing());
        assertEquals(activity.getString(R.string.edit_art_introduction_char_number_error),
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // After all the refusals nothing new has reached the feed.
        assertNotEquals("晨雾", firstInFeed().workname);
    }

    @Test
    public void fourPhotosAtMostAndADeletedOneIsLeftOut() throws Exception {
        logIn("13800000001");
        AddArtActivity activity = open(tapPlus(feed()));
        RecyclerView images = activity.findViewById(R.id.recycler_art_images);
        // Widths 100, 110, 120 and 130 give four photos, and the fourth takes the add button's
        // slot.
        for (int width = 100; width <= 130; width += 10) {
            addPhoto(activity, false, photo(width + ".jpg", width, 80));
        }
        assertEquals("the fourth photo takes the add button's place", 4, images.getAdapter().getItemCount());
        // Deleting the photo at index 1, width 110, leaves three photos and brings the add button
        // back.
        images.getChildAt(1).performClick();
        choose(activity, R.string.label_delete);
        assertEquals("the add button is back", 4, images.getAdapter().getItemCount());
        addPhoto(activity, false, photo("140.jpg", 140, 80));
        writeIntroduction(activity, INTRO);
        fill(activity, "林墨", "晨雾");

        publish(activity);
        Artwork work = firstInFeed();
        // The published order skips the deleted photo and appends the one added last: 100, 120,
        // 130, 140.
        assertEquals(4, work.images.size());
        assertEquals(100, work.images.get(0).width);
        assertEquals(120, work.images.get(1).width);
        assertEquals(130, work.images.get(2).width);
        assertEquals(140, work.images.get(3).width);
    }

    @Test
    public void aFailedUploadKeepsTheDraftAndReopeningRestoresIt() throws Exception {
        logIn("13800000001");
        MainActivity main = feed();
        AddArtActivity activity = open(tapPlus(main));
        // A large 1200×900 photo and a small 40×30 one are both kept in the draft.
        addPhoto(activity, false, photo("big.jpg", 1200, 900));
        addPhoto(activity, false, photo("small.jpg", 40, 30));
        writeIntroduction(activity, INTRO);
        fill(activity, "林墨", "晨雾");
        ((RadioGroup) activity.findViewById(R.id.rg_is_for_sale)).getChildAt(1).performClick();

        server.reset(); // the session is gone: the server refuses the upload
        publish(activity);
        // The upload fails with the network-error toast and no RESULT_OK, yet the screen still
        // finishes.
        assertEquals(activity.getString(R.string.publish_art_fail_net_error), ShadowToast.getTextOfLatestToast());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        logIn("13800000001");
        // Reopened from the same feed after a fresh login, the draft comes back: two photos plus
        // the add button make three items.
        AddArtActivity again = open(tapPlus(main));
        RecyclerView images = again.findViewById(R.id.recycler_art_images);
        idleUntil(() -> images.getAdapter().getItemCount() == 3);
        assertEquals("林墨", ((EditText) again.findViewById(R.id.et_artist_name)).getText().toString());
        assertEquals("晨雾", ((EditText) again.findViewById(R.id.et_art_name)).getText().toString());
        assertEquals(INTRO, ((TextView) again.findViewById(R.id.tv_art_introduction)).getText().toString());
        // The for-sale choice is restored as well as the text fields.
        assertTrue(((RadioButton) ((RadioGroup) again.findViewById(R.id.rg_is_for_sale)).getChildAt(1)).isChecked());

        publish(again);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        Artwork work = firstInFeed();
        assertEquals("晨雾", work.workname);
        assertEquals("the restored introduction is sent", INTRO, work.summary);
        assertEquals("the restored sale choice is sent", 1, work.isSale);
        assertEquals(2, work.images.size());
        // The restored photos keep their order: the large one is still first.
        assertEquals("the photos keep their order", 1200, work.images.get(0).width);
    }
}
