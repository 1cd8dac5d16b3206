/*
 * Checks the personal center as it is reached from the feed's avatar and from Mine's user card,
 * with the published grid on tab 0 and the collected grid on tab 1. open waits until both grids
 * hold the expected counts and the page has its user, so later assertions see loaded data.
 * removeFirst drives the long-press delete sheet and waits until the work leaves the grid. Other
 * helpers read names and tab counts from the views, and artwork asks the server directly to
 * confirm the result.
 */
package com.zenravio.art.ui.module.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zenravio.art.R;
import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.main.MainActivity;
import com.zenravio.art.ui.module.mine.MineActivity;
import com.zenravio.art.widget.recyclelistview.PullRefreshAndLoadMoreRecycleListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testsupport.BackendTest;
import unnamed.ArtApi;
import unnamed.ResultListener;

public class PersonalCenterActivityTest extends BackendTest {

    /** The page the feed opens on a tap on the avatar of its first item (a work of 苏青). */
    private static Intent fromFeedAvatar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idleUntil(() -> main.feedAdapter.getItemCount() > 0);
        // Child index 1 is tapped, which the javadoc names the feed's first item.
        main.homeList.getListView().getRecyclerView().getChildAt(1).findViewById(R.id.civ_avatar).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The page Mine opens on a tap on the user card. */
    private static Intent fromMine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, intent).setup().get();
        mine.findViewById(R.id.rl_user_info).performClick();
        return shadowOf(mine).getNextStartedActivity();
    }

    private static PersonalCenterActivity open(Intent intent, int published, int collected) {
        assertEquals(PersonalCenterActivity.class.getName(), intent.getComponent().getClassName());
        PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class, intent).setup().get();
        // The page's user is awaited too, because the name and edit button depend on it.
        idleUntil(() -> grid(page, 0).getChildCount() == published && grid(page, 1).getChildCount() == collected
                && PersonalCenterActivity.getUser(page) != null);
        return page;
    }

    private static RecyclerView grid(PersonalCenterActivity page, int tab) {
        ViewPager pager = page.findViewById(R.id.vp_viewpager);
        // The pager's children are taken in tab order, so both pages must be attached for this
        // lookup.
        View list = pager.getChildAt(tab).findViewById(R.id.listview);
        return ((PullRefreshAndLoadMoreRecycleListView) list).getRecyclerView();
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(text(grid.getChildAt(i), R.id.tv_art_name));
        }
        return names;
    }

    private static String tabCount(PersonalCenterActivity page, int tab) {
        ViewGroup tabs = page.findViewById(R.id.tl_mine_tabs);
        return text(tabs.getChildAt(tab), R.id.tv_art_count);
    }

    /** A long press on the work, then the delete sheet's confirm, answered by the server. */
    private static void removeFirst(PersonalCenterActivity page, int tab, String artist, String work) {
        // performLongClick returns whether the press was handled; only a handled press opens the
        // sheet.
        assertTrue(grid(page, tab).getChildAt(0).performLongClick());
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(artist, text(sheet, R.id.tv_artist_name));
        assertEquals(work, text(sheet, R.id.tv_art_name));
        sheet.findViewById(R.id.tv_confirm).performClick();
        idleUntil(() -> !names(grid(page, tab)).contains(work));
    }

    /**
     * Returns the whole response so a test can check the code as well as the data.
     */
    private static Response<?> artwork(long id) {
        return ask((ResultListener<Artwork> l) -> ArtApi.getArtwork(id, l));
    }

    @Test
    public void anotherUsersPageShowsTheirProfileAndWorksAndATapOpensTheDetail() {
        logIn("13800000001");
        PersonalCenterActivity page = open(fromFeedAvatar(), 3, 2);
        assertEquals("苏青", text(page.getWindow().getDecorView(), R.id.tv_mine_name));
        // On someone else's page the edit button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.iv_mine_edit_button).getVisibility());
        assertEquals(List.of("花语", "静物", "秋池"), names(grid(page, 0)));
        assertEquals("3", tabCount(page, 0));
        assertEquals("2", tabCount(page, 1));

        grid(page, 0).getChildAt(1).performClick();
        IntentForResult detail = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ArtDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        // The detail is started for result with request code 8208. It carries the work's id, 105,
        // and its grid position, 1. A published work names no collector.
        assertEquals(8208, detail.requestCode);
        assertEquals(105, detail.intent.getLongExtra("key_detail_id", 0));
        assertEquals(1, detail.intent.getIntExtra("key_detail_adapter_position", -1));
        assertNull(detail.intent.getSerializableExtra("key_detail_collect_user"));
        grid(page, 1).getChildAt(0).performClick(); // a collected work names the collector
        detail = shadowOf(page).getNextStartedActivityForResult();
        // A collected work passes the collector, user 2, to the detail.
        assertEquals(2, ((User) detail.intent.getSerializableExtra("key_detail_collect_user")).id);

        // The long press is not handled on another user's work, so no delete sheet opens.
        assertEquals(false, grid(page, 0).getChildAt(0).performLongClick()); // not one's own work
    }

    @Test
    public void onesOwnPageShowsBothTabsWithTheServersCounts() {
        logIn("13800000001");
        PersonalCenterActivity page = open(fromMine(), 3, 1);
        assertEquals("林墨", text(page.getWindow().getDecorView(), R.id.tv_mine_name));
        assertEquals("认证画家", text(page.getWindow().getDecorView(), R.id.tv_mine_author));
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_mine_edit_button).getVisibility());
        assertEquals(List.of("雪夜", "远帆", "山居"), names(grid(page, 0)));
        assertEquals(List.of("秋池"), names(grid(page, 1)));
        assertEquals("收藏 1", text(grid(page, 1).getChildAt(0), R.id.tv_collect_num));
        assertEquals("3", tabCount(page, 0));
        assertEquals("1", tabCount(page, 1));
    }

    @Test
    public void deletingOnesOwnWorkRemovesItFromTheGridAndTheServer() {
        logIn("13800000001");
        PersonalCenterActivity page = open(fromMine(), 3, 1);
        // The sheet shows the work's artist field, which differs from the page owner's name.
        removeFirst(page, 0, "王砚", "雪夜");
        assertEquals(List.of("远帆", "山居"), names(grid(page, 0)));
        assertEquals("2", tabCount(page, 0));
        // After deletion the server answers code 1015 for artwork 107, the work just removed.
        assertEquals(1015, artwork(107).code);

        // deleted from the detail screen instead, which hands back the position alone
        grid(page, 0).getChildAt(0).performClick();
        IntentForResult detail = shadowOf(page).getNextStartedActivityForResult();
        // The detail's result holds only the position, and the page removes that item and lowers
        // the tab count without a server reply.
        shadowOf(page).receiveResult(detail.intent, Activity.RESULT_OK, new Intent().putExtra("key_detail_adapter_position", 0));
        assertEquals(List.of("山居"), names(grid(page, 0)));
        assertEquals("1", tabCount(page, 0));
    }

    @Test
    public void unCollectingRemovesTheWorkFromTheCollectedTab() {
        logIn("13800000001");
        PersonalCenterActivity page = open(fromMine(), 3, 1);
        ((ViewGroup) page.findViewById(R.id.tl_mine_tabs)).getChildAt(1).performClick();
        removeFirst(page, 1, "李澄", "秋池");
        assertEquals("0", tabCount(page, 1));
        assertEquals(3, grid(page, 0).getChildCount());
        // With no collected works left, the tab shows its empty text.
        assertEquals("暂无收藏", text(((ViewPager) page.findViewById(R.id.vp_viewpager)).getChildAt(1), R.id.fail_text_img));
        assertEquals(0, ((Artwork) artwork(102).data).isCollection);
    }
}
