/*
 * Checks the refine screen as it is reached from the exhibitors screen. It covers the courses and
 * opportunities tabs, a tapped course that refines the exhibitor list at once and leaves maps in
 * RefineService, and several marked opportunities applied together. It also checks that the clear
 * button removes the refine term and brings back all four exhibitors. The exhibitors activity is
 * paused while a refine screen is built and resumed after that screen finishes, like leaving the
 * screen and coming back, and its rows are checked after each resume.
 */
package uk.lornelix.manchestercareers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.model.Map;
import uk.lornelix.manchestercareers.services.RefineService;

@RunWith(RobolectricTestRunner.class)
public class RefineActivityTest extends AppTestBase {

    /**
     * The courses tab's rows in order. The refine screen opens on this tab, and the test also
     * expects it when switching back.
     */
    private static final List<String> COURSES = Arrays.asList(
            "Mechanical Engineering", "Accounting", "Software Engineering", "Marketing");

    /**
     * The exhibitors screen, left for the refine screen (its refine button) and come back to.
     */
    private static RefineActivity refineFrom(ActivityController<ExhibitorActivity> exhibitors) {
        // nextStarted only waits for the refine button to start an activity. RefineActivity is
        // then built without that intent, so these tests need it to work with no extras.
        exhibitors.get().refineBtn.performClick();
        nextStarted(exhibitors.get());
        // Pausing before the refine screen is built means the later resume is where any change in
        // the exhibitors screen shows.
        exhibitors.pause();
        RefineActivity refine = Robolectric.buildActivity(RefineActivity.class).setup().get();
        waitFor(() -> rows(refine.refineList).equals(COURSES));
        return refine;
    }

    /**
     * Returns the current text colour of a row's title. Further down it tells the accent colour of
     * a marked opportunity from textMedDark, the colour of an unmarked one.
     */
    private static int titleColour(RefineActivity refine, int row) {
        return ((TextView) refine.refineList.getChildAt(row).findViewById(R.id.register_title)).getCurrentTextColor();
    }

    @Test
    public void tappingACourseRefinesTheExhibitorsAndKeepsTheirMaps() {
        registerFor(1);
        ActivityController<ExhibitorActivity> exhibitors = Robolectric.buildActivity(ExhibitorActivity.class).setup();
        RefineActivity refine = refineFrom(exhibitors);
        assertEquals(refine.getString(R.string.choose_course), refine.refineText.getText().toString());
        assertEquals(View.GONE, refine.refineBtn.getVisibility());

        // Opportunities have an apply button, which shows only on that tab. Courses take effect on
        // a tap, so the button stays GONE for them.
        refine.findViewById(R.id.toggle_bar_end_btn).performClick();
        assertEquals(refine.getString(R.string.choose_opportunity), refine.refineText.getText().toString());
        assertEquals(View.VISIBLE, refine.refineBtn.getVisibility());
        waitFor(() -> rows(refine.refineList).size() == 4 && rows(refine.refineList).get(0).equals("Graduate scheme"));
        refine.findViewById(R.id.toggle_bar_start_btn).performClick();
        assertEquals(COURSES, rows(refine.refineList));

        // Row 2 is Software Engineering. Tapping a course applies it at once and finishes the
        // refine screen.
        refine.refineList.getChildAt(2).performClick();
        assertTrue(refine.isFinishing());
        exhibitors.resume();
        ExhibitorActivity screen = exhibitors.get();
        waitFor(() -> rows(screen.listView).size() == 2);
        assertEquals(Arrays.asList("12 Irk Valley Engineering", "21 Bridgewater Software"), rows(screen.listView));
        assertEquals(View.VISIBLE, screen.refineBy.getVisibility());
        assertEquals("Software Engineering", screen.refineTerm.getText().toString());
        // While a refine is active, the exhibitors screen hides its advert and the refine
        // description and shows what the list is refined by.
        assertEquals(View.GONE, screen.advertContainer.getVisibility());
        assertEquals(View.GONE, screen.refineDesc.getVisibility());
        // The refine also stores two maps in RefineService, and the second one's path carries a
        // selected query.
        List<Map> maps = RefineService.getInstance().getMapUrl();
        assertEquals(2, maps.size());
        assertTrue(maps.get(1).getPath().contains("selected"));
    }

    @Test
    public void markedOpportunitiesAreAppliedTogetherAndClearUndoesTheRefine() {
        registerFor(1);
        ActivityController<ExhibitorActivity> exhibitors = Robolectric.buildActivity(ExhibitorActivity.class).setup();
        RefineActivity refine = refineFrom(exhibitors);
        refine.findViewById(R.id.toggle_bar_end_btn).performClick();
        waitFor(() -> rows(refine.refineList).equals(Arrays.asList(
                "Graduate scheme", "Internship", "Placement year", "Part-time work")));

        int accent = ContextCompat.getColor(refine, R.color.colorAccent);
        // Rows 1 and 3 are marked, and row 0 is tapped twice so that it ends up unmarked. The
        // colours below show that a second tap on a row unmarks it.
        refine.refineList.getChildAt(1).performClick();
        refine.refineList.getChildAt(3).performClick();
        refine.refineList.getChildAt(0).performClick();
        refine.refineList.getChildAt(0).performClick();
        assertEquals(accent, titleColour(refine, 1));
        assertEquals(accent, titleColour(refine, 3));
        assertEquals(ContextCompat.getColor(refine, R.color.textMedDark), titleColour(refine, 0));

        refine.refineBtn.performClick();
        assertTrue(refine.isFinishing());
        exhibitors.resume();
        ExhibitorActivity screen = exhibitors.get();
        waitFor(() -> rows(screen.listView).size() == 3);
        assertEquals(Arrays.asList("14 Pennine Accountants", "21 Bridgewater Software", "25 Irwell Marketing"),
                rows(screen.listView));
        // The applied opportunities give three exhibitors. The term names the marked titles joined
        // by ", ".
        assertEquals("Internship, Part-time work", screen.refineTerm.getText().toString());

        exhibitors.pause();
        // A fresh refine screen is built only to reach its clear button. The refine term is null
        // straight after the click, before the exhibitors screen is resumed.
        RefineActivity again = Robolectric.buildActivity(RefineActivity.class).setup().get();
        again.findViewById(R.id.refine_clear_btn).performClick();
        assertNull(RefineService.getInstance().getRefineTerm());
        exhibitors.resume();
        waitFor(() -> rows(screen.listView).size() == 4);
        assertEquals(View.GONE, screen.refineBy.getVisibility());
        assertEquals(View.VISIBLE, screen.refineDesc.getVisibility());
    }
}
