/*
 * Shows a list of options loaded from ApiService, either universities or areas of study depending
 * on an int extra, and returns the one the user taps to the calling activity. onCreate sets up the
 * views and adapter before starting the load. The load callback refills the same list the adapter
 * was given. Tapping a row serialises its option to JSON, sets it as the result and finishes.
 */
package uk.lornelix.manchestercareers.main.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.adapter.PlaceholderViewHolderAdapter;
import uk.lornelix.manchestercareers.common.utils.Utils;
import uk.lornelix.manchestercareers.main.BaseActivity;
import uk.lornelix.manchestercareers.model.Option;
import uk.lornelix.manchestercareers.services.ThemeService;
import uk.lornelix.manchestercareers.services.api.ApiService;

public class OptionListActivity extends BaseActivity {

    /* *********************************************************************************************************************************************************
     *  Constants
     ***********************************************************************************************************************************************************/
    public static final String RESULT_OPTION_ITEM_SELECTED = getFullyQualifiedExtraNameForField("option_item_selected");
    /**
     * Callers set this to OPTION_LIST_MODE_UNI or OPTION_LIST_MODE_STUDY_AREA; getListMode reads
     * it once in onCreate.
     */
    public static final String EXTRA_OPTION_LIST_MODE = getFullyQualifiedExtraNameForField("option_list_mode");
    public static final int OPTION_LIST_MODE_UNI = 0;
    public static final int OPTION_LIST_MODE_STUDY_AREA = 1;

    /* *********************************************************************************************************************************************************
     *  Members
     ***********************************************************************************************************************************************************/
    // Views
    @BindView(R.id.container)
    View backgroundContainer;
    @BindView(R.id.option_title)
    TextView title;
    @BindView(R.id.option_list)
    RecyclerView list;

    // Other
    private List<Option> optionList;
    /**
     * Built over optionList in initOptionList; the load callback calls notifyDataSetChanged on it
     * after changing that list.
     */
    private OptionAdapter optionAdapter;
    /**
     * Read from ThemeService in initUi and used for both the background and the adapter's
     * placeholder tint, so it must be set before initOptionList runs.
     */
    private int eventColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initUi binds the views and sets eventColor, and initOptionList needs
        // both. getListMode comes last because its callbacks write to optionList and
        // optionAdapter.
        initUi();
        initOptionList();
        getListMode();
    }

    private void initUi() {
        setContentView(R.layout.activity_option_list);
        ButterKnife.bind(this);

        eventColor = ThemeService.getInstance(this).getEventColor();
        backgroundContainer.setBackgroundColor(eventColor);
    }

    private void initOptionList() {
        optionList = new ArrayList<>();
        list.setLayoutManager(new LinearLayoutManager(this));
        // 20 goes to the adapter as its placeHolderCount. optionList is refilled in place later
        // and never reassigned, so the instance handed here stays the one the activity updates.
        optionAdapter = new OptionAdapter(this, optionList, 20, eventColor);
        list.setAdapter(optionAdapter);
    }

    private void getListMode() {
        final Intent intent = getIntent();
        // A missing extra defaults to OPTION_LIST_MODE_UNI. Any value other than the two modes
        // leaves the title unset and loads nothing.
        final int optionListMode = intent.getIntExtra(EXTRA_OPTION_LIST_MODE, OPTION_LIST_MODE_UNI);

        // The two checks are separate ifs, but the mode constants differ, so at most one load
        // starts.
        if (optionListMode == OPTION_LIST_MODE_UNI) {
            title.setText(getResources().getString(R.string.university));
            getUniversities();
        }

        if (optionListMode == OPTION_LIST_MODE_STUDY_AREA) {
            title.setText(getResources().getString(R.string.area_of_study));
            getAreaOfStudy();
        }
    }

    /* *********************************************************************************************************************************************************
     *  API
     ***********************************************************************************************************************************************************/

    private void getUniversities() {
        // Both loaders end in handleGotOptionItems, so failure and success handling is shared
        // between the two modes.
        ApiService.getInstance(this).getUniversities(new ApiService.OptionCallback() {
            @Override
            public void complete(@Nullable List<Option> options) {
                handleGotOptionItems(options);
            }
        });
    }

    private void getAreaOfStudy() {
        ApiService.getInstance(this).getAreasOfStudy(new ApiService.OptionCallback() {
            @Override
            public void complete(@Nullable List<Option> options) {
                handleGotOptionItems(options);
            }
        });
    }

    private void handleGotOptionItems(@Nullable List<Option> options) {
        // A null or empty result counts as failure: a short Toast shows and optionList keeps
        // whatever it held, which on the first load is nothing.
        if (options == null || options.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
        } else {
            // Clearing before addAll replaces earlier options rather than appending, and the list
            // is changed in place so the adapter sees the new items.
            optionList.clear();
            optionList.addAll(options);
            optionAdapter.notifyDataSetChanged();
        }
    }

    /* *********************************************************************************************************************************************************
     *  Item selected actions
     ***********************************************************************************************************************************************************/

    private void returnSelectedOptionItem(Option item) {
        Intent resultData = new Intent();
        // The option travels as a Gson JSON string under RESULT_OPTION_ITEM_SELECTED, so the
        // caller must parse it back into an Option.
        resultData.putExtra(RESULT_OPTION_ITEM_SELECTED, new Gson().toJson(item));
        // setResult comes before finish so the result is attached when the activity closes.
        setResult(RESULT_OK, resultData);
        finish();
    }

    /* *********************************************************************************************************************************************************
     *  Adapter for option list
     ***********************************************************************************************************************************************************/
    public class OptionAdapter extends PlaceholderViewHolderAdapter<Option> {

        /**
         * The placeholder tint each new OptionViewHolder receives; it is the event colour passed
         * from initOptionList.
         */
        private int color;

        public OptionAdapter(Context context, List<Option> items, int placeHolderCount, int placeHolderColor) {
            super(context, items, placeHolderCount);
            this.color = placeHolderColor;
        }

        @Override
        public int getLayoutForViewType(int viewType) {
            return R.layout.list_item_option;
        }

        @Override
        public PlaceholderViewHolder<Option> onCreateViewHolder(View itemView, int viewType) {
            // Every holder gets the same colour, since this.color is fixed at construction.
            return new OptionViewHolder(itemView, this.color);
        }
    }

    /* *********************************************************************************************************************************************************
     *  View holder for each option in the option list
     ***********************************************************************************************************************************************************/
    public class OptionViewHolder extends PlaceholderViewHolderAdapter.PlaceholderViewHolder<Option> {

        @BindView(R.id.placeholder)
        View placeholder;
        @BindView(R.id.register_title)
        TextView title;
        @BindView(R.id.placeholder_color)
        View placeholderColor;

        public OptionViewHolder(View itemView, int placeHolderColor) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Runs after ButterKnife.bind, which assigns placeholderColor; the strip gets the
            // adapter colour passed through Utils.darkerColor with 0.9f.
            placeholderColor.setBackgroundColor(Utils.darkerColor(placeHolderColor, 0.9f));
        }

        @Override
        public View getPlaceholderView() {
            return placeholder;
        }

        @Override
        public void bindView(final Option data) {
            title.setText(data.getTitle());
            // The listener is set on each bind and captures data, so a recycled row returns the
            // option it shows now, not one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnSelectedOptionItem(data);
                }
            });
        }
    }
}
