package uk.lornelix.manchestercareers.main.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.lornelix.manchestercareers.AppTestBase;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestBase {

    @Test
    public void withNoRegisteredEventTheSplashOpensChooseEventWithEveryEvent() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(splash.container);
        assertNotNull(splash.topContainer);
        assertNotNull(splash.bottomContainer);

        Intent next = nextStarted(splash);
        assertEquals(ChooseEventActivity.class.getName(), next.getComponent().getClassName());
        List<String> events = next.getStringArrayListExtra(ChooseEventActivity.EXTRA_EVENTS);
        assertEquals(2, events.size());
    }
}
