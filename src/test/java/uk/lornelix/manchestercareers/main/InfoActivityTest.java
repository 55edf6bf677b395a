/*
 * Checks the information screen. For event 1 it lists three questions, and tapping one opens
 * InfoDetailActivity, which shows the question as its title and loads the answer into its WebView
 * wrapped in the HTML page. For event 2 a failed load leaves six placeholder rows until Try again
 * brings the two real questions, whose placeholder views are then hidden and whose view holders
 * can be recycled again.
 */
package uk.lornelix.manchestercareers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest extends AppTestBase {

    @Test
    public void tappingAQuestionShowsItsAnswerInTheTemplate() {
        registerFor(1);
        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class).setup().get();
        waitFor(() -> rows(screen.infoList).size() == 3);
        assertEquals(Arrays.asList("Where is the fair?", "What should I bring?", "Is there a cloakroom?"), rows(screen.infoList));

        // The click is made on a laid-out child, which the rows() wait before it has created.
        screen.infoList.getChildAt(0).performClick();
        Intent show = nextStarted(screen);
        InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class, show).setup().get();
        assertEquals("Where is the fair?", detail.titleLabel.getText().toString());
        assertEquals(Color.rgb(30, 136, 229), ((ColorDrawable) detail.underline.getBackground()).getColor());
        // The page is given as data with the app's asset folder as its base URL, so relative links
        // in the template load from the assets. The answer's HTML sits just before the closing
        // body tag.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(detail.webView).getLastLoadDataWithBaseURL();
        assertEquals("file:///android_asset/", page.baseUrl);
        assertTrue(page.data.startsWith("<!DOCTYPE html>"));
        assertTrue(page.data.contains("<p>In the <b>Great Hall</b>, Oxford Road.</p>\n</body>"));
    }

    @Test
    public void placeholderRowsStayUntilTryAgainLoadsTheQuestions() {
        registerFor(2);
        server.failNext("information");
        InfoActivity screen = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals(screen.getString(R.string.failed_to_get_data), snackbar(screen));
        // Six rows stand in for the data while none has loaded, and the first one shows its
        // placeholder view.
        assertEquals(6, rows(screen.infoList).size());
        assertEquals(View.VISIBLE, screen.infoList.getChildAt(0).findViewById(R.id.info_item_placeholder).getVisibility());

        tapSnackbarAction(screen);
        waitFor(() -> rows(screen.infoList).size() == 2);
        assertEquals(Arrays.asList("When does it open?", "Can I park there?"), rows(screen.infoList));
        // Waits until the rebound first row has hidden its placeholder. idleFor(1000) then runs
        // the looper on for a second, so anything still pending on the rows has run before every
        // holder is checked as recyclable.
        waitFor(() -> screen.infoList.getChildAt(0).findViewById(R.id.info_item_placeholder).getVisibility() == View.GONE);
        idleFor(1000);
        for (int i = 0; i < 2; i++) {
            assertTrue(screen.infoList.getChildViewHolder(screen.infoList.getChildAt(i)).isRecyclable());
        }
    }
}
