/*
 * Draws a row of dots, one per page of an attached ViewPager, and marks the selected page with a
 * different drawable. The view is not usable until attachToPager runs. That call stores the pager,
 * registers for adapter data changes and page selections, and builds the first set of dots. Every
 * later change also goes through syncWithPager, which rebuilds all dots. The selected index lives
 * in position; the page listener updates it and each rebuild applies it again.
 */
package uk.lornelix.manchestercareers.common.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import uk.lornelix.manchestercareers.R;

public class ViewPagerIndicator extends LinearLayout {

    private List<ImageView> indicators;
    private int position = 0;
    private ViewPager pager;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        indicators = new ArrayList<>();
    }

    public ViewPager getPager() {
        return pager;
    }

    public void attachToPager(ViewPager viewPager){
        pager = viewPager;

        final DataSetObserver dataSetObserver = makeDataChangeObserver();
        // The pager must already have an adapter here. The observer rebuilds the dots whenever the
        // page count may have changed.
        viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
        final ViewPager.SimpleOnPageChangeListener pageChangeListener = makePageChangeListener();
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The dots are built now because the listeners only fire on later changes.
        syncWithPager();
    }

    @NonNull
    private ViewPager.SimpleOnPageChangeListener makePageChangeListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is stored before syncing so the rebuild highlights the newly selected
                // page.
                ViewPagerIndicator.this.position = position;
                syncWithPager();
            }
        };
    }

    @NonNull
    private DataSetObserver makeDataChangeObserver() {
        return new DataSetObserver() {
            @Override
            public void onChanged() {
                syncWithPager();
            }

            @Override
            public void onInvalidated() {
                syncWithPager();
            }
        };
    }

    private void syncWithPager(){
        // Each sync throws away all dots and creates fresh ones, so the child views and the list
        // always match the adapter's current count.
        removeAllViews();
        indicators.clear();

        for(int i = 0; i < pager.getAdapter().getCount(); i++){
            ImageView indicator = new ImageView(getContext());
            indicator.setLayoutParams(getIndicatorLayoutParams());
            indicators.add(indicator);
            addView(indicator);
        }

        // If the page count drops to position or below, no index matches and no dot is
        // highlighted. With a count of 0, no dots are created at all.
        setCurrentIndicator(position);
        invalidate();
        requestLayout();
    }

    private void setCurrentIndicator(int position){
        this.position = position;

        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (i == position) {
                indicators.get(i).setImageDrawable( getContext().getResources().getDrawable(R.drawable.indicator_current));
            } else {
                indicators.get(i).setImageDrawable( getContext().getResources().getDrawable(R.drawable.indicator_default));
            }
        }
    }

    private static LinearLayout.LayoutParams getIndicatorLayoutParams(){
        // Size and margins are raw pixels, not dp, so on denser screens the dots look smaller.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
        params.setMargins(12, 0, 12, 0);
        return params;
    }
}
