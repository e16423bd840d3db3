/*
 * Tests for MainActivity's start and its bottom bar. They cover the permission request, the five
 * tab fragments, recreation, the extra that picks the first tab, per-tab status bar and label
 * colours, and the back key. assertShowsOnly idles the main looper first, so pending fragment
 * transactions commit, and then checks every fragment the manager holds.
 */
package com.mivevel.esportst;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivevel.esportst.UI.Main.Home.HomeFragment;
import com.mivevel.esportst.UI.Main.MainActivity;
import com.mivevel.esportst.UI.Main.Member.MemberFragment;
import com.mivevel.esportst.UI.Main.Publication.PublicationFragment;
import com.mivevel.esportst.UI.Main.RegProgramme.RegProgrammeFragment;
import com.mivevel.esportst.UI.Main.Shopping.ShoppingFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The start and the bottom bar. */
public class MainActivityTest extends AppTest {

    private static void assertShowsOnly(MainActivity main, Class<? extends Fragment> shown) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Exactly one fragment, the given class, may be visible; all the others must be
            // hidden. The simple name in the message tells which fragment broke the rule.
            assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == shown, !fragment.isHidden());
        }
    }

    @Test
    public void startAsksPermissionsAndOpensOnHome() {
        MainActivity main = main(null);
        // The four permissions are requested together in one request, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // All five tab fragments are added at start, one per tab. Switching tabs only shows and
        // hides them.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        assertShowsOnly(main, HomeFragment.class);
        // The selected tab's label takes colorAccent.
        assertEquals(main.getColor(R.color.colorAccent), ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
    }

    @Test
    public void recreatingKeepsOneSetOfTabs() {
        // setup runs the activity to resumed. recreate then destroys it and builds it again from
        // saved state, in which the fragment manager brings back the five fragments. A count above
        // five would mean the activity added a second set.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.recreate();
        assertEquals(5, screen.get().getSupportFragmentManager().getFragments().size());
        assertShowsOnly(screen.get(), HomeFragment.class);
    }

    @Test
    public void fragmentTypeExtraOpensThatTab() {
        // Passing SHOPPING_FRAGMENT as the fragment type opens on the shopping tab instead of
        // home.
        assertShowsOnly(main(MainActivity.SHOPPING_FRAGMENT), ShoppingFragment.class);
    }

    @Test
    public void eachTabShowsItsFragmentWithItsStyling() {
        MainActivity main = main(null);
        // The three arrays run in parallel: for each index, the tab to click, the fragment it must
        // show and the status bar colour it sets. The order starts away from home and ends on it,
        // so every click changes the tab.
        int[] tabs = {R.id.cl_reservation, R.id.cl_qrcode, R.id.cl_shopping, R.id.cl_member, R.id.cl_home};
        Class<?>[] pages = {PublicationFragment.class, RegProgrammeFragment.class, ShoppingFragment.class,
                MemberFragment.class, HomeFragment.class};
        int[] barColors = {R.color.colorAccent, R.color.color_f567, R.color.colorAccent, R.color.color_f9, R.color.colorAccent};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertShowsOnly(main, pages[i].asSubclass(Fragment.class));
            assertEquals(main.getColor(barColors[i]), main.getWindow().getStatusBarColor());
        }
        main.findViewById(R.id.cl_member).performClick();
        // After the member tab is selected, its label turns black and the home label falls back to
        // color_d2.
        assertEquals(main.getColor(R.color.black), ((TextView) main.findViewById(R.id.tv_member)).getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_d2), ((TextView) main.findViewById(R.id.tv_home)).getCurrentTextColor());
    }

    @Test
    public void backGoesToTheLauncherAndKeepsTheScreen() {
        MainActivity main = main(null);
        // onKeyDown returns true, so back is consumed. It starts the launcher (CATEGORY_HOME)
        // instead of finishing, which leaves the activity alive.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // Masking tests only that NEW_TASK is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertFalse(main.isFinishing());
    }
}
