/*
 * Robolectric tests of the option list in its two modes, universities and areas of study. Options
 * are loaded from the server and shown one per row. A tapped row finishes the screen with
 * RESULT_OK and the option as Gson JSON, and a failed load shows the fail toast.
 */
package uk.lornelix.manchestercareers.main.intro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.model.Option;

@RunWith(RobolectricTestRunner.class)
public class OptionListActivityTest extends AppTestBase {

    /**
     * Builds the list with its mode in EXTRA_OPTION_LIST_MODE and runs it through setup, up to
     * resume.
     */
    private static OptionListActivity start(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OptionListActivity.class)
                .putExtra(OptionListActivity.EXTRA_OPTION_LIST_MODE, mode);
        return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
    }

    @Test
    public void tappingAUniversityReturnsItAsJson() {
        OptionListActivity screen = start(OptionListActivity.OPTION_LIST_MODE_UNI);
        // Rows arrive after the server answers, so the test waits for the count of three
        // universities.
        waitFor(() -> rows(screen.list).size() == 3);
        assertEquals("University", screen.title.getText().toString());

        // The third row is expected to be the university with id 3.
        screen.list.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String json = shadowOf(screen).getResultIntent().getStringExtra(OptionListActivity.RESULT_OPTION_ITEM_SELECTED);
        Option picked = new Gson().fromJson(json, Option.class);
        assertEquals(3, picked.getId());
        assertEquals("University of Salford", picked.getTitle());
    }

    @Test
    public void modeOneListsTheAreasOfStudy() {
        OptionListActivity screen = start(OptionListActivity.OPTION_LIST_MODE_STUDY_AREA);
        waitFor(() -> rows(screen.list).size() == 4);
        // The four areas come in served order.
        assertEquals(Arrays.asList("Engineering", "Business", "Computer Science", "Humanities"), rows(screen.list));
    }

    @Test
    public void aFailedLoadShowsTheFailToast() {
        stopServer();
        OptionListActivity screen = start(OptionListActivity.OPTION_LIST_MODE_UNI);
        waitFor(() -> ShadowToast.getTextOfLatestToast());
        // With the server stopped, the only toast expected is the fail text.
        assertEquals(screen.getString(R.string.fail), ShadowToast.getTextOfLatestToast());
    }
}
