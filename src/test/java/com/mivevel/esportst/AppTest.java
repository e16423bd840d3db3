/*
 * Base for the Robolectric tests: before each test StartApp.serve loads the test JSON file, and
 * the helpers launch MainActivity on a tab, return a tab's page, follow an intent an activity
 * started, and read texts. closeBeforeTheAnswers checks that a screen destroyed before its replies
 * arrive leaves no crashing thread.
 */
package com.mivevel.esportst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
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

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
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
        // setup() drives the activity through create, start and resume and makes it visible before
        // returning.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The root view of the tab page at that index. */
    protected static View page(MainActivity main, int tab) {
        // Relies on the fragment manager listing the pages in tab order, so index tab is that
        // tab's fragment.
        return main.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    /** Checks that the activity started that screen, and starts it with the same intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so repeated calls walk the
        // started screens in order; with none queued the test fails at getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setClass replaces any component already in the intent, so callers only need to supply
        // extras.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Starts the screen with its plain-http requests held, closes it, then lets each be answered
     * with an empty list, and checks that no answer crashes its thread.
     */
    protected static void closeBeforeTheAnswers(Class<? extends Activity> type, Intent intent) throws Exception {
        CountDownLatch closed = new CountDownLatch(1);
        MockWebServer held = new MockWebServer();
        held.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                closed.await();
                // Both list and data are present and empty, so the body parses as either result
                // shape with nothing to show.
                return new MockResponse().setBody("{\"result\": {\"list\": [], \"data\": []}}");
            }
        });
        held.start();
        String port = System.getProperty("http.proxyPort");
        // Points the plain-http proxy at the held server so the app's requests reach it; the old
        // port is restored afterwards.
        System.setProperty("http.proxyPort", String.valueOf(held.getPort()));
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // An exception thrown on an OkHttp callback thread is recorded here instead of only being
        // printed.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup()
                    .pause().stop().destroy();
            // Waits up to five seconds for the first request, proving the screen sent one; later
            // requests are not awaited.
            assertNotNull(held.takeRequest(5, TimeUnit.SECONDS));
            closed.countDown();
            // Polls at most 40 times 50 ms, two seconds in all, for a crash, stopping early once
            // one is recorded.
            for (int wait = 0; wait < 40 && crash.get() == null; wait++) {
                Thread.sleep(50);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            System.setProperty("http.proxyPort", port);
            held.shutdown();
        }
        assertNull(crash.get());
    }

    /**
     * Converts epoch milliseconds to the calendar day in the JVM's default zone.
     */
    protected static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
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
