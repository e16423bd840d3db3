package com.mivevel.esportst;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mivevel.esportst.UI.Main.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StartApp;

/** Runs each test against the API stand-in serving the tests' own data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void serve() throws Exception {
        StartApp.serve("src/test/resources/standin-test.json");
    }

    /** MainActivity as the launcher starts it, on the tab the FRAGMENT_TYPE extra names, if any. */
    protected static MainActivity main(Integer tab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (tab != null) {
            intent.putExtra(MainActivity.FRAGMENT_TYPE, tab);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The root view of the tab page at that index. */
    protected static View page(MainActivity main, int tab) {
        return main.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /** Checks that the activity started that screen, and starts it with the same intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static List<String> texts(View view) {
        return StartApp.texts(view);
    }

    protected static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        return StartApp.waitFor(condition);
    }
}
