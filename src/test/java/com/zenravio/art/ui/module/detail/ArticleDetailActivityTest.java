/*
 * Opens the native article screen for article 201 and waits until a comment row appears, since the
 * comments are the last texts the test waits for. It then checks that the detail list shows each
 * expected text, and that the body reached the web view through loadDataWithBaseURL.
 */
package com.zenravio.art.ui.module.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenravio.art.R;

import org.junit.Test;

import java.util.List;

import unnamed.ExtrasBuilder;

public class ArticleDetailActivityTest extends Screens {

    @Test
    public void showsTheArticleItsContentAndComments() {
        ArticleDetailActivity activity = start(ArticleDetailActivity.class, ExtrasBuilder.build(1, 201));
        idleUntil(() -> listTexts(activity.detailFragment.getListView().getListView()).contains("写得好，受教了。"));
        List<String> shown = listTexts(activity.detailFragment.getListView().getListView());
        for (String text : new String[]{"水墨的留白", "作者：艺术小编", "留白不是空白，而是画面的呼吸。", "1", "油画入门的三件事"}) {
            assertTrue(text, shown.contains(text));
        }
        WebView content = activity.findViewById(R.id.web_view);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("一幅好的水墨画"));
    }
}
