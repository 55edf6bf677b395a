/*
 * Shows a list of Information questions, fetched through ApiService, below the vertical tab bar,
 * with an advert pager in a header above the list. onCreate first builds the list around an empty
 * infoItems list, then requests the data, whose callback refills that same list and notifies the
 * adapter. On a failed or empty response it shows a snackbar whose action repeats the request.
 * Tapping a row serializes its item to JSON and starts InfoDetailActivity with it.
 */
package uk.lornelix.manchestercareers.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.adapter.PlaceholderViewHolderAdapter;
import uk.lornelix.manchestercareers.common.widgets.ViewPagerIndicator;
import uk.lornelix.manchestercareers.main.adverts.AdvertHost;
import uk.lornelix.manchestercareers.main.tabs.VerticalTabBarActivity;
import uk.lornelix.manchestercareers.model.Information;
import uk.lornelix.manchestercareers.services.api.ApiService;

public class InfoActivity extends VerticalTabBarActivity {

    @BindView(R.id.info_list_header)
    RecyclerViewHeader listHeader;
    @BindView(R.id.info_advert_container)
    View advertContainer;
    @BindView(R.id.info_item_list)
    RecyclerView infoList;
    @BindView(R.id.adverts_pager)
    ViewPager advertViewPager;
    @BindView(R.id.adverts_page_indicator)
    ViewPagerIndicator advertViewPagerIndicator;

    private InfoAdapter infoAdapter;
    private List<Information> infoItems;

    //region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter and infoItems must exist before getInformation runs, because its callback
        // writes into both.
        initInfoList();
        getInformation();
        AdvertHost.build(advertViewPager, advertViewPagerIndicator).loadAdverts();
    }

    //endregion

    //region Ui

    private void initInfoList() {
        infoItems = new ArrayList<>();
        // The adapter is handed this same list object, so later in-place changes to infoItems are
        // what it displays; 6 is passed as its placeHolderCount.
        infoAdapter = new InfoAdapter(this, infoItems, 6);
        infoList.setAdapter(infoAdapter);
        infoList.setLayoutManager(new LinearLayoutManager(this));
        // The header is attached only once the list has both its adapter and its layout manager.
        listHeader.attachTo(infoList);
    }

    //endregion

    //region Data

    /**
     * Get information and display to UI.
     */
    private void getInformation() {
        ApiService.getInstance(this).getInformation(new ApiService.InformationCallback() {
            @Override
            public void complete(@Nullable List<Information> information) {
                // A null list and an empty list are both treated as a failure, and returning here
                // leaves whatever items were already shown untouched.
                if (information == null || information.isEmpty()) {
                    // Data failed to download, show error message
                    Snackbar.make(infoList, R.string.failed_to_get_data, Snackbar.LENGTH_LONG)
                            .setAction(R.string.try_again, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tap on the retry action sends a new request, and any
                                    // further failure shows a new snackbar.
                                    getInformation();
                                }
                            }).show();
                    return;
                }

                // The list is refilled in place rather than replaced, because the adapter holds a
                // reference to this exact list.
                infoItems.clear();
                infoItems.addAll(information);
                infoAdapter.notifyDataSetChanged();
            }
        });
    }

    //endregion

    //region Navigation

    @Override
    public int getInnerLayout() {
        return R.layout.activity_info;
    }

    @Override
    public void selectTab() {
        // Marks this screen's own tab as selected in the tab bar inherited from
        // VerticalTabBarActivity.
        getInfoTab().setTabSelected(true);
    }

    @Override
    public void selectedInfoTab() {
        // Active tab is selected again, do nothing.
    }

    //endregion

    //region External navigation

    private void showInfoDetail(Information info) {
        // The item travels as a JSON string under EXTRA_INFO, which InfoDetailActivity parses back
        // into an Information object.
        Intent showInfoIntent = new Intent(this, InfoDetailActivity.class);
        showInfoIntent.putExtra(InfoDetailActivity.EXTRA_INFO, new Gson().toJson(info));
        startActivity(showInfoIntent);
    }

    //endregion

    //region Information adapter

    private class InfoAdapter extends PlaceholderViewHolderAdapter<Information> {

        /**
         * Passes everything through to PlaceholderViewHolderAdapter; only the row layout and the
         * view holder type are specific to this screen.
         */
        public InfoAdapter(Context context, List<Information> items, int placeHolderCount) {
            super(context, items, placeHolderCount);
        }

        @Override
        public int getLayoutForViewType(int viewType) {
            return R.layout.list_item_info;
        }

        @Override
        public PlaceholderViewHolder<Information> onCreateViewHolder(View view, int viewType) {
            return new InfoViewHolder(view);
        }
    }

    /**
     * The holder is a non-static inner class so that its click handler can call showInfoDetail on
     * the enclosing activity.
     */
    class InfoViewHolder extends PlaceholderViewHolderAdapter.PlaceholderViewHolder<Information> {

        @BindView(R.id.info_item_placeholder)
        View placeholder;
        @BindView(R.id.info_item_title)
        TextView titleLabel;

        public InfoViewHolder(View itemView) {
            super(itemView);
            // Fills placeholder and titleLabel through InfoActivity$InfoViewHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getPlaceholderView() {
            // Hands the bound placeholder view to PlaceholderViewHolderAdapter.
            return placeholder;
        }

        @Override
        public void bindView(Information data) {
            // Set question as title for list item
            titleLabel.setText(data.getQuestion());

            // Show info detail page on click
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getData is read when the click happens rather than captured at bind time, so
                    // the detail screen opens with the data the holder has at that moment.
                    showInfoDetail(getData());
                }
            });
        }
    }

    //endregion
}
