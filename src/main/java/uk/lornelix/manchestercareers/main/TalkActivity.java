/*
 * Shows a list of talks under a scrolling header that holds an advert image, inside the vertical
 * tab-bar screen. onCreate builds the list and adapter first and then starts two ApiService
 * requests whose callbacks write into them. On failure each request shows a Snackbar whose action
 * retries it. The talk callback refills the shared list in place and notifies the adapter, while
 * the advert callback loads the image with Glide. TalkItemAdapter adds one footer row after the
 * talks, and its two holder types get their views from the view binders.
 */
package uk.lornelix.manchestercareers.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.GlideApp;
import uk.lornelix.manchestercareers.common.adapter.PlaceholderViewHolderAdapter;
import uk.lornelix.manchestercareers.main.tabs.VerticalTabBarActivity;
import uk.lornelix.manchestercareers.model.ProspectAdvert;
import uk.lornelix.manchestercareers.model.Talk;
import uk.lornelix.manchestercareers.services.api.ApiService;

public class TalkActivity extends VerticalTabBarActivity {

    @BindView(R.id.talk_list_header)
    RecyclerViewHeader talkListHeaderView;

    @BindView(R.id.talk_prospect_ad)
    ImageView prospectAdvertView;

    @BindView(R.id.talk_item_list)
    RecyclerView talkItemList;

    /**
     * The adapter is given this same list object, so the list is changed in place and never
     * reassigned.
     */
    private List<Talk> talkItems;
    private TalkItemAdapter talkItemAdapter;

    //region Overrides

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the two requests, because their callbacks use talkItems,
        // talkItemAdapter and the bound views.
        initTalkItemList();

        getTalkItemData();
        getProspectAdvert();
    }

    @Override
    public int getInnerLayout() {
        return R.layout.activity_talk;
    }

    @Override
    public void selectTab() {
        getTalkTab().setTabSelected(true);
    }

    // ignore if already selected
    @Override
    public void selectedTalksTab() {}

    //endregion


    //region Private methods

    private void initTalkItemList() {
        talkItems = new ArrayList<>();
        // Receives the same talkItems instance, which is why later updates only need
        // notifyDataSetChanged.
        talkItemAdapter = new TalkItemAdapter(this, talkItems, 8);

        talkItemList.setAdapter(talkItemAdapter);
        talkItemList.setLayoutManager(new LinearLayoutManager(this));

        // RecyclerViewHeader needs the list to have a layout manager before attachTo, so this call
        // comes after setLayoutManager.
        talkListHeaderView.attachTo(talkItemList);
    }

    private void getTalkItemData() {
        ApiService.getInstance(this).getTalks(new ApiService.TalkCallback() {
            @Override
            public void complete(@Nullable List<Talk> talks) {
                // An empty list is treated like a failed request. The rows already shown stay, and
                // Try again calls getTalkItemData again to send a fresh request.
                if (talks == null || talks.isEmpty()) {
                    Snackbar.make(talkItemList, R.string.failed_to_get_data, Snackbar.LENGTH_LONG)
                            .setAction(R.string.try_again, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getTalkItemData();
                                }
                            })
                            .show();
                    return;
                }

                // Cleared and refilled rather than replaced, because the adapter holds a reference
                // to this exact list.
                talkItems.clear();
                talkItems.addAll(talks);

                talkItemAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getProspectAdvert() {
        ApiService.getInstance(this).getProspectAdvert(new ApiService.ItemCallback<ProspectAdvert>() {
            @Override
            public void complete(@Nullable ProspectAdvert data) {
                // On a null result the image view keeps whatever it showed, and Try again repeats
                // the whole request.
                if (data == null) {
                    Snackbar.make(prospectAdvertView, R.string.failed_to_get_data, Snackbar.LENGTH_LONG)
                            .setAction(R.string.try_again, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getProspectAdvert();
                                }
                            })
                            .show();
                    return;
                }

                // The placeholder drawable shows until the image arrives, and centerCrop fills the
                // view by cropping any overflow.
                GlideApp.with(TalkActivity.this)
                        .load(data.getImageUrl())
                        .placeholder(R.drawable.bm_exhibitor_placeholder)
                        .centerCrop()
                        .into(prospectAdvertView);
            }
        });
    }

    //endregion


    //region Adapter

    private static class TalkItemAdapter extends PlaceholderViewHolderAdapter<Talk> {
        /**
         * View type of the single extra last row; getItemViewType returns it only for position
         * items.size().
         */
        private static final int FOOTER_VIEW = 546166;
        private Context context;
        private List<Talk> items;

        TalkItemAdapter(Context context, List<Talk> items, int placeHolderCount) {
            super(context, items, placeHolderCount);

            this.context = context;
            this.items = items;
        }

        @Override
        public int getLayoutForViewType(int viewType) {
            // The footer type gets the footer layout and FooterViewHolder; every other type gets a
            // talk row.
            return viewType == FOOTER_VIEW ? R.layout.footer_lornelix : R.layout.list_item_talk;
        }

        @Override
        public PlaceholderViewHolder<Talk> onCreateViewHolder(View itemView, int viewType) {
            return viewType == FOOTER_VIEW ? new FooterViewHolder(itemView, context) : new TalkItemViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // One extra row for the footer. With 3 talks the count is 4: positions 0 to 2 are
            // talks and 3 is the footer. With no talks only the footer remains.
            return items.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Every position except the footer uses the base adapter's view type, so talk rows
            // keep whatever type it assigns.
            return position == items.size() ? FOOTER_VIEW : super.getItemViewType(position);
        }
    }

    static class FooterViewHolder extends PlaceholderViewHolderAdapter.PlaceholderViewHolder<Talk> {

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.footer_placeholder)
        View placeholder;

        FooterViewHolder(View itemView, final Context context) {
            super(itemView);

            // Tapping anywhere on the footer starts an ACTION_VIEW intent for a fixed web address
            // through the adapter's context.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = "https://www.studio.example/";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);
                }
            });
        }

        @Override
        public View getPlaceholderView() {
            return placeholder;
        }

        @Override
        public void bindView(Talk data) {

        }
    }

    static class TalkItemViewHolder extends PlaceholderViewHolderAdapter.PlaceholderViewHolder<Talk> {

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.talk_item_placeholder)
        View placeholder;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.talk_item_title)
        TextView titleLabel;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.talk_item_time)
        TextView timeLabel;

        @SuppressWarnings("WeakerAccess")
        @BindView(R.id.talk_item_presenter)
        TextView presenterLabel;


        TalkItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public View getPlaceholderView() {
            return placeholder;
        }

        @Override
        public void bindView(Talk data) {
            titleLabel.setText(data.getTitle());
            // The text is set even when there is no presenter, but the label is then hidden below.
            // TextUtils.isEmpty treats null and "" alike.
            presenterLabel.setText(String.format(Locale.getDefault(), "Presented by %s", data.getPresenter()));
            timeLabel.setText(data.getFormattedTime());

            if (TextUtils.isEmpty(data.getPresenter())) {
                presenterLabel.setVisibility(View.GONE);
            } else {
                presenterLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    //endregion

}
