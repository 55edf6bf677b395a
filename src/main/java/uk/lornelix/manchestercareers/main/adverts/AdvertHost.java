/*
 * Keeps a ViewPager and its indicator filled with adverts from ApiService. The constructor gives
 * the pager a ViewPagerAdapter whose delegate reads the same adverts list this class holds.
 * Because of that, loading only has to refill the list and notify the adapter. Nothing loads until
 * the caller calls loadAdverts. A null or empty response shows a Snackbar whose action retries the
 * request.
 */
package uk.lornelix.manchestercareers.main.adverts;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.adapter.ViewPagerAdapter;
import uk.lornelix.manchestercareers.common.widgets.ViewPagerIndicator;
import uk.lornelix.manchestercareers.model.Advert;
import uk.lornelix.manchestercareers.services.api.ApiService;

public class AdvertHost {

    private final Context context;
    private final ViewPager advertViewPager;
    private final PagerAdapter advertPagerAdapter;
    /**
     * Shared with the delegate by reference, so it is only cleared and refilled, never replaced.
     */
    private final List<Advert> adverts = new ArrayList<>();

    @SuppressWarnings("unused")
    public static AdvertHost build(ViewPager advertViewPager,
                                   ViewPagerIndicator advertViewPagerIndicator) {
        return new AdvertHost(advertViewPager, advertViewPagerIndicator);
    }

    public AdvertHost(ViewPager advertViewPager, ViewPagerIndicator advertViewPagerIndicator) {
        // The pager's own context is used both for the delegate and for ApiService.
        this.context = advertViewPager.getContext();
        this.advertViewPager = advertViewPager;
        this.advertPagerAdapter = new ViewPagerAdapter(new AdvertPagerAdapterDelegate(context, adverts));

        this.advertViewPager.setAdapter(advertPagerAdapter);
        advertViewPagerIndicator.attachToPager(advertViewPager);
    }

    public void loadAdverts() {
        ApiService.getInstance(context).getAdverts(new ApiService.AdvertCallback() {
            @Override
            public void complete(@Nullable List<Advert> adverts) {
                handleGetAdverts(adverts);
            }
        });
    }

    private void handleGetAdverts(@Nullable List<Advert> adverts) {
        // On null or empty, the adverts already shown and the pager background stay as they were,
        // and Try again starts a new request.
        if (adverts == null || adverts.isEmpty()) {
            Snackbar.make(advertViewPager, R.string.failed_to_get_data, Snackbar.LENGTH_LONG)
                    .setAction(R.string.try_again, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadAdverts();
                        }
                    })
                    .show();
            return;
        }

        this.adverts.clear();
        this.adverts.addAll(adverts);
        advertPagerAdapter.notifyDataSetChanged();
        // The background is removed only once adverts arrive, so it stays visible while loading
        // and after a failure.
        advertViewPager.setBackground(null);
    }
}
