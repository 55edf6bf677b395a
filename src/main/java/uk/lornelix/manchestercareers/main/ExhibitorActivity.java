/*
 * Lists the event's exhibitors in a RecyclerView, with a header and an advert pager. On each
 * resume it reads the refine term from RefineService. With no term, it loads every exhibitor and
 * shows the adverts. With a term, it requests a refined list and a map by course or opportunities
 * id, stores the map in RefineService, and hides the adverts. Results replace the contents of one
 * list shared with the adapter. A failed request shows a Snackbar whose retry action repeats the
 * same request. The refine button opens RefineActivity, and tapping a row opens
 * ExhibitorDetailActivity with the exhibitor as JSON.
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
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.adapter.PlaceholderViewHolderAdapter;
import uk.lornelix.manchestercareers.common.utils.Utils;
import uk.lornelix.manchestercareers.common.widgets.ViewPagerIndicator;
import uk.lornelix.manchestercareers.main.adverts.AdvertHost;
import uk.lornelix.manchestercareers.main.tabs.VerticalTabBarActivity;
import uk.lornelix.manchestercareers.model.Exhibitor;
import uk.lornelix.manchestercareers.model.Map;
import uk.lornelix.manchestercareers.services.RefineService;
import uk.lornelix.manchestercareers.services.ThemeService;
import uk.lornelix.manchestercareers.services.api.ApiService;

public class ExhibitorActivity extends VerticalTabBarActivity {

    @BindView(R.id.info_list_header) RecyclerViewHeader listHeader;
    @BindView(R.id.exhibitor_list) RecyclerView listView;
    @BindView(R.id.info_advert_container) ViewGroup advertContainer;
    @BindView(R.id.refine_term) TextView refineTerm;
    @BindView(R.id.refine_desc) TextView refineDesc;
    @BindView(R.id.refine_by) LinearLayout refineBy;
    @BindView(R.id.exhibitor_refine_button) ImageButton refineBtn;
    @BindView(R.id.adverts_pager) ViewPager advertViewPager;
    @BindView(R.id.adverts_page_indicator) ViewPagerIndicator advertViewPagerIndicator;

    /**
     * This is the same list instance the adapter holds, so it is changed in place and never
     * reassigned after initList.
     */
    private ArrayList<Exhibitor> exhibitors;
    private ExhibitorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adverts load once per creation and not on every resume.
        AdvertHost.build(advertViewPager, advertViewPagerIndicator).loadAdverts();
        // This must run before onResume, because the loaders end in setData, which needs
        // exhibitors and adapter to exist.
        initList();
        checkRefinable();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkIfRefined();
        checkRefinable();
    }

    private void checkRefinable(){
        // The result only ever hides the three views. Visibility is never restored here.
        boolean refinable = ThemeService.getInstance(this).getEventRefinable();
        if(!refinable){
            refineBtn.setVisibility(View.GONE);
            refineTerm.setVisibility(View.GONE);
            refineDesc.setVisibility(View.GONE);
        }
}

    /**
     * A null or empty term both count as "not refined". Because this runs on every resume, a term
     * chosen in RefineActivity takes effect on return.
     */
    private void checkIfRefined() {

        String term = RefineService.getInstance().getRefineTerm();
        if(term == null || term.isEmpty()) {
            loadData();
            this.advertContainer.setVisibility(View.VISIBLE);
            this.refineDesc.setVisibility(View.VISIBLE);
            // refineBy stays hidden while unrefined. In the refined branch, setRefineTerm decides
            // its visibility instead.
            this.refineBy.setVisibility(View.GONE);
        } else {
            setRefine();
            this.advertContainer.setVisibility(View.GONE);
            this.refineDesc.setVisibility(View.GONE);
        }
    }

    /**
     * The course id takes precedence and 0 counts as unset. Course 0 with opportunities set takes
     * the opportunities branch. Course null and opportunities null make no request; only the term
     * label is updated.
     */
    private void setRefine() {
        String term = RefineService.getInstance().getRefineTerm();
        RefineService.RefineItem refineItem = RefineService.getInstance().getRefine();
        if (refineItem.getCourse() != null && refineItem.getCourse() != 0) {
            ApiService.getInstance(this).refine(refineItem.getCourse(), new ApiService.RefineCallback() {
                @Override
                public void complete(@Nullable List<Exhibitor> exhibitors, @Nullable List<Map> map) {
                    // The call counts as failed if either list is missing. Retry reruns the whole
                    // of setRefine, so the refine item and term are read again.
                    if(exhibitors == null || map == null) {
                        Snackbar.make(listView, R.string.failed_to_get_data, Snackbar.LENGTH_LONG)
                                .setAction(R.string.try_again, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setRefine();
                                    }
                                })
                                .show();
                    } else {
                        // The map is stored before the list is updated, so it is in RefineService
                        // by the time the refined rows appear.
                        RefineService.getInstance().setMapUrl(map);
                        manageList(exhibitors);
                    }
                }
            });
        } else if(refineItem.getOpportunities() != null) {
            ApiService.getInstance(this).refine(refineItem.getOpportunities(), new ApiService.RefineCallback() {
                @Override
                public void complete(@Nullable List<Exhibitor> exhibitors, @Nullable List<Map> map) {
                    if(exhibitors == null || map == null) {
                        Snackbar.make(listView, R.string.failed_to_get_data, Snackbar.LENGTH_LONG)
                                .setAction(R.string.try_again, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        setRefine();
                                    }
                                })
                                .show();
                    }else{
                        RefineService.getInstance().setMapUrl(map);
                        manageList(exhibitors);
                    }
                }
            });
        }
        // This runs right away without waiting for the request, so the term label shows while the
        // results load.
        setRefineTerm(term);
    }

    /**
     * An empty result hides the list without calling setData, so exhibitors keeps whatever it held
     * before.
     */
    private void manageList(List<Exhibitor> items){

        if(items.size() != 0){
            this.listView.setVisibility(View.VISIBLE);
            setData(items);
        } else {
            this.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getInnerLayout() {
        // The @BindView ids above must exist in this layout, or binding fails.
        return R.layout.activity_exhibitor;
    }

    @Override
    public void selectTab() {
        // Marks the exhibitor tab as the selected one for this screen.
        getExhibitorTab().setTabSelected(true);
    }

    @Override
    public void selectedExhibitorTab() { }


    private void setRefineTerm(String term) {
        if(term == null || term.isEmpty()) {
            refineBy.setVisibility(View.GONE);
        } else {
            refineBy.setVisibility(View.VISIBLE);
            refineTerm.setText(term);
        }
    }

    private void initList() {
        this.exhibitors = new ArrayList<>();
        // 8 is passed as the adapter's placeHolderCount argument.
        adapter = new ExhibitorAdapter(this, exhibitors, 8);
        this.listView.setLayoutManager(new LinearLayoutManager(this));
        this.listView.setAdapter(adapter);
        // The header is attached only after the layout manager and adapter are set on the list.
        listHeader.attachTo(listView);
    }

    private void loadData() {
        ApiService.getInstance(this).getExhibitors(new ApiService.ExhibitorCallback() {
            @Override
            public void complete(@Nullable List<Exhibitor> exhibitors) {
                if(exhibitors != null) {
                    manageList(exhibitors);
                } else {
                    Snackbar.make(listView, R.string.failed_to_get_data, Snackbar.LENGTH_LONG)
                            .setAction(R.string.try_again, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadData();
                                }
                            }).show();
                }
            }
        });
    }

    private void setData(List<Exhibitor> data) {
        // The list is cleared and refilled rather than replaced, so the adapter sees the new rows.
        // notifyDataSetChanged then redraws every row.
        this.exhibitors.clear();
        this.exhibitors.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.exhibitor_refine_button)
    public void onRefineClick() {
        // When RefineActivity closes, onResume runs again and picks up any new refine term.
        startActivity(new Intent(this, RefineActivity.class));
    }

    static class ExhibitorViewHolder extends PlaceholderViewHolderAdapter.PlaceholderViewHolder<Exhibitor> {
        @BindView(R.id.exhibitor_item_number) TextView numberText;
        @BindView(R.id.exhibitor_item_placeholder) View placeholder;
        @BindView(R.id.exhibitor_item_name) TextView nameText;

        public ExhibitorViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three fields from the row view here, before bindView can use
            // them.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getPlaceholderView() {
            return placeholder;
        }

        @Override
        public void bindView(Exhibitor data) {
            // The stand id is formatted with %d in the device locale, so 12 shows as "12" in the
            // digits of that locale.
            numberText.setText(String.format(Locale.getDefault(), "%d", data.getStandId()));
            // Only the stand number and name are shown here. The rest of the exhibitor is passed
            // on when a row is tapped.
            nameText.setText(data.getName());
        }
    }

    static class ExhibitorAdapter extends PlaceholderViewHolderAdapter<Exhibitor> {
        public ExhibitorAdapter(Context context, List<Exhibitor> items, int placeHolderCount) {
            super(context, items, placeHolderCount);
        }

        @Override
        public int getLayoutForViewType(int viewType) {
            // There is one view type, so every row inflates the same layout.
            return R.layout.list_item_exhibitor;
        }

        @Override
        public PlaceholderViewHolder<Exhibitor> onCreateViewHolder(View itemView, int viewType) {
            return new ExhibitorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final PlaceholderViewHolder<Exhibitor> holder, int position) {
            super.onBindViewHolder(holder, position);
            // A new listener is set on each bind, replacing the old one. It reads the holder's
            // current data when clicked, not the data at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A placeholder row holds no exhibitor, so tapping it does nothing.
                    if (!holder.hasData()) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ExhibitorDetailActivity.class);
                    // The exhibitor travels as a JSON string, which ExhibitorDetailActivity parses
                    // back with Gson.
                    intent.putExtra(ExhibitorDetailActivity.EXTRA_EXHIBITOR,Utils.convertToJson(holder.getData()));
                    getContext().startActivity(intent);
                }
            });
        }
    }
}
