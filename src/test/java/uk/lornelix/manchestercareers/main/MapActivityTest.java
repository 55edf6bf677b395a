/*
 * Checks which floor plan MapActivity loads into its WebView in each of its three ways in. These
 * are a map id extra from an exhibitor's stand, the maps kept in RefineService after a refine, and
 * neither, in which case it lists the event's floors. It also covers the overlay that switches
 * floors, the close buttons, a refine map without a path, and the failure snackbar with Try again.
 * Expected URLs are built from the stub server's API URL.
 */
package uk.lornelix.manchestercareers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.model.Map;
import uk.lornelix.manchestercareers.model.Option;
import uk.lornelix.manchestercareers.services.RefineService;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest extends AppTestBase {

    /**
     * For an API URL ending in /api/v1/, floorUrl("/maps/1") gives the same scheme, host and port
     * followed by /maps/1.
     */
    private static String floorUrl(String path) {
        return server.apiUrl().replace("/api/v1/", path);
    }

    /**
     * Returns null until the WebView has been asked to load a URL, and waitFor takes null to mean
     * "not yet".
     */
    private static String loadedUrl(MapActivity map) {
        return shadowOf(map.webView).getLastLoadedUrl();
    }

    @Test
    public void fromAStandItLoadsTheFloorMarkedForThatExhibitor() {
        registerFor(1);
        // Map id 3 leads to /maps/2?selected=1 and a one-row list, First floor. The extra's id is
        // not the number that appears in the URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra(MapActivity.EXTRA_MAP_ID, 3);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        waitFor(() -> loadedUrl(map));
        assertEquals(floorUrl("/maps/2?selected=1"), loadedUrl(map));
        assertEquals(Collections.singletonList("First floor"), rows(map.mapOverlayList));
    }

    @Test
    public void fromTheStandsTabAfterARefineItLoadsTheRefineMapsAndFlagsTheSelectedOnes() {
        registerFor(1);
        // RefineService is a singleton that AppTestBase resets before each test. Setting a refine
        // here narrows the exhibitors to one, and the stands tab then opens the map with the
        // refine's floors.
        RefineService.getInstance().setRefine(new Option(2, "Accounting"));
        ExhibitorActivity exhibitors = Robolectric.buildActivity(ExhibitorActivity.class).setup().get();
        waitFor(() -> rows(exhibitors.listView).equals(Collections.singletonList("14 Pennine Accountants")));

        exhibitors.getStandTab().performClick();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, nextStarted(exhibitors)).setup().get();
        waitFor(() -> rows(map.mapOverlayList).size() == 2);
        assertEquals(floorUrl("/maps/1?selected=1"), loadedUrl(map));
        // Both refine floors are listed, but only the first row's indicator is VISIBLE. INVISIBLE
        // marks a floor that is not flagged.
        assertEquals(View.VISIBLE, map.mapOverlayList.getChildAt(0).findViewById(R.id.floor_indicator).getVisibility());
        assertEquals(View.INVISIBLE, map.mapOverlayList.getChildAt(1).findViewById(R.id.floor_indicator).getVisibility());
    }

    @Test
    public void aRefineMapWithNoPathShowsTheFailedSnackbar() {
        registerFor(1);
        // The Map is parsed with only a name, so it has no path. The screen shows the failed
        // snackbar but still lists the floor by its name.
        RefineService.getInstance().setMapUrl(Collections.singletonList(
                new Gson().fromJson("{\"name\":\"Ground floor\"}", Map.class)));
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        assertEquals(map.getString(R.string.failed_to_get_data), snackbar(map));
        assertEquals(Collections.singletonList("Ground floor"), rows(map.mapOverlayList));
    }

    @Test
    public void withNeitherItListsTheEventsFloorsAndTheOverlaySwitchesThem() {
        registerFor(1);
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        waitFor(() -> rows(map.mapOverlayList).equals(Arrays.asList("Ground floor", "First floor")));
        assertEquals(floorUrl("/maps/1"), loadedUrl(map));

        // The ButterKnife-bound buttons are pressed with tap(), so the test's next tap is not
        // ignored. The overlay rows are clicked with performClick.
        tap(map.toggleButton);
        assertEquals(View.VISIBLE, map.mapOverlay.getVisibility());
        assertEquals(View.GONE, map.toggleButton.getVisibility());
        // Choosing the second floor loads /maps/2, hides the overlay and marks that row's text as
        // selected.
        map.mapOverlayList.getChildAt(1).performClick();
        assertEquals(floorUrl("/maps/2"), loadedUrl(map));
        assertEquals(View.GONE, map.mapOverlay.getVisibility());
        assertTrue(map.mapOverlayList.getChildAt(1).findViewById(R.id.floor_text_view).isSelected());

        tap(map.toggleButton);
        assertEquals(View.VISIBLE, map.mapOverlay.getVisibility());
        tap(map.findViewById(R.id.map_overlay_close_button));
        assertEquals(View.GONE, map.mapOverlay.getVisibility());
        assertEquals(View.VISIBLE, map.toggleButton.getVisibility());
        tap(map.closeButton);
        assertTrue(map.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheSnackbarWhoseTryAgainLoadsTheMap() {
        registerFor(2);
        // Event 2's map is /maps/3. It loads only after Try again, because the first map request
        // fails.
        server.failNext("map");
        MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
        assertEquals(map.getString(R.string.failed_to_get_data), snackbar(map));

        tapSnackbarAction(map);
        waitFor(() -> loadedUrl(map));
        assertEquals(floorUrl("/maps/3"), loadedUrl(map));
    }
}
