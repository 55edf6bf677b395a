/*
 * Shows venue maps in a WebView and offers an overlay list of floors for switching between them.
 * onCreate inflates and binds the views, creates an empty list that the adapter shares by
 * reference, and then chooses a source. That source is an exhibitor's maps when the intent carries
 * a nonzero id, otherwise maps held by RefineService, otherwise all maps from ApiService. Each
 * source ends the same way: handleCallback loads the first map's path, and refreshMaps replaces
 * the shared list's contents and notifies the adapter. Tapping a row loads that map, hides the
 * overlay and moves the selected highlight to that row.
 */
package uk.lornelix.manchestercareers.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.adapter.PlaceholderViewHolderAdapter;
import uk.lornelix.manchestercareers.common.utils.Utils;
import uk.lornelix.manchestercareers.model.Map;
import uk.lornelix.manchestercareers.services.RefineService;
import uk.lornelix.manchestercareers.services.api.ApiService;

public class MapActivity extends BaseActivity {
    /**
     * getIntExtra returns 0 when this extra is absent, so 0 means no exhibitor was given.
     */
    public static final String EXTRA_MAP_ID = getFullyQualifiedExtraNameForField("mapId");

    @BindView(R.id.map_toggle_button)
    ImageButton toggleButton;
    @BindView(R.id.map_close_button)
    ImageButton closeButton;
    @BindView(R.id.map_web_view)
    WebView webView;
    @BindView(R.id.map_overlay)
    LinearLayout mapOverlay;
    @BindView(R.id.map_overlay_list)
    RecyclerView mapOverlayList;

