/*
 * Robolectric tests of the splash screen's routing. With no stored event, it opens the chooser and
 * passes every served event as JSON. With a stored event the server still lists, it opens the info
 * tab; with one the server no longer lists, it opens the chooser. The tests also cover retries
 * while the server is down, a closed splash that stops retrying, and the no-connection snackbar
 * when no network is active.
 */
package uk.lornelix.manchestercareers.main.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.main.InfoActivity;
import uk.lornelix.manchestercareers.model.Event;
import uk.lornelix.manchestercareers.model.Option;
import uk.lornelix.manchestercareers.services.UserDetailService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void withNoRegisteredEventTheSplashOpensChooseEventWithEveryEvent() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(splash.topContainer);
        // With no event chosen, the bottom container's background is the neutral colour.
        assertEquals(ContextCompat.getColor(splash, R.color.colorNeutral),
                ((ColorDrawable) splash.bottomContainer.getBackground()).getColor());

        Intent next = nextStarted(splash);
        assertEquals(ChooseEventActivity.class.getName(), next.getComponent().getClassName());
        List<String> events = next.getStringArrayListExtra(ChooseEventActivity.EXTRA_EVENTS);
        // Both served events are passed in served order, so the second one is the summer fair.
        assertEquals(2, events.size());
        assertEquals("Summer Careers Fair", new Gson().fromJson(events.get(1), Event.class).getName());
    }

    @Test
    public void anEventStillOfferedOpensTheInfoTabAndOneNoLongerOfferedChooseEvent() {
        registerFor(2);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(InfoActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // Event 99 is expected to be missing from the served events, so once it is saved as the
        // user's event, the next splash falls back to the chooser.
        Event withdrawn = new Gson().fromJson("{\"id\":99,\"name\":\"Old fair\"}", Event.class);
        UserDetailService.getInstance(RuntimeEnvironment.getApplication())
                .saveUserDetails(new Option(1, "University of Manchester"), new Option(1, "Engineering"), withdrawn);
        splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ChooseEventActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void withTheServerDownItAsksAgainEveryThreeSecondsUntilTheSplashIsClosed() throws Exception {
        stopServer();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second splash is built only to be closed while the server is down, which shows whether
        // a closed splash stops asking.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(500);
        // Half a second in, with the server still down, the first splash has started nothing.
        assertNull(shadowOf(splash).getNextStartedActivity());
        closed.get().finish();
        // finish followed by pause, stop and destroy takes the second splash through the whole
        // close.
        closed.pause().stop().destroy();

        restartServer();
        // 3000 ms covers one retry period, after which the first splash reaches the restarted
        // server and opens the chooser.
        idleFor(3000);
        assertEquals(ChooseEventActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // The real one-second sleep lets any request already sent complete in wall time before the
        // looper runs on; even then, the closed splash must start nothing.
        Thread.sleep(1000);
        idleFor(10);
        assertNull(shadowOf(closed.get()).getNextStartedActivity());
    }

    @Test
    public void offlineShowsTheNoConnectionSnackbar() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the test makes the device offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(splash.getString(R.string.no_connection), snackbar(splash));
    }
}
