/*
 * Robolectric tests of registration. The screen is opened for an event, and a university and an
 * area are picked through real option-list screens whose results are handed back. Start then sends
 * the form to the test server. The tests check the form fields the server records, the choices
 * shown on a later visit, the not-chosen snackbar when a choice is missing, and the error snackbar
 * with try-again when the server refuses.
 */
package uk.lornelix.manchestercareers.main.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.main.InfoActivity;
import uk.lornelix.manchestercareers.model.Event;
import uk.lornelix.manchestercareers.services.ThemeService;
import uk.lornelix.manchestercareers.services.UserDetailService;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTestBase {

    /**
     * Opens the register screen for the event as ChooseEventActivity does.
     */
    private static RegisterActivity start(Event event) {
        // The event is selected in ThemeService before the screen starts, so the screen sees the
        // same chosen event as in the app.
        ThemeService.getInstance(RuntimeEnvironment.getApplication()).selectEvent(event);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra(RegisterActivity.EXTRA_SELECTED_EVENT, new Gson().toJson(event));
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        idleFor(1500);
        return screen;
    }

    /**
     * Taps a pick button, picks a row of the option list it opens and hands the result back.
     */
    private static void pick(RegisterActivity screen, int buttonId, int row) {
        // The tap starts the option list; its intent builds that screen and later matches the
        // result to the request in receiveResult.
        screen.findViewById(buttonId).performClick();
        Intent pickIntent = nextStarted(screen);
        OptionListActivity options = Robolectric.buildActivity(OptionListActivity.class, pickIntent).setup().get();
        // The row must both exist and have text, because rows can be laid out before the options
        // fill them.
        waitFor(() -> options.list.getChildCount() > row && !rows(options.list).get(row).isEmpty());
        options.list.getChildAt(row).performClick();
        // The option list's result code and intent are handed back to the register screen by hand
        // through receiveResult.
        shadowOf(screen).receiveResult(pickIntent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        idleFor(300);
    }

    @Test
    public void registeringWithPickedOptionsStoresTheRegistrationAndOpensInfo() {
        RegisterActivity screen = start(event(1));
        assertEquals("Manchester Graduate Fair", screen.title.getText().toString());

        // Row 1 is expected to be university 2 and row 2 area 3, as the recorded form fields below
        // confirm.
        pick(screen, R.id.register_pick_uni_btn, 1);
        pick(screen, R.id.register_pick_area_btn, 2);
        assertEquals("Manchester Metropolitan University", screen.uniLabel.getText().toString());
        assertEquals("Computer Science", screen.studyAreaLabel.getText().toString());

        screen.startBtn.performClick();
        assertEquals(InfoActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        // registrations returns a copy of the accepted forms, oldest first, so index 0 is this
        // form; every value is the string sent in the form.
        Map<String, String> registration = server.registrations().get(0);
        assertEquals("2", registration.get("university_id"));
        assertEquals("3", registration.get("area_of_study_id"));
        assertEquals("1", registration.get("event_id"));
        UserDetailService details = UserDetailService.getInstance(screen);
        assertEquals(1, details.getSelectedEvent().getId());

        // A later visit shows the choices stored by the accepted registration.
        RegisterActivity later = start(event(1));
        idleFor(300);
        assertEquals("Manchester Metropolitan University", later.uniLabel.getText().toString());
        assertEquals("Computer Science", later.studyAreaLabel.getText().toString());
    }

    @Test
    public void aTypedUniversityIsSentAsOtherUniversity() {
        RegisterActivity screen = start(event(2));
        // Only an area is picked; the university is typed instead.
        pick(screen, R.id.register_pick_area_btn, 0);
        screen.enterUniInput.setText("Open University");

        screen.startBtn.performClick();
        assertEquals(InfoActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        Map<String, String> registration = server.registrations().get(0);
        assertEquals("Open University", registration.get("other_university"));
        // A typed university is sent as other_university with no university_id, and the server
        // accepts it because the text is not blank.
        assertNull(registration.get("university_id"));
        assertEquals("2", registration.get("event_id"));

        RegisterActivity later = start(event(1));
        idleFor(300);
        assertEquals("Open University", later.enterUniInput.getText().toString());
        // On the next visit, the typed name comes back in the input while the picked-university
        // label stays empty.
        assertEquals("", later.uniLabel.getText().toString());

        later.startBtn.performClick();
        assertEquals(InfoActivity.class.getName(), nextStarted(later).getComponent().getClassName());
        // The second accepted form, this time for event 1, again carries the typed name.
        Map<String, String> again = server.registrations().get(1);
        assertEquals("Open University", again.get("other_university"));
        assertNull(again.get("university_id"));
        assertEquals("1", again.get("event_id"));
    }

    @Test
    public void startWithNoUniversityOrNoStudyAreaShowsTheNotChosenSnackbarAndSendsNothing() {
        RegisterActivity screen = start(event(1));
        screen.startBtn.performClick();
        assertEquals(screen.getString(R.string.not_chosen_uni_error_message), snackbar(screen));
        // After 3000 ms the first snackbar has gone, so the later check sees a new one.
        idleFor(3000);
        assertNull(screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text));

        // A university without an area gives the same message, so one text covers either missing
        // choice.
        pick(screen, R.id.register_pick_uni_btn, 0);
        screen.startBtn.performClick();
        assertEquals(screen.getString(R.string.not_chosen_uni_error_message), snackbar(screen));
        idleFor(500);
        // Neither attempt reached the server's record or started a screen.
        assertTrue(server.registrations().isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aRefusedRegistrationShowsTheLoginErrorWithTryAgain() {
        // Event 99 is expected to be missing from the served events, so the server's register
        // check answers with success false and records nothing.
        Event withdrawn = new Gson().fromJson("{\"id\":99,\"name\":\"Old fair\",\"color\":{\"r\":1,\"g\":2,\"b\":3}}", Event.class);
        RegisterActivity screen = start(withdrawn);
        pick(screen, R.id.register_pick_uni_btn, 0);
        pick(screen, R.id.register_pick_area_btn, 0);

        screen.startBtn.performClick();
        assertEquals(screen.getString(R.string.login_error_message), snackbar(screen));
        // The snackbar's action view is looked up by the design library's id.
        TextView action = screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action);
        assertEquals(screen.getString(R.string.try_again), action.getText().toString());
        assertTrue(server.registrations().isEmpty());
    }
}
