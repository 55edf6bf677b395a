package uk.lornelix.manchestercareers.main.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.adapter.PlaceholderViewHolderAdapter;
import uk.lornelix.manchestercareers.common.utils.DateUtils;
import uk.lornelix.manchestercareers.common.utils.Utils;
import uk.lornelix.manchestercareers.main.BaseActivity;
import uk.lornelix.manchestercareers.model.Event;
import uk.lornelix.manchestercareers.services.ThemeService;
import uk.lornelix.manchestercareers.services.api.ApiService;

/**
 * Activity responsible for choosing the event the user is attending
 * Will set the selected event via ThemeService
 *
 */
public class ChooseEventActivity extends BaseActivity {

    /* *********************************************************************************************************************************************************
     *  Constants
     ***********************************************************************************************************************************************************/
    /**
     * Extra name for the events list to avoid doing an un-needed call to ApiService
     */
    public static final String EXTRA_EVENTS = getFullyQualifiedExtraNameForField("events");

    /* *********************************************************************************************************************************************************
     *  Members
     ***********************************************************************************************************************************************************/
    // Views
    @BindView(R.id.event_title)
    TextView titleText;
    @BindView(R.id.event_list)
    RecyclerView eventList;
    @BindView(R.id.event_screen)
    View backgroundContainer;

    // Other
    private EventsAdapter eventsAdapter;
    private final List<Event> events = new ArrayList<>();


    /* *********************************************************************************************************************************************************
     *  Abstract event overrides
     ***********************************************************************************************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here. initUi binds the views that the other steps use. getEvents fills
        // the events list, and the adapter built in initEventList keeps that same list, so
        // notifyDataSetChanged in the load callback shows items added later.
        initUi();
        getEvents();
        initEventList();
    }

    /* *********************************************************************************************************************************************************
     *  UI
     ***********************************************************************************************************************************************************/
    private void initUi() {
        setContentView(R.layout.activity_choose_event);
        ButterKnife.bind(this);
        backgroundContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorNeutral));
    }

    private void initEventList() {
        // Shares the events list instance with this activity rather than taking a copy, and passes
        // 2 as the placeholder count.
        eventsAdapter = new EventsAdapter(this, events, 2);

        eventList.setLayoutManager(new LinearLayoutManager(this));
        eventList.setAdapter(eventsAdapter);
    }

    /* *********************************************************************************************************************************************************
     *  API
     ***********************************************************************************************************************************************************/

    /**
     * Tries to either get the events which might of been passed in to the activity or get the list of all events
     */
    private void getEvents() {
        // Empties the list on every call, so the adapter shows only placeholders until events
        // arrive. The list is cleared, not replaced, because the adapter holds it.
        events.clear();

        // lets see if a JSON list of events has been passed to this activity
        ArrayList<String> eventStringList = getIntent().getStringArrayListExtra(EXTRA_EVENTS);

        // A null extra means the activity was started without a list, so the events are fetched
        // from ApiService instead.
        if (eventStringList != null) {
            // no point doing a call to the API if EXTRA_EVENTS isn't null as it'll contain the same info
            for (String eventJson : eventStringList) {
                // Each string must be JSON produced by Gson.toJson(Event), as
                // MainActivity.startChooseEventActivity writes it. Any other format will not parse
                // into an Event.
                events.add(new Gson().fromJson(eventJson, Event.class));
            }
        } else {
            // no eventList passed in, so lets get them
            ApiService.getInstance(this).getEvents(new ApiService.EventCallback() {
                @Override
                public void complete(@Nullable List<Event> items) {
                    // A null result and an empty result are both treated as a failed load. The
                    // Snackbar action runs getEvents again.
                    if (items == null || items.isEmpty()) {
                        Snackbar.make(backgroundContainer, R.string.could_not_load_events_error, Snackbar.LENGTH_LONG).setAction(R.string.try_again, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getEvents();
                            }
                        }).show();
                    } else {
                        // we have events, lets add them to the event list
                        events.addAll(items);
                        // Required because the events were added to the list the adapter already
                        // holds.
                        eventsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /* *********************************************************************************************************************************************************
     *  Event actions
     ***********************************************************************************************************************************************************/

    private void selectEvent(Event event) {
        // save the event the user has chosen
        ThemeService.getInstance(this).selectEvent(event);
    }

    /**
     * Fades the views out over 300 ms, then opens RegisterActivity with the chosen event as JSON
     * in EXTRA_SELECTED_EVENT.
     */
    private void goToRegister(Event event) {
        fadeOut();

        final Intent intent = new Intent(this, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(RegisterActivity.EXTRA_SELECTED_EVENT, new Gson().toJson(event));

        // The 300 ms delay matches the fade duration, so the new screen appears only after the
        // fade ends. overridePendingTransition(0, 0) turns off the default window animation so it
        // does not play over the fade.
        Utils.delay(300, new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        });
    }

    private void fadeOut() {
        titleText.animate().setDuration(300L).alpha(0f);
        eventList.animate().setDuration(300L).alpha(0f);
    }

    /**
     * Restores full alpha on every resume, so the list is visible again after fadeOut when the
     * user comes back to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        fadeIn();
    }

    private void fadeIn() {
        titleText.animate().setDuration(300L).alpha(1f);
        eventList.animate().setDuration(300L).alpha(1f);
    }

    /**
     * super is not called, so the back button does not leave this screen.
     */
    @Override
    public void onBackPressed() {
        // Doing nothing for back press
    }

    /* *********************************************************************************************************************************************************
     *  Adapter for event list
     ***********************************************************************************************************************************************************/
    private class EventsAdapter extends PlaceholderViewHolderAdapter<Event> {

        public EventsAdapter(Context context, List<Event> items, int placeHolderCount) {
            super(context, items, placeHolderCount);
        }

        @Override
        public int getLayoutForViewType(int viewType) {
            return R.layout.list_item_event;
        }

        @Override
        public PlaceholderViewHolder<Event> onCreateViewHolder(View view, int viewType) {
            return new EventViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PlaceholderViewHolder<Event> holder, int position) {
            super.onBindViewHolder(holder, position);

            // The event is read from the holder at click time, not at bind time, so a recycled
            // holder reports the event it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A placeholder row holds no event, so tapping it does nothing.
                    if (!holder.hasData()) {
                        return;
                    }
                    Event event = holder.getData();
                    // The event is saved through ThemeService before navigation starts.
                    selectEvent(event);
                    goToRegister(event);
                }
            });
        }
    }

    /* *********************************************************************************************************************************************************
     *  View holder for each event in the event list
     ***********************************************************************************************************************************************************/
    public class EventViewHolder extends PlaceholderViewHolderAdapter.PlaceholderViewHolder<Event> {

        @BindView(R.id.event_placeholder)
        View placeholder;
        @BindView(R.id.event_name)
        TextView title;
        @BindView(R.id.event_date)
        TextView date;

        public EventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getPlaceholderView() {
            return placeholder;
        }

        @Override
        public void bindView(Event data) {
            title.setText(data.getName());
            date.setText(DateUtils.formatDate(data.getDate()));
        }
    }
}
