/*
 * Robolectric tests for the home tab's match list, the match detail screen and its QQ dialog, the
 * rotating banner, pull-to-refresh and load-more, and the back arrow on seven screens. They rely
 * on AppTest's helpers to start activities and to wait for lists that fill in after the app's
 * network calls answer. homeList is the shared first step: it waits until the home list has bound
 * both rows, and only then do the tests read rows by index.
 */
package com.mivevel.esportst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivevel.esportst.UI.Main.Home.JianShenInfoActivity;
import com.mivevel.esportst.UI.Main.MainActivity;
import com.mivevel.esportst.UI.Main.Member.UserAgreementActivity;
import com.mivevel.esportst.UI.Main.Publication.HuWaiInfoActivity;
import com.mivevel.esportst.UI.Main.Publication.InfoActivity;
import com.mivevel.esportst.UI.Main.Publication.YuYueActivity;
import com.mivevel.esportst.UI.Main.Shopping.SheTuanInfoActivity;
import com.mivevel.esportst.UI.Main.Shopping.TongChengYueActivity;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The home tab and the match detail; and back on every screen but the first. */
public class HomeTest extends AppTest {

    /**
     * Returns the home page's list only once exactly two children are bound; the callers index
     * getChildAt(0) and getChildAt(1), which would be null if read before the asynchronous load
     * had filled the list.
     */
    private static RecyclerView homeList(MainActivity main) throws InterruptedException {
        RecyclerView list = page(main, MainActivity.HOME_FRAGMENT).findViewById(R.id.rv_content);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        return list;
    }

    @Test
    public void homeRowOpensItsMatchDetail() throws InterruptedException {
        MainActivity main = main(null);
        RecyclerView list = homeList(main);
        assertEquals("英雄联盟", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("挑战者杯", text(list.getChildAt(1), R.id.tv_name));
        // The click goes to ll_date inside the row, not to the row view. The detail then shows the
        // event's game name, its title, and its start and end joined by "~".
        list.getChildAt(0).findViewById(R.id.ll_date).performClick();
        JianShenInfoActivity detail = next(main, JianShenInfoActivity.class);
        assertEquals("春季赛", text(detail, R.id.tv_game_name));
        assertEquals("英雄联盟", text(detail, R.id.tv_name));
        assertEquals("2026-01-01~2026-02-01", text(detail, R.id.tv_date));
    }

    @Test
    public void matchWithoutTimesShowsNoDate() throws InterruptedException {
        MainActivity main = main(null);
        // The second event has no start or end time, so the detail's date field is left empty
        // rather than showing a lone "~".
        homeList(main).getChildAt(1).findViewById(R.id.ll_date).performClick();
        assertEquals("", text(next(main, JianShenInfoActivity.class), R.id.tv_date));
    }

    @Test
    public void qqConfirmToastsWhereNoAppTakesTheChat() {
        // With checkActivities(true), Robolectric's startActivity throws when no activity resolves
        // the intent. That exception is the branch that makes the app show the "请检查是否安装QQ" toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        JianShenInfoActivity detail = start(JianShenInfoActivity.class, new Intent().putExtra("date", "a~b"));
        detail.findViewById(R.id.ll_qq).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_pos).performClick();
        // Runs everything the confirm click queued on the main thread, so the dismissal and the
        // toast exist before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("请检查是否安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsItsFirstTitleThenMovesOn() {
        MainActivity main = main(null);
        View banner = main.findViewById(R.id.banner);
        // Banner titles are built from the app_name resource plus ",欢迎您" and an index, so the
        // expected strings follow the resource and are not hard-coded.
        String name = main.getString(R.string.app_name);
        assertTrue(texts(banner).contains(name + ",欢迎您1"));
        // Advances the paused main looper by six seconds so the banner's auto-scroll fires; the
        // second title must then be among the banner's texts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertTrue(texts(banner).contains(name + ",欢迎您2"));
    }

    @Test
    public void pullRefreshesAndLoadMoreSaysNoMore() throws InterruptedException {
        SmartRefreshLayout home = page(main(null), MainActivity.HOME_FRAGMENT).findViewById(R.id.refreshLayout);
        long now = SystemClock.uptimeMillis();
        // Simulates a drag at x=160 from y=0 to y=400 in 20px steps, with each event timed y ms
        // after the down, and releases at 420 ms. A pull this long passes the header's trigger, so
        // releasing leaves the layout in RefreshReleased.
        home.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 0, 0));
        for (int y = 20; y <= 400; y += 20) {
            home.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 160, y, 0));
        }
        home.dispatchTouchEvent(MotionEvent.obtain(now, now + 420, MotionEvent.ACTION_UP, 160, 400, 0));
        assertEquals(RefreshState.RefreshReleased, home.getState());
        // the app's onRefresh finishes the refresh; without it the header would stay open
        assertTrue(waitFor(() -> home.getState() == RefreshState.None));
        // Starts load-more directly. The test expects the "没有更多了" toast, so the next page must
        // come back without rows.
        home.autoLoadMore();
        assertTrue(waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));
        // Clears the recorded toasts so the next wait cannot pass on the home tab's earlier "no
        // more" toast.
        ShadowToast.reset();
        InfoActivity info = start(InfoActivity.class, new Intent().putExtra("id", "1"));
        // The schedule page is the first fragment in InfoActivity's manager, which is tab 0.
        SmartRefreshLayout schedule = info.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.refreshLayout);
        schedule.autoLoadMore();
        assertTrue(waitFor(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void closingBeforeTheAnswersCrashesNothing() throws Exception {
        // Finishes MainActivity while its requests are still pending, so callbacks arriving on a
        // destroyed screen must not throw.
        closeBeforeTheAnswers(MainActivity.class, new Intent());
    }

    @Test
    public void backClosesEachScreen() {
        for (Class<? extends Activity> screen : List.of(JianShenInfoActivity.class, InfoActivity.class, HuWaiInfoActivity.class,
                YuYueActivity.class, UserAgreementActivity.class, SheTuanInfoActivity.class, TongChengYueActivity.class)) {
            // One intent carrying date, id and pos extras starts every screen in the list. The
            // assert message is the class's simple name, so a failure names the screen that stayed
            // open.
            Activity activity = start(screen, new Intent().putExtra("date", "a~b").putExtra("id", "1").putExtra("pos", 0));
            activity.findViewById(R.id.iv_back).performClick();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
