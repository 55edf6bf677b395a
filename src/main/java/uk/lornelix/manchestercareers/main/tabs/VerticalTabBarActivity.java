/*
 * Abstract base for the tabbed screens. onCreate inflates the shared tab-bar layout, inflates the
 * subclass's layout into the inner container, binds the views, and decides whether the talks tab
 * is shown. It then tints the bar with the event colour, lets the subclass mark its tab, and
 * writes the saved event's date on the up button. Tab taps start the matching activity, most of
 * them without a transition animation. The up button opens the event chooser, and the back button
 * does nothing on these screens.
 */
package uk.lornelix.manchestercareers.main.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.main.BaseActivity;
import uk.lornelix.manchestercareers.main.ExhibitorActivity;
import uk.lornelix.manchestercareers.main.InfoActivity;
import uk.lornelix.manchestercareers.main.MapActivity;
import uk.lornelix.manchestercareers.main.TalkActivity;
import uk.lornelix.manchestercareers.main.intro.ChooseEventActivity;
import uk.lornelix.manchestercareers.model.Event;
import uk.lornelix.manchestercareers.model.Talk;
import uk.lornelix.manchestercareers.services.ThemeService;
import uk.lornelix.manchestercareers.services.UserDetailService;
import uk.lornelix.manchestercareers.services.api.ApiService;

public abstract class VerticalTabBarActivity extends BaseActivity {

    @BindView(R.id.main_tab_bar_container)
    ViewGroup tabBarContainer;

    @BindView(R.id.main_inner_container)
    FrameLayout innerContainer;

    @BindView(R.id.main_up_btn)
    Button upButton;

    @BindView(R.id.tab_info)
    TabItem infoTab;

    @BindView(R.id.tab_exhibitors)
    TabItem exhibitorTab;

    @BindView(R.id.tab_stands)
    TabItem standTab;

    @BindView(R.id.tab_talks)
    TabItem talkTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tabbar);
        // The subclass layout is inflated into the inner container before binding, so its views
        // already exist when binding runs.
        getLayoutInflater().inflate(getInnerLayout(), (ViewGroup) findViewById(R.id.main_inner_container), true);

        ButterKnife.bind(this);
        // This must follow bind because it touches talkTab.
        hideTalksIfNecessary();

        tabBarContainer.setBackgroundColor(ThemeService.getInstance(VerticalTabBarActivity.this)
                .getEventColor());
        // selectTab runs after binding, so a subclass can use the tab getters to mark its own tab.
        selectTab();
        setDate();
    }

    /**
     * Does nothing without a saved event. Otherwise the button shows a two-digit day, a newline
     * and the short month name in the default locale; for example, day 5 of March gives "05\nMar"
     * in an English locale.
     */
    private void setDate () {
        Event selectedEvent = UserDetailService.getInstance(this).getSelectedEvent();
        if (selectedEvent != null) {
            DateTime eventDate = selectedEvent.getDate();
            upButton.setText(String.format(Locale.getDefault(),
                    "%02d\n%s",
                    eventDate.dayOfMonth().get(),
                    eventDate.monthOfYear().getAsShortText()));
        }
    }

    /**
     * The talks tab stays disabled until the decision is known. A missing or empty cached value
     * triggers a fetch: a null or empty list hides the tab and caches "HIDE", and any talks enable
     * it and cache "SHOW". A cached "SHOW" or "HIDE" is applied without a request, and any other
     * cached value leaves the tab visible but disabled.
     */
    private void hideTalksIfNecessary() {
        talkTab.setEnabled(false);

        final ThemeService service = ThemeService.getInstance(this);
        if (service.getShowTalks() == null || service.getShowTalks().equals("")) {
            ApiService.getInstance(this).getTalks(new ApiService.TalkCallback() {
                @Override
                public void complete(@Nullable List<Talk> talks) {
                    if (talks == null || talks.isEmpty()) {
                        // hide due to no talks
                        talkTab.setVisibility(View.GONE);
                        service.setShowTalks("HIDE");
                    } else {
                        // show talks
                        talkTab.setEnabled(true);
                        service.setShowTalks("SHOW");
                    }
                }
            });
        } else if (service.getShowTalks().equals("SHOW")) {
            talkTab.setEnabled(true);
        } else if (service.getShowTalks().equals("HIDE")) {
            talkTab.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The colour is reapplied on every resume, not only at creation, so the bar shows the
        // colour stored at that moment.
        tabBarContainer.setBackgroundColor(ThemeService.getInstance(VerticalTabBarActivity.this)
                .getEventColor());
    }

    /**
     * The subclass supplies the layout that onCreate inflates into the inner container.
     */
    @LayoutRes
    public abstract int getInnerLayout();

    /**
     * Called once from onCreate, after binding; subclasses typically call setTabSelected(true) on
     * their own tab here.
     */
    public abstract void selectTab();

    public TabItem getInfoTab() {
        return infoTab;
    }

    public TabItem getExhibitorTab() {
        return exhibitorTab;
    }

    public TabItem getStandTab() {
        return standTab;
    }

    public TabItem getTalkTab() {
        return talkTab;
    }

    public ViewGroup getTabBarContainer() {
        return tabBarContainer;
    }

    public FrameLayout getInnerContainer() {
        return innerContainer;
    }

    @OnClick(R.id.tab_info)
    public void selectedInfoTab() {
        Intent intent = new Intent(this, InfoActivity.class);
        startActivity(intent);
        // Passing 0, 0 switches tabs without an animation. The stands tab and the up button leave
        // the default transition in place.
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.tab_exhibitors)
    public void selectedExhibitorTab() {
        Intent intent = new Intent(this, ExhibitorActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.tab_stands)
    public void selectedStandTab() {
        Intent intent = new Intent(this, MapActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tab_talks)
    public void selectedTalksTab() {
        Intent intent = new Intent(this, TalkActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.main_up_btn)
    public void didTapUp() {
        // The up button, which shows the event date, leads back to the event chooser.
        Intent intent = new Intent(this, ChooseEventActivity.class);
        startActivity(intent);
    }

    /**
     * Overriding without calling super stops the back button from leaving these screens.
     */
    @Override
    public void onBackPressed() {
        // disable back button
    }
}
