/*
 * Drives the exhibitors list and the detail screen opened from one of its rows, all against the
 * stub server. For event 1 it checks the four rows, the fields of an exhibitor without a logo, its
 * apply and stand links, and a logo shown in place of the name. For event 2 it checks that
 * placeholder rows left after a failed load open nothing until Try again, and that the refine
 * controls are hidden. Each test first calls registerFor, which selects the event in ThemeService
 * and saves user details, as the app would before these screens.
 */
package uk.lornelix.manchestercareers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;

@RunWith(RobolectricTestRunner.class)
public class ExhibitorActivityTest extends AppTestBase {

    /**
     * row is a child index, so the list must already be laid out, which the earlier rows() call
     * does. The detail activity is built from the intent the tap started, so it gets the extras
     * the app passes.
     */
    private static ExhibitorDetailActivity openRow(ExhibitorActivity screen, int row) {
        screen.listView.getChildAt(row).performClick();
        Intent show = nextStarted(screen);
        return Robolectric.buildActivity(ExhibitorDetailActivity.class, show).setup().get();
    }

    @Test
    public void anExhibitorWithoutLogoShowsItsNameDetailsApplyAndStand() {
        registerFor(1);
        ExhibitorActivity screen = Robolectric.buildActivity(ExhibitorActivity.class).setup().get();
        // rows() measures and lays out the list on each call. Polling its size therefore waits for
        // the data and also creates the children that getChildAt reads.
        waitFor(() -> rows(screen.listView).size() == 4);
        // Each row's text is its stand number followed by the name, because rows() joins the row's
        // visible TextViews.
        assertEquals(Arrays.asList("12 Irk Valley Engineering", "14 Pennine Accountants", "21 Bridgewater Software",
                "25 Irwell Marketing"), rows(screen.listView));
        assertEquals(View.VISIBLE, screen.refineBtn.getVisibility());

        ExhibitorDetailActivity detail = openRow(screen, 1);
        // The exhibitor in row 1 has no logo, so the logo view is GONE and the name is shown
        // instead.
        assertEquals(View.GONE, detail.exhibitorLogo.getVisibility());
        assertEquals("Pennine Accountants", detail.exhibitorName.getText().toString());
        assertEquals("14", detail.standNumber.getText().toString());
        assertEquals("Audit and tax for firms across the region.", detail.business.getText().toString());
        assertEquals("Internships", detail.opportunities.getText().toString());
        assertEquals("Any degree", detail.entryRequirements.getText().toString());
        assertEquals("Send a CV through the website.", detail.howToApply.getText().toString());

        detail.applyBtn.performClick();
        Intent apply = nextStarted(detail);
        assertEquals(Intent.ACTION_VIEW, apply.getAction());
        assertEquals(Uri.parse("http://pennine-accountants.example/jobs"), apply.getData());

        // The stand box opens MapActivity with map id 2 in EXTRA_MAP_ID. The default of 0 is used
        // if the extra is missing.
        detail.findViewById(uk.lornelix.manchestercareers.R.id.stand_layout_container).performClick();
        Intent map = nextStarted(detail);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(2, map.getIntExtra(MapActivity.EXTRA_MAP_ID, 0));
    }

    @Test
    public void afterAFailedLoadThePlaceholderRowsOpenNothingUntilTryAgainListsTheExhibitors() {
        registerFor(2);
        // The screen's first exhibitors request fails. The test then relies on the retry from Try
        // again returning event 2's two exhibitors.
        server.failNext("exhibitors");
        ExhibitorActivity screen = Robolectric.buildActivity(ExhibitorActivity.class).setup().get();
        assertEquals(screen.getString(R.string.failed_to_get_data), snackbar(screen));
        // Rows are still on screen after the failure, but tapping one must start no activity.
        screen.listView.getChildAt(0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        tapSnackbarAction(screen);
        waitFor(() -> rows(screen.listView).size() == 2);
    }

    @Test
    public void anExhibitorWithLogoShowsItInsteadOfTheName() {
        registerFor(1);
        ExhibitorActivity screen = Robolectric.buildActivity(ExhibitorActivity.class).setup().get();
        waitFor(() -> rows(screen.listView).size() == 4);

        ExhibitorDetailActivity detail = openRow(screen, 0);
        // The logo arrives from the server through Glide. Waiting for the bitmap comes first, so
        // the hidden name and highlight are checked against the loaded logo.
        waitForServerImage(detail.exhibitorLogo);
        assertEquals(View.GONE, detail.exhibitorName.getVisibility());
        assertEquals(View.GONE, detail.textHighlight.getVisibility());

        detail.applyBtn.performClick();
        assertEquals(Uri.parse("https://careers.irk-valley.example/apply"), nextStarted(detail).getData());
    }

    @Test
    public void anEventThatIsNotRefinableHidesTheRefineControls() {
        registerFor(2);
        ExhibitorActivity screen = Robolectric.buildActivity(ExhibitorActivity.class).setup().get();
        // Event 2 lists two exhibitors. Waiting for them makes sure the screen has the event's
        // data before the refine controls are checked.
        waitFor(() -> rows(screen.listView).size() == 2);
        assertEquals(View.GONE, screen.refineBtn.getVisibility());
        assertEquals(View.GONE, screen.refineDesc.getVisibility());
        assertEquals(View.GONE, screen.refineTerm.getVisibility());
    }
}
