/*
 * Checks the talks screen for event 1. It lists three talks with their time, title and any
 * presenter, then a footer row whose tap starts an ACTION_VIEW intent for a web link, and the
 * advert image loads from the server. It then checks that a failed advert request, and then a
 * failed talks request, each show the failed-data snackbar, and that Try again loads what had
 * failed.
 */
package uk.lornelix.manchestercareers.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;

@RunWith(RobolectricTestRunner.class)
public class TalkActivityTest extends AppTestBase {

    @Test
    public void listsTheTalksThenTheFooterAndShowsTheProspectAdvert() {
        registerFor(1);
        TalkActivity screen = Robolectric.buildActivity(TalkActivity.class).setup().get();
        waitFor(() -> rows(screen.talkItemList).size() == 4);
        assertEquals(Arrays.asList(
                "10:30 Writing a good CV Presented by Jo Hart",
                "13:05 Life on a graduate scheme Presented by Irk Valley Engineering",
                "15:00 Open questions",
                screen.getString(R.string.footer)), rows(screen.talkItemList));

        // The footer is the last row, index 3, after the three talks.
        screen.talkItemList.getChildAt(3).performClick();
        Intent studio = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, studio.getAction());
        assertEquals(Uri.parse("https://www.studio.example/"), studio.getData());

        // The prospect advert comes from the server through Glide. It counts as loaded only once a
        // bitmap other than the placeholder is in the view.
        waitForServerImage(screen.prospectAdvertView);
    }

    @Test
    public void failedLoadsShowTheSnackbarWhoseTryAgainLoadsAgain() {
        registerFor(1);
        server.failNext("prospect");
        TalkActivity screen = Robolectric.buildActivity(TalkActivity.class).setup().get();
        assertEquals(screen.getString(R.string.failed_to_get_data), snackbar(screen));
        tapSnackbarAction(screen);
        waitForServerImage(screen.prospectAdvertView);

        server.failNext("talks");
        // A new activity is built, so the failed talks request is that screen's first load. The
        // snackbar text is still read from the first screen, since both use the same string
        // resources.
        TalkActivity again = Robolectric.buildActivity(TalkActivity.class).setup().get();
        assertEquals(screen.getString(R.string.failed_to_get_data), snackbar(again));
        tapSnackbarAction(again);
        waitFor(() -> rows(again.talkItemList).size() == 4);
    }
}
