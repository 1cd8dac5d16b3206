package com.zenravio.art.ui.module.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.art.R;
import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.Comment;
import com.zenravio.art.ui.module.login.LoginActivity;
import com.zenravio.art.ui.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testsupport.BackendTest;
import unnamed.ArtApi;
import unnamed.ShareManager;

/** What the detail and web screen tests share. */
public abstract class Screens extends BackendTest {

    /**
     * setup() runs create, start and resume, so the screen is ready on return.
     */
    public static <T extends Activity> T start(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the screen that the activity has just started, with the intent it built. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Taking the record consumes it. If nothing was started, it is null and getComponent
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Logs in as the login screen would and hands its OK back to the screen that asked for it. */
    public static void logInFor(Activity activity, int requestCode) {
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(requestCode, login.requestCode);
        logIn("13800000001");
        // The login screen's OK carries no data, so null is passed.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
    }

    /** The texts of every row (header, items, footers), as the list builds them. */
    public static List<String> listTexts(ListView list) {
        List<String> out = new ArrayList<>();
        // Each row is built without a recycled view. With no adapter yet, the result is empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** The list row showing the text, as the list builds it. */
    public static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if (texts(view).contains(text)) {
                return view;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Only TextViews give text, in child order, depth first. Any other leaf adds nothing.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The feed row showing the title, or null. */
    public static View feedRow(MainActivity main, String title) {
        // Only attached children are searched, so a row scrolled off screen counts as absent.
        RecyclerView list = main.homeList.getListView().getRecyclerView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the view of the dialog now showing. */
    public static Dialog tapInDialog(int id) {
        // The latest dialog is returned even if it is already dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        return dialog;
    }

    /** Types the comment into the comment box now showing and sends it. */
    public static void comment(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_comment)).setText(text);
        tapInDialog(R.id.tv_send);
    }

    public static void awaitToast(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The toast names the saved picture, and the picture is there. */
    public static void assertSaved() {
        String toast = ShadowToast.getTextOfLatestToast();
        // The prefix 图片保存在: is 6 characters, so substring(6) is the path. length() is 0 for a
        // missing file, so the file must exist and be non-empty.
        assertTrue(toast, toast.startsWith("图片保存在:") && new File(toast.substring(6)).length() > 0);
    }

    public static ShareManager.Share lastShare() {
        List<ShareManager.Share> shared = ShareManager.getInstance().shared;
        // Throws if nothing has been shared yet.
        return shared.get(shared.size() - 1);
    }

    public static String url(String path) {
        // The test server listens on loopback at the port it chose.
        return "http://127.0.0.1:" + server.port() + "/" + path;
    }

    /** The comments the server has for the artwork or article, newest first. */
    public static List<Comment> serverComments(boolean artwork, long id) {
        // The type witness is needed because the lambda alone gives ask nothing to infer from.
        return Screens.<BaseListData<Comment>>ask(l -> ArtApi.getComments(artwork, id, 0, l, false)).data.items;
    }
}
