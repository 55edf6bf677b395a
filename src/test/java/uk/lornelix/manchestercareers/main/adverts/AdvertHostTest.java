/*
 * Robolectric tests of the advert pager that the info and exhibitor screens both show. Each test
 * starts a screen against the test server and waits for the adverts to load. The first test checks
 * each page's content description, the dot indicator's current dot before and after paging, and
 * the exhibitor-detail intent that a tapped advert starts. The second checks that a failed load
 * offers a try-again action and that the retry fills the pager.
 */
package uk.lornelix.manchestercareers.main.adverts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.widgets.ViewPagerIndicator;
import uk.lornelix.manchestercareers.main.ExhibitorActivity;
import uk.lornelix.manchestercareers.main.ExhibitorDetailActivity;
import uk.lornelix.manchestercareers.main.InfoActivity;
import uk.lornelix.manchestercareers.model.Exhibitor;

@RunWith(RobolectricTestRunner.class)
public class AdvertHostTest extends AppTestBase {

    /**
     * Returns the index of the dot drawn from indicator_current and asserts that every other dot
     * uses indicator_default, so a dot with any other drawable fails the test. With no current dot
     * the result stays -1; if several dots are current, the last index wins.
     */
    private static int currentDot(ViewPagerIndicator indicator) {
        int current = -1;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            int drawable = shadowOf(((ImageView) indicator.getChildAt(i)).getDrawable()).getCreatedFromResId();
            if (drawable == R.drawable.indicator_current) {
                current = i;
            } else {
                assertEquals(R.drawable.indicator_default, drawable);
            }
        }
        return current;
    }

    @Test
    public void theEventsAdvertsPageWithDotsAndOpenTheirExhibitors() {
        registerFor(1);
        Activity screen = Robolectric.buildActivity(InfoActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.adverts_pager);
        ViewPagerIndicator indicator = screen.findViewById(R.id.adverts_page_indicator);
        // Both counts are awaited: the adapter can report two pages before the pager has laid out
        // both children, and the loops below read the children.
        waitFor(() -> pager.getAdapter().getCount() == 2 && pager.getChildCount() == 2);

        Set<CharSequence> names = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            names.add(pager.getChildAt(i).getContentDescription());
            waitForServerImage((ImageView) pager.getChildAt(i));
        }
        // The names are compared as a set because the pager's child order need not follow the
        // adapter's page order.
        assertEquals(new HashSet<>(Arrays.asList("Irk Valley Engineering", "Bridgewater Software")), names);
        assertEquals(2, indicator.getChildCount());
        assertEquals(0, currentDot(indicator));
        // Paging to the second advert must move the current dot from 0 to 1.
        pager.setCurrentItem(1);
        assertEquals(1, currentDot(indicator));

        // The page is found by its description rather than its index, for the same child-order
        // reason; if no page matches, page stays null and the click throws.
        ImageView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("Bridgewater Software".contentEquals(pager.getChildAt(i).getContentDescription())) {
                page = (ImageView) pager.getChildAt(i);
            }
        }
        page.performClick();
        Intent open = nextStarted(screen);
        assertEquals(ExhibitorDetailActivity.class.getName(), open.getComponent().getClassName());
        // The extra holds the exhibitor as Gson JSON, and 21 is the stand that the served data is
        // expected to give Bridgewater Software.
        Exhibitor exhibitor = new Gson().fromJson(open.getStringExtra(ExhibitorDetailActivity.EXTRA_EXHIBITOR), Exhibitor.class);
        assertEquals(21, exhibitor.getStandId());
    }

    @Test
    public void aFailedLoadOnExhibitorsOffersTryAgain() {
        registerFor(2);
        // failNext marks only the next adverts request, which the server answers with 503 and then
        // unmarks, so the retry from the snackbar action loads event 2's single advert and one
        // dot.
        server.failNext("adverts");
        Activity screen = Robolectric.buildActivity(ExhibitorActivity.class).setup().get();
        assertEquals(screen.getString(R.string.failed_to_get_data), snackbar(screen));

        tapSnackbarAction(screen);
        ViewPager pager = screen.findViewById(R.id.adverts_pager);
        waitFor(() -> pager.getAdapter().getCount() == 1);
        assertEquals(1, ((ViewPagerIndicator) screen.findViewById(R.id.adverts_page_indicator)).getChildCount());
    }
}