    private MapOverlayAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so refreshMaps changes it in place instead
     * of replacing it.
     */
    private List<Map> maps;
    /**
     * The floor name view currently highlighted; it stays null until row 0 is bound.
     */
    private TextView selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: initList needs mapOverlayList bound by initUi, and checkIntent runs
        // last because its callbacks call refreshMaps on the adapter.
        initUi();
        initList();
        checkIntent();
    }

    private void checkIntent() {
        Intent intent = getIntent();
        int id = intent.getIntExtra(EXTRA_MAP_ID, 0);
        if (id != 0) {
            ApiService.getInstance(this).getMapByExhibitorId(id, new ApiService.MapCallback() {
                @Override
                public void complete(@Nullable List<Map> map) {
                    // A null or empty reply for an exhibitor id is ignored here, with no snackbar
                    // and no fallback to the other sources.
                    if (map != null && map.size() > 0) {
                        handleCallback(map.get(0));
                        refreshMaps(map);
                    }
                }
            });
        } else {
            checkRefine();
        }
    }

    private void checkRefine() {
        List<Map> mapUrls = RefineService.getInstance().getMapUrl();
        if (mapUrls != null && mapUrls.size() > 0) {
            handleCallback(mapUrls.get(0));
            for (Map map : mapUrls) {
                // The match ignores case, so a path containing "floor1-SELECTED" lowercases to
                // "floor1-selected" and marks that map refined, which makes its row show the
                // tinted indicator.
                if (map.getPath() != null && map.getPath().toLowerCase().contains("selected")) {
                    map.setRefined(true);
                }
            }
            refreshMaps(mapUrls);
        } else {
            getMap();
        }
    }

    private void initUi() {
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        themeCloseButton();

        // Allows scripts on the loaded map pages to run.
        webView.getSettings().setJavaScriptEnabled(true);
    }

    private void initList() {
        maps = new ArrayList<>();
        // Passing the shared maps list means later refreshMaps calls change what this adapter
        // shows.
        adapter = new MapOverlayAdapter(this, maps, 2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(mapOverlayList.getContext(),
                        DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_map));

        mapOverlayList.setLayoutManager(layoutManager);
        mapOverlayList.addItemDecoration(dividerItemDecoration);
        mapOverlayList.setAdapter(adapter);
    }

    /**
     * Assumes the button background is a LayerDrawable whose layer 0 is a GradientDrawable; any
     * other drawable makes these casts throw ClassCastException.
     */
    private void themeCloseButton() {
        // Getting background of close button
        LayerDrawable closeButtonBackground = (LayerDrawable) closeButton.getBackground();

        // Getting coloured layer of close button
        GradientDrawable closeButtonBackgroundColoredLayer = (GradientDrawable)
                closeButtonBackground.getDrawable(0);

        // Getting drawable with themed color
        GradientDrawable themedColoredLayer = (GradientDrawable) Utils.themeDrawable(this,
                closeButtonBackgroundColoredLayer);

        // Overriding coloured layer of close button with themed coloured layer
        LayerDrawable themedBackgroundOfCloseButton = (LayerDrawable) closeButtonBackground.mutate();
        // mutate gives this background its own state, so replacing the layer does not recolour
        // other views that share the same drawable resource.
        themedBackgroundOfCloseButton.setDrawableByLayerId(R.id.colored_close_btn_bg, themedColoredLayer);

        // Applying changes to button
        closeButton.setBackground(themedBackgroundOfCloseButton);
    }

    private void getMap() {
        ApiService.getInstance(this).getMap(new ApiService.MapCallback() {
            @Override
            public void complete(@Nullable List<Map> map) {
                // Each tap on the retry action starts a new request through getMap.
                if (map == null || map.size() <= 0) {
                    Snackbar.make(webView, R.string.failed_to_get_data, Snackbar.LENGTH_LONG)
                            .setAction(R.string.try_again, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getMap();
                                }
                            }).show();
                } else {
                    handleCallback(map.get(0));
                    refreshMaps(map);
                }
            }
        });
    }

    private void refreshMaps(List<Map> maps) {
        // Clearing and refilling keeps the adapter's list reference valid.
        this.maps.clear();
        this.maps.addAll(maps);
        this.adapter.notifyDataSetChanged();
    }
    private void handleCallback(Map map) {
        // A missing map or path shows the same retry snackbar, and its action always fetches the
        // full map list through getMap, even when the map came from an exhibitor id or from
        // RefineService.
        if (map == null || map.getPath() == null || Uri.parse(map.getPath()) == null) {
            Snackbar.make(webView, R.string.failed_to_get_data, Snackbar.LENGTH_LONG)
                    .setAction(R.string.try_again, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getMap();
                        }
                    }).show();
        } else {
            webView.loadUrl(map.getPath());
        }
    }

    @OnClick(R.id.map_close_button)
    void closeMap() {
        finish();
    }

    @OnClick(R.id.map_toggle_button)
    void toggleMap() {
        showOverlay(true);
    }

    @OnClick(R.id.map_overlay_close_button)
    void closeOverlay() {
        showOverlay(false);
    }

    private void showOverlay(boolean show) {
        // The overlay and the toggle button are never visible together: opening the overlay hides
        // the toggle, and closing it brings the toggle back.
        mapOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
        toggleButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    class MapOverlayViewHolder extends PlaceholderViewHolderAdapter.PlaceholderViewHolder<Map> {
        @BindView(R.id.floor_text_view)
        TextView floorNameView;
        @BindView(R.id.floor_indicator)
        View indicator;
        @BindView(R.id.floor_placeholder)
        LinearLayout placeholder;

        MapOverlayViewHolder(View itemView) {
            super(itemView);
            // Fills floorNameView, indicator and placeholder from the row view before any bindView
            // call.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getPlaceholderView() {
            return placeholder;
        }

        @Override
        public void bindView(Map data) {
            floorNameView.setText(data.getName());
            // Holders are recycled, so both branches set visibility; otherwise a reused row could
            // keep the indicator from an earlier refined map.
            if (data.isRefined()) {
                // Needs the indicator's background to be a GradientDrawable, or the cast throws
                // ClassCastException.
                GradientDrawable indicatorBackground = (GradientDrawable) indicator.getBackground();
                GradientDrawable themedBackground = (GradientDrawable) Utils.themeDrawable(getApplicationContext(), indicatorBackground);
                indicator.setBackground(themedBackground);
                indicator.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space, so floor names line up
                // whether or not a row is refined.
                indicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    private class MapOverlayAdapter extends PlaceholderViewHolderAdapter<Map> {

        MapOverlayAdapter(Context context, List<Map> items, int placeholderCount) {
            super(context, items, placeholderCount);
        }

        @Override
        public int getLayoutForViewType(int viewType) {
            return R.layout.list_item_map;
        }

        @Override
        public PlaceholderViewHolder<Map> onCreateViewHolder(View itemView, int viewType) {
            // Every row uses the one layout from getLayoutForViewType, so viewType is not needed
            // here.
            return new MapOverlayViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final PlaceholderViewHolder<Map> holder, int position) {
            super.onBindViewHolder(holder, position);

            // Row 0 is marked selected because the first map is the one loaded first, and the row
            // marked before loses its mark. The click handler below relies on selected having been
            // set here.
            if (position == 0) {
                if (selected != null) {
                    selected.setSelected(false);
                }
                selected = (TextView) holder.itemView.findViewById(R.id.floor_text_view);
                selected.setSelected(true);
            }

            // A new listener is set on each bind, so a recycled row always acts on the data of the
            // holder it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleCallback(holder.getData());
                    showOverlay(false);
                    selected.setSelected(false);
                    // The highlight moves to the tapped row's own text view, so tapping the row
                    // that is already selected just selects it again.
                    selected = (TextView) holder.itemView.findViewById(R.id.floor_text_view);
                    selected.setSelected(true);
                }
            });
        }
    }
}
