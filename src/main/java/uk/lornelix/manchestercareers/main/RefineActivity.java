/*
 * Lets the user refine by picking either a single course or a set of opportunities. onCreate binds
 * the layout, builds one adapter for each of two lists that start empty, registers the toggle
 * listener, and then requests both lists from ApiService. Each callback refills its list in place
 * and notifies its adapter, or shows a Snackbar offering a retry. The toggle decides which adapter
 * the RecyclerView shows and sets refineType, which OptionViewHolder reads on every bind. A course
 * tap hands that course to RefineService and finishes at once. Opportunity taps toggle membership
 * in selectedOpportunities until the refine button sends the whole list.
 */
package uk.lornelix.manchestercareers.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.adapter.PlaceholderViewHolderAdapter;
import uk.lornelix.manchestercareers.common.utils.Utils;
import uk.lornelix.manchestercareers.common.widgets.WideToggleBar;
import uk.lornelix.manchestercareers.model.Option;
import uk.lornelix.manchestercareers.services.RefineService;
import uk.lornelix.manchestercareers.services.ThemeService;
import uk.lornelix.manchestercareers.services.api.ApiService;

public class RefineActivity extends BaseActivity {

    /**
     * These are the two values of refineType; rows bound in OPTION_REFINE mode toggle a selection,
     * while rows bound in COURSE_REFINE mode finish on the first tap.
     */
    private static final int COURSE_REFINE = 0;
    private static final int OPTION_REFINE = 1;

    @BindView(R.id.refine_container)
    RelativeLayout container;
    @BindView(R.id.refine_toggle)
    WideToggleBar toggleBar;
    @BindView(R.id.refine_list)
    RecyclerView refineList;
    @BindView(R.id.refine_btn)
    Button refineBtn;
    @BindView(R.id.refine_text)
    TextView refineText;

    private OptionAdapter courseAdapter;
    private OptionAdapter opportunityAdapter;
    private ArrayList<Option> courseOptions;
    private ArrayList<Option> opportunityOptions;
    /**
     * This list is shared by every opportunity row's click handler and both button methods, and it
     * is what the refine button passes to RefineService.
     */
    private ArrayList<Option> selectedOpportunities;
    /**
     * OptionViewHolder.bindView reads this field at bind time, so it must hold the shown list's
     * mode before rows are bound.
     */
    private int refineType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUi must come first: ButterKnife.bind assigns the views that initLists and
        // initToggleListener use, and it also sets refineType.
        initUi();
        initLists();
        initToggleListener();

