package uk.lornelix.manchestercareers.main.intro;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.utils.Utils;
import uk.lornelix.manchestercareers.main.BaseActivity;
import uk.lornelix.manchestercareers.main.InfoActivity;
import uk.lornelix.manchestercareers.model.Event;
import uk.lornelix.manchestercareers.services.ThemeService;
import uk.lornelix.manchestercareers.services.UserDetailService;
import uk.lornelix.manchestercareers.services.api.ApiService;

/**
 * Main activity. This activity essentially does a check to see if you've already selected
 * an event or not and also presents a nice little loading splash screen while we perform those tasks
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_container)
    LinearLayout container;
    @BindView(R.id.splash_top_container)
    View topContainer;
    @BindView(R.id.splash_bottom_container)
    View bottomContainer;

    /* *********************************************************************************************************************************************************
     *  Abstract event overrides
     ***********************************************************************************************************************************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUi();
        // The stored selection is read once here and passed unchanged through every retry of
        // loadEvents.
        loadEvents(UserDetailService.getInstance(this).getSelectedEvent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. It only shows a message; event loading carries on whether or not a
        // network is present.
        checkOnline();
    }

    /* *********************************************************************************************************************************************************
     *  UI
     ***********************************************************************************************************************************************************/
    private void initUi() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        int color = ThemeService.getInstance(this).getEventColor();

        bottomContainer.setBackgroundColor(color);
    }

    /* *********************************************************************************************************************************************************
     *  API
     ***********************************************************************************************************************************************************/

    /**
     * Loads the events and checks if the user has already selected an event
     */
    private void loadEvents(final Event selectedEvent) {
        // get events from the server
        ApiService.getInstance(this).getEvents(new ApiService.EventCallback() {
            @Override
            public void complete(@Nullable List<Event> events) {
                handleGetEvents(events, selectedEvent);
            }
        });
    }

    /**
     * A null list and an empty list both count as failure. Loading retries every 3000 ms with no
     * limit until the server returns events, or until the splash is closed.
     */
    private void handleGetEvents(@Nullable List<Event> events, final Event selectedEvent) {
        if (isFinishing()) {
            return;
        }
        if (events == null || events.isEmpty()) {
            // No events, try loading them again after a delay
            Utils.delay(3000, new Runnable() {
                @Override
                public void run() {
                    loadEvents(selectedEvent);
                }
            });
        } else {
            // have events. Are they valid events?
            if (selectedEvent == null || !isEventStillValidForEvents(events, selectedEvent)) {
                // No or invalid selected event. Let's start the select event activity
                startChooseEventActivity(events);
            } else {
                // We have a selected event and it's valid, let's start the app
                startApp();
            }
        }
    }

    /**
     * Matching is by getId alone; no other field of the stored event is compared.
     */
    private boolean isEventStillValidForEvents(List<Event> events, Event selectedEvent) {
        for (Event event : events) {
            if (event.getId() == selectedEvent.getId()) {
                return true;
            }
        }

        return false;
    }

    private void startApp() {
        startActivity(new Intent(this, InfoActivity.class));
    }

    /**
     * Start the activity to allow a user to select an event
     * The events are passed in the Intent as JSON strings which are parsed again onCreate
     */
    private void startChooseEventActivity(List<Event> events) {
        // Passing the events as JSON strings lets ChooseEventActivity skip its own API call. They
        // must stay in the Gson format that activity parses back.
        Intent selectEventIntent = new Intent(this, ChooseEventActivity.class);

        // serialise each event to JSON
        ArrayList<String> eventJsons = new ArrayList<>();
        for (Event event : events) {
            eventJsons.add(new Gson().toJson(event));
        }

        selectEventIntent.putStringArrayListExtra(ChooseEventActivity.EXTRA_EVENTS, eventJsons);

        startActivityWithAnimationIfPossible(selectEventIntent);
    }

    private void startActivityWithAnimationIfPossible(Intent selectEventIntent) {
        // Scene transition animations exist only from API 21. Older versions start the activity
        // without options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(selectEventIntent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(selectEventIntent);
        }
    }

    public void checkOnline() {
        // Check if there is no connection
        if (!isOnline()) {
            // Build error message
            Snackbar.make(container, R.string.no_connection, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Returns false when there is no active network. A connection that is still being set up
     * counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
