/*
 * Fills a ViewPager by inflating one layout per page from a delegate. The delegate supplies the
 * context, page count and layout, and fills each inflated page in onBindView. Each page's root
 * view is itself the key object returned to the pager, so isViewFromObject compares by identity
 * and destroyItem casts the key back to a View.
 */
package uk.lornelix.manchestercareers.common.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewPagerAdapter extends PagerAdapter {

    private ViewPagerAdapterDelegate delegate;

    public ViewPagerAdapter(ViewPagerAdapterDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return delegate.getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(delegate.getContext());
        View layout = inflater.inflate(delegate.getLayoutResource(), container, false);

        // Added to the container by hand before binding, because inflate was told not to attach
        // it.
        container.addView(layout);
        delegate.onBindView(layout, position);

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface ViewPagerAdapterDelegate {
        Context getContext();

        int getItemCount();

        @LayoutRes
        int getLayoutResource();

        void onBindView(View view, int position);
    }
}
