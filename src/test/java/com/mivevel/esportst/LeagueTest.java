/*
 * Tests for the league list on the publication tab and for a league's InfoActivity, whose three
 * tabs hold the schedule, the player board and the hero board. They cover the rows' contents and
 * order, a league the host rejects with a 404, a league with no data that shows the hint on every
 * tab, and closing the screen before the answers arrive. tabPage finds a tab's page by the
 * fragment's index in the manager, so it assumes the fragments are kept in tab order.
 */
package com.mivevel.esportst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivevel.esportst.UI.Main.MainActivity;
import com.mivevel.esportst.UI.Main.Publication.InfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The league list and a league's schedule, player and hero boards. */
public class LeagueTest extends AppTest {

    private static View tabPage(InfoActivity info, int tab) {
        return info.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    @Test
    public void leagueRowOpensThatLeague() throws InterruptedException {
        MainActivity main = main(null);
        // Switches to the publication tab before its list is read. The list must reach three rows,
        // and the second row's texts appear in order: name, type, status.
        main.findViewById(R.id.cl_reservation).performClick();
        RecyclerView list = page(main, MainActivity.PUBLICATION_FRAGMENT).findViewById(R.id.rv_content);
        assertTrue(waitFor(() -> list.getChildCount() == 3));
        assertEquals(List.of("LDL", "发展联赛", "未开始"), texts(list.getChildAt(1)));
        list.getChildAt(0).performClick();
        InfoActivity info = next(main, InfoActivity.class);
        // The first row's league is passed on as the string extra "id", which is what the later
        // tests pass directly when they start InfoActivity.
        assertEquals("1", info.getIntent().getStringExtra("id"));
    }

    @Test
    public void leagueShowsItsScheduleThenPlayersThenHeroes() throws InterruptedException {
        InfoActivity info = start(InfoActivity.class, new Intent().putExtra("id", "1"));
        TabLayout tabs = info.findViewById(R.id.tl_my_article_title);
        assertEquals("赛程", text(tabs.getTabAt(0).getCustomView(), R.id.tv_tab));

        RecyclerView schedule = tabPage(info, 0).findViewById(R.id.rv_sai_cheng);
        assertTrue(waitFor(() -> texts(schedule).contains("RNG")));
        List<String> days = texts(schedule);
        // Passing days.toString() as the message dumps every text on a failure. The schedule
        // carries the league name, its stage, the teams and the scores.
        assertTrue(days.toString(), days.containsAll(List.of("职业联赛", "常规赛", "JDG", "0 : 2", "RNG", "2 : 1")));
        // JDG's match is on an earlier day than RNG's, so this checks that the schedule runs in
        // day order.
        assertTrue(days.indexOf("JDG") < days.indexOf("RNG"));

        tabs.getTabAt(1).select();
        // Selecting tab 1 clears the custom view of the tab that was left, so only the selected
        // tab has a tv_tab label.
        assertNull(tabs.getTabAt(0).getCustomView());
        assertEquals("选手榜", text(tabs.getTabAt(1).getCustomView(), R.id.tv_tab));
        RecyclerView players = tabPage(info, 1).findViewById(R.id.rv_xuanshou);
        // Having more than two texts in the second row means its stats are bound, not just the
        // name and position.
        assertTrue(waitFor(() -> players.getChildCount() == 2 && texts(players.getChildAt(1)).size() > 2));
        // each row has its own stats, only those that the board sends
        assertEquals(List.of("Knight", "中路", "KDA：", "5.9", "比赛场次：", "22"), texts(players.getChildAt(1)));

        tabs.getTabAt(2).select();
        RecyclerView heroes = tabPage(info, 2).findViewById(R.id.rv_jifen);
        // The hero rows hold only a name, a label and the win rate, because the board sends only
        // that option for these heroes.
        assertTrue(waitFor(() -> heroes.getChildCount() == 2 && texts(heroes.getChildAt(1)).size() > 1));
        assertEquals(List.of("阿狸", "胜率：", "52.3"), texts(heroes.getChildAt(0)));
        assertEquals(List.of("盲僧", "胜率：", "48.1"), texts(heroes.getChildAt(1)));
    }

    @Test
    public void unknownLeagueShowsTheHostsRefusal() throws InterruptedException {
        InfoActivity info = start(InfoActivity.class, new Intent().putExtra("id", "9"));
        // League 9 is unknown, so the schedule, player and hero requests each fail. The test waits
        // for all three toasts, and the last one carries the HTTP code.
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 3));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("code=404"));
        // A failed request must not be shown as an empty league: the empty-data hint stays hidden.
        assertNotEquals(View.VISIBLE, tabPage(info, 0).findViewById(R.id.ll_hint).getVisibility());
    }

    @Test
    public void closingBeforeTheAnswersCrashesNothing() throws Exception {
        closeBeforeTheAnswers(InfoActivity.class, new Intent().putExtra("id", "1"));
    }

    @Test
    public void leagueWithoutDataShowsTheHint() throws InterruptedException {
        // League 2 exists but has no matches, players or heroes, so each of the three tab pages
        // must end up showing its ll_hint.
        InfoActivity info = start(InfoActivity.class, new Intent().putExtra("id", "2"));
        for (int tab = 0; tab < 3; tab++) {
            View hint = tabPage(info, tab).findViewById(R.id.ll_hint);
            assertTrue(waitFor(() -> hint.getVisibility() == View.VISIBLE));
        }
    }
}
