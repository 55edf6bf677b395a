/*
 * Robolectric tests of the vertical tab bar shared by the tab screens. After registration, the bar
 * shows the event's colour and date and marks the current tab with the selected icon and light
 * text. Each other tab opens its own screen, while the current tab opens nothing. The talks tab is
 * hidden for an event without talks and shown for one that has them.
 */
package uk.lornelix.manchestercareers.main.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.main.ExhibitorActivity;
import uk.lornelix.manchestercareers.main.InfoActivity;
import uk.lornelix.manchestercareers.main.MapActivity;
import uk.lornelix.manchestercareers.main.TalkActivity;
import uk.lornelix.manchestercareers.main.intro.ChooseEventActivity;

@RunWith(RobolectricTestRunner.class)
public class VerticalTabBarActivityTest extends AppTestBase {

    /**
     * Clicks the button and returns the class name of the next activity the screen started.
     */
    private static String opened(VerticalTabBarActivity screen, View button) {
        button.performClick();
        return nextStarted(screen).getComponent().getClassName();
    }

    @Test
    public void theBarShowsTheEventAndItsTabsOpenTheirScreens() {
        registerFor(1);
        VerticalTabBarActivity screen = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // The talks tab becoming enabled is taken as the sign that loading has finished.
        waitFor(() -> screen.getTalkTab().isEnabled());

        // Event 1's colour is expected to be rgb(30, 136, 229).
        assertEquals(Color.rgb(30, 136, 229), ((ColorDrawable) screen.getTabBarContainer().getBackground()).getColor());
        // The up button shows the event's day and short month on two lines, here 05 and Mar.
        assertEquals("05\nMar", screen.upButton.getText().toString());
        int light = ContextCompat.getColor(screen, R.color.textLight);
        assertEquals(light, screen.getInfoTab().getCurrentTextColor());
        // Index 1 of a TextView's compound drawables is the top drawable, which holds the tab's
        // icon.
        assertEquals(R.drawable.tab_icon_selected, shadowOf(screen.getInfoTab().getCompoundDrawables()[1]).getCreatedFromResId());
        assertEquals(R.drawable.tab_icon_default, shadowOf(screen.getExhibitorTab().getCompoundDrawables()[1]).getCreatedFromResId());
        assertFalse(light == screen.getExhibitorTab().getCurrentTextColor());

        assertEquals(ChooseEventActivity.class.getName(), opened(screen, screen.upButton));
        assertEquals(ExhibitorActivity.class.getName(), opened(screen, screen.getExhibitorTab()));
        assertEquals(MapActivity.class.getName(), opened(screen, screen.getStandTab()));
        assertEquals(TalkActivity.class.getName(), opened(screen, screen.getTalkTab()));
        // Tapping the tab that is already shown starts nothing.
        screen.getInfoTab().performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Back on the tab bar does not finish the screen.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theTalksTabFollowsTheChosenEvent() {
        registerFor(2);
        InfoActivity noTalks = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Event 2 is expected to have no talks, so its talks tab is gone.
        waitFor(() -> noTalks.getTalkTab().getVisibility() == View.GONE);

        // Choosing the other fair (ChooseEventActivity stores it in ThemeService) decides the tab again.
        registerFor(1);

        TalkActivity withTalks = Robolectric.buildActivity(TalkActivity.class).setup().get();
        waitFor(() -> withTalks.getTalkTab().isEnabled());
        // On the talks screen itself, the talks tab is visible and marked selected.
        assertTrue(withTalks.getTalkTab().getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.tab_icon_selected, shadowOf(withTalks.getTalkTab().getCompoundDrawables()[1]).getCreatedFromResId());
    }
}
