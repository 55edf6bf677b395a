package uk.lornelix.manchestercareers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import uk.lornelix.manchestercareers.model.Event;
import uk.lornelix.manchestercareers.model.Option;
import uk.lornelix.manchestercareers.services.RefineService;
import uk.lornelix.manchestercareers.services.ThemeService;
import uk.lornelix.manchestercareers.services.UserDetailService;
import uk.lornelix.manchestercareers.services.api.ApiService;
import uk.lornelix.manchestercareers.stubs.FairServer;

/**
 * Points the app at one local FairServer for the whole run, and gives every test fresh app
 * singletons (they would otherwise keep the preferences of an earlier test's application).
 */
public abstract class AppTestBase {

    protected static FairServer server;
    private static boolean serverStopped;

    @Before
    public void startServerAndResetApp() throws Exception {
        if (server == null) {
            server = new FairServer(0);
            System.setProperty("manchestercareers.api.url", server.apiUrl());
            System.setProperty("manchestercareers.upgrade.url", server.apiUrl());
        }
        if (serverStopped) {
            restartServer();
        }
        server.clearRegistrations();
        server.setForceUpdate(false);
        // ButterKnife ignores taps until the frame after a tap; a test that ends before that frame
        // must not leave the next one ignoring taps.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        for (Class<?> singleton : new Class<?>[]{ApiService.class, ThemeService.class,
                UserDetailService.class, RefineService.class}) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Runs the main looper, its clock going on with real time, until the condition gives a value
     * other than null or false, for up to ten seconds: the server's answers come back through it.
     */
    protected static <T> T waitFor(Supplier<T> condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            idleFor(10);
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("Condition not met in time");
        return null;
    }

    /**
     * The server goes away at once; restartServer brings it back on the same port.
     */
    protected static void stopServer() {
        server.stop();
        serverStopped = true;
    }

    protected static void restartServer() throws IOException {
        server = new FairServer(URI.create(server.apiUrl()).getPort());
        serverStopped = false;
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Taps the view and lets the next frame come, after which ButterKnife takes taps again.
     */
    protected static void tap(View view) {
        view.performClick();
        idleFor(20);
    }

    protected static Intent nextStarted(Activity activity) {
        return waitFor(() -> shadowOf(activity).getNextStartedActivity());
    }

    /**
     * The text of the snackbar that the activity shows, once it shows one.
     */
    protected static String snackbar(Activity activity) {
        TextView text = waitFor(() -> activity.getWindow().getDecorView()
                .findViewById(android.support.design.R.id.snackbar_text));
        return text.getText().toString();
    }

    /**
     * Taps the action (Try again) of the snackbar that shows.
     */
    protected static void tapSnackbarAction(Activity activity) {
        View action = waitFor(() -> activity.getWindow().getDecorView()
                .findViewById(android.support.design.R.id.snackbar_action));
        action.performClick();
    }

    /**
     * Waits until Glide has put an image that the server sent into the view, in place of the
     * app's placeholder.
     */
    protected static void waitForServerImage(ImageView view) {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && shadowOf(view.getDrawable()).getCreatedFromResId() != R.drawable.bm_exhibitor_placeholder);
    }

    /**
     * The event as the server lists it, chosen and registered for as the app would do it.
     */
    protected static Event registerFor(int eventId) {
        Event event = event(eventId);
        ThemeService.getInstance(RuntimeEnvironment.getApplication()).selectEvent(event);
        UserDetailService.getInstance(RuntimeEnvironment.getApplication())
                .saveUserDetails(new Option(1, "University of Manchester"), new Option(3, "Computer Science"), event);
        return event;
    }

    protected static Event event(int eventId) {
        for (JsonElement event : get("events")) {
            if (event.getAsJsonObject().get("id").getAsInt() == eventId) {
                return new Gson().fromJson(event, Event.class);
            }
        }
        throw new IllegalArgumentException("No event " + eventId);
    }

    /**
     * The data list of one of the server's answers, read without the app.
     */
    protected static JsonArray get(String pathAndQuery) {
        try (InputStream in = new URL(server.apiUrl() + pathAndQuery).openStream()) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject()
                    .getAsJsonObject("response_payload").getAsJsonArray("data");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The texts of each row a list shows, laid out as on a phone screen.
     */
    protected static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)).trim());
        }
        return rows;
    }

    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.append(texts(group.getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
