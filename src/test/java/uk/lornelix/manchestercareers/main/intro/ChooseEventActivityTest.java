/*
 * Robolectric tests of the event chooser. When events arrive as JSON in EXTRA_EVENTS, the chooser
 * lists them, and a tapped row stores that event's name and colour in ThemeService and opens
 * registration with the event as JSON. Without the extra, the chooser loads events itself; a
 * failed load leaves rows that start nothing and a snackbar whose action retries the load.
 */
package uk.lornelix.manchestercareers.main.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.model.Event;
import uk.lornelix.manchestercareers.services.ThemeService;

@RunWith(RobolectricTestRunner.class)
public class ChooseEventActivityTest extends AppTestBase {

    @Test
    public void tappingAnEventFromTheExtraThemesTheAppAndOpensRegister() {
        ArrayList<String> events = new ArrayList<>();
        events.add(new Gson().toJson(event(2)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseEventActivity.class)
                .putStringArrayListExtra(ChooseEventActivity.EXTRA_EVENTS, events);
        ChooseEventActivity screen = Robolectric.buildActivity(ChooseEventActivity.class, intent).setup().get();
        // Each row reads as the event name followed by its date.
        assertEquals(Arrays.asList("Summer Careers Fair 18 June 2027"), rows(screen.eventList));

        screen.eventList.getChildAt(0).performClick();
        idleFor(300);
        Intent register = nextStarted(screen);

        ThemeService theme = ThemeService.getInstance(screen);
        assertEquals("Summer Careers Fair", theme.getEventName());
        // ThemeService holds event 2's colour, expected to be rgb(67, 160, 71), once the row has
        // been tapped.
        assertEquals(Color.rgb(67, 160, 71), theme.getEventColor());
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        Event chosen = new Gson().fromJson(register.getStringExtra(RegisterActivity.EXTRA_SELECTED_EVENT), Event.class);
        assertEquals(2, chosen.getId());
    }

    @Test
    public void withoutTheExtraAFailedLoadLeavesRowsThatOpenNothingAndTryAgainFillsTheList() throws Exception {
        // With the server stopped, the load fails; the list still has a first row, yet clicking it
        // starts no activity.
        stopServer();
        ChooseEventActivity screen = Robolectric.buildActivity(ChooseEventActivity.class).setup().get();
        assertEquals(screen.getString(R.string.could_not_load_events_error), snackbar(screen));
        screen.eventList.getChildAt(0).performClick();
        idleFor(300);
        assertNull(shadowOf(screen).getNextStartedActivity());

        restartServer();
        tapSnackbarAction(screen);
        // Two rows are not enough: the first row must also have text, because rows can exist
        // before they are filled.
        waitFor(() -> rows(screen.eventList).size() == 2 && !rows(screen.eventList).get(0).isEmpty());
        // The events come in served order, with event 1 first.
        assertEquals(Arrays.asList("Manchester Graduate Fair 05 March 2027", "Summer Careers Fair 18 June 2027"),
                rows(screen.eventList));
    }
}
