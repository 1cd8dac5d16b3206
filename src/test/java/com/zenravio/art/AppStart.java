package com.zenravio.art;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.art.bean.Carousel;
import com.zenravio.art.ui.module.launch.LaunchActivity;
import com.zenravio.art.ui.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.BackendTest;

/**
 * The start (not a test): runs the app from ArtApplication and LaunchActivity as the launcher
 * does, against the backend stand-in, lets the splash delay pass, prints what the home feed shows
 * and saves a picture of it to target/app-start.png. Run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends BackendTest {

    /**
     * Prints and saves instead of asserting, so it fails only on an error.
     */
    @Test
    public void start() throws Exception {
        // The same intent the launcher sends, so LaunchActivity takes its launcher path.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), LaunchActivity.class));
        LaunchActivity splash = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // 1.1 s of main-looper time, enough to pass the splash delay and start the next screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // the screens the splash started, the latest first: on a first launch the guide, over the feed
        Intent next;
        // Pops started screens until MainActivity. If none was started, next becomes null and the
        // loop throws.
        do {
            next = shadowOf(splash).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(MainActivity.class.getName()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<TextView[]> rows = new ArrayList<>();
        // Rows are collected afresh on each check, so the list holds only the rows of the final
        // screen.
        idleUntil(() -> {
            rows.clear();
            collect(main.getWindow().getDecorView(), rows);
            return !rows.isEmpty() && MainActivity.getCarousels(main) != null;
        });
        System.out.println("Carousel:");
        for (Carousel carousel : MainActivity.getCarousels(main)) {
            System.out.println("  " + carousel.title);
        }
        System.out.println("Feed:");
        for (TextView[] row : rows) {
            System.out.println("  " + row[0].getText() + " — " + row[1].getText());
        }
        View root = main.getWindow().getDecorView();
        // Needs a laid-out window; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/app-start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen saved to " + out.getAbsolutePath());
    }

    /** The feed rows on screen: each row's title and author views. */
    private static void collect(View view, List<TextView[]> rows) {
        // findViewById searches the view itself and its descendants.
        View title = view.findViewById(R.id.tv_title);
        View author = view.findViewById(R.id.tv_nickname);
        // A row is the group that holds tv_title as a direct child and tv_nickname anywhere
        // inside. Once a row is found, its insides are not searched again, so each row counts
        // once.
        if (view instanceof ViewGroup && view.getId() != R.id.tv_title && title != null && author != null
                && ((ViewGroup) view).indexOfChild(title) >= 0) {
            rows.add(new TextView[]{(TextView) title, (TextView) author});
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), rows);
            }
        }
    }
}