        loadCourses();
        loadOpportunities();
    }

    private void initUi() {
        setContentView(R.layout.activity_refine);
        ButterKnife.bind(this);

        int color = ThemeService.getInstance(this).getEventColor();
        container.setBackgroundColor(color);
        refineBtn.setTextColor(color);
        // The button starts hidden because the courses list is shown first, and a course tap
        // finishes by itself.
        refineBtn.setVisibility(View.GONE);

        refineType = COURSE_REFINE; // Courses is set as the default shown list
    }

    private void initLists() {
        // Create lists
        courseOptions = new ArrayList<>();
        courseAdapter = new OptionAdapter(this, courseOptions, 8);

        opportunityOptions = new ArrayList<>();
        opportunityAdapter = new OptionAdapter(this, opportunityOptions, 8);

        selectedOpportunities = new ArrayList<>();

        // Set courses as RecyclerView default
        refineList.setLayoutManager(new LinearLayoutManager(this));
        refineList.setAdapter(courseAdapter);
    }

    private void initToggleListener() {
        toggleBar.setListener(new WideToggleBar.ToggleStateChangeListener() {
            @Override
            public void onStateChange(int newState) {
                switch (newState) {
                    // The start state is courses and the end state is opportunities. Any other
                    // state leaves the screen unchanged.
                    case WideToggleBar.STATE_SELECTED_START:
                        // refineType is set before setAdapter, so the rows bound for the newly
                        // attached adapter already see the new mode.
                        refineType = COURSE_REFINE;
                        refineList.setAdapter(courseAdapter);
                        refineText.setText(getResources().getString(R.string.choose_course));
                        refineBtn.setVisibility(View.GONE);
                        break;
                    case WideToggleBar.STATE_SELECTED_END:
                        refineType = OPTION_REFINE;
                        refineList.setAdapter(opportunityAdapter);
                        refineText.setText(getResources().getString(R.string.choose_opportunity));
                        // The refine button appears only in opportunity mode, where picks
                        // accumulate and need an explicit confirm.
                        refineBtn.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    private void loadCourses() {
        ApiService.getInstance(this).getCourses(new ApiService.OptionCallback() {
            @Override
            public void complete(@Nullable List<Option> options) {
                // Only null is treated as failure; an empty list counts as success and simply
                // leaves the list empty.
                if(options != null) {
                    // The list is cleared and refilled in place rather than replaced, keeping the
                    // instance that was given to the adapter in initLists.
                    courseOptions.clear();
                    courseOptions.addAll(options);
                    courseAdapter.notifyDataSetChanged();
                } else {
                    Snackbar.make(refineList, R.string.failed_to_get_data, Snackbar.LENGTH_LONG)
                            .setAction(R.string.try_again, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The retry action calls the same load again, so a failed
                                    // request can be retried any number of times, each failure
                                    // showing a fresh Snackbar.
                                    loadCourses();
                                }
                    }).show();
                }
            }
        });
    }

    private void loadOpportunities() {
        ApiService.getInstance(this).getOpportunities(new ApiService.OptionCallback() {
            @Override
            public void complete(@Nullable List<Option> options) {
                if(options != null) {
                    opportunityOptions.clear();
                    opportunityOptions.addAll(options);
                    opportunityAdapter.notifyDataSetChanged();
                } else {
                    Snackbar.make(refineList, R.string.failed_to_get_data, Snackbar.LENGTH_LONG)
                            .setAction(R.string.try_again, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadOpportunities();
                                }
                    }).show();
                }
            }
        });
    }

    @OnClick(R.id.refine_btn)
    public void refineBySelectedOpportunities() {
        // The current selection is passed as is, even when it is empty, and the screen then
        // closes.
        RefineService.getInstance().setRefine(selectedOpportunities);
        finish();
    }

    @OnClick(R.id.refine_clear_btn)
    public void clearSelectedOpportunities() {
        // The stored refine and the local picks are both emptied; notifying the adapter rebinds
        // the rows, so bindView resets every title to the unselected colour.
        RefineService.getInstance().clear();
        selectedOpportunities.clear();
        opportunityAdapter.notifyDataSetChanged();
    }

    public class OptionAdapter extends PlaceholderViewHolderAdapter<Option> {

        OptionAdapter(Context context, List<Option> items,
                             int placeHolderCount) {
            super(context, items, placeHolderCount);
        }

        @Override
        public int getLayoutForViewType(int viewType) {
            return R.layout.list_item_option;
        }

        @Override
        public PlaceholderViewHolder<Option> onCreateViewHolder(View itemView, int viewType) {
            // Every holder receives the theme's event colour when it is created; this is the same
            // colour the container background uses.
            return new OptionViewHolder(itemView,
                    ThemeService.getInstance(getContext()).getEventColor());
        }

    }

    public class OptionViewHolder extends PlaceholderViewHolderAdapter.PlaceholderViewHolder<Option> {

        @BindView(R.id.placeholder_color)
        View placeholderColor;
        @BindView(R.id.placeholder)
        View placeholder;
        @BindView(R.id.register_title)
        TextView title;

        OptionViewHolder(View itemView, int placeHolderColor) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The placeholder strip uses a darker shade of the event colour, computed by
            // Utils.darkerColor with a factor of 0.9.
            placeholderColor.setBackgroundColor(
                    Utils.darkerColor(placeHolderColor, 0.9f));
        }

        @Override
        public View getPlaceholderView() {
            return placeholder;
        }

        @Override
        public void bindView(Option data) {
            title.setText(data.getTitle());

            // Holders are recycled between items, so the click listener is replaced on every bind
            // to match the current item and the current mode.
            switch (refineType) {
                case COURSE_REFINE:
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A course refine is a single option, not a list, and choosing one
                            // closes the screen immediately.
                            RefineService.getInstance().setRefine(getData());
                            finish();
                        }
                    });
                    break;
                case OPTION_REFINE:
                    // Reflect the current selection state on (re)bind
                    title.setTextColor(getResources().getColor(selectedOpportunities.contains(data)
                            ? R.color.colorAccent : R.color.textMedDark));
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a row toggles its pick: an unselected option is added and
                            // its title turns accent; a second tap removes it and restores
                            // textMedDark.
                            if (selectedOpportunities.contains(getData())) {
                                selectedOpportunities.remove(getData());
                                title.setTextColor(getResources().getColor(R.color.textMedDark));
                            } else {
                                selectedOpportunities.add(getData());
                                title.setTextColor(getResources().getColor(R.color.colorAccent));
                            }
                        }
                    });
            }

        }

    }

}
