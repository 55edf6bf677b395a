/*
 * Lets a RecyclerView show a set number of placeholder rows while the item list is empty, then
 * fade those placeholders out once real items are bound. While the list is empty, the adapter
 * reports placeHolderCount rows and tells every holder to show its placeholder. Otherwise it
 * passes the item at each position to setWithData. Subclasses supply the layout for each view type
 * and build the holders. Each holder supplies bindView and its placeholder view, and
 * hidePlaceholder re-checks every 200 ms until the fade is done.
 */
package uk.lornelix.manchestercareers.common.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

import uk.lornelix.manchestercareers.common.utils.Utils;

// Adapter+ViewHolder combo class with the ability to show a placeholder
// until 'real' data content is put into the view holders
public abstract class PlaceholderViewHolderAdapter<T> extends RecyclerView.Adapter<PlaceholderViewHolderAdapter.PlaceholderViewHolder<T>> {
    private static final String TAG = "PlaceholderVHAdapter";

    /**
     * The adapter keeps the caller's list object itself, so a caller that fills it later must
     * notify the adapter for the row count and binding to switch from placeholders to data.
     */
    private final List<T> items;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Number of rows reported while the list is empty; zero shows no rows at all until data
     * arrives.
     */
    private int placeHolderCount;

    public PlaceholderViewHolderAdapter(Context context, List<T> items, int placeHolderCount) {
        this.context = context;
        this.items = items;
        this.placeHolderCount = placeHolderCount;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(PlaceholderViewHolder<T> holder, int position) {
        // The choice is made for the whole list, not per row: while the list is empty, every bound
        // row shows its placeholder.
        if (shouldShowPlaceholder()) {
            holder.showPlaceholder();
        } else {
            holder.setWithData(getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public PlaceholderViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the subclass's layout for this view type without attaching it, then passes the
        // view to the subclass's holder factory.
        return onCreateViewHolder(
                getInflater().inflate(getLayoutForViewType(viewType), parent, false),
                viewType
        );
    }

    @Override
    public int getItemCount() {
        // With 3 items this returns 3; with no items and placeHolderCount 5 it returns 5, so five
        // placeholder rows are laid out.
        return items.size() > 0 ? items.size() : placeHolderCount;
    }

    public boolean shouldShowPlaceholder() {
        return items.size() <= 0;
    }

    // Child adapters supply the layout and view holder for each view type
    @LayoutRes
    public abstract int getLayoutForViewType(int viewType);

    public abstract PlaceholderViewHolder<T> onCreateViewHolder(View itemView, int viewType);

    public T getItem(int position) {
        // Returns null for a position past the end of the list, and setWithData treats null as a
        // request to show the placeholder.
        return items.size() > position ? items.get(position) : null;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public static abstract class PlaceholderViewHolder<T> extends RecyclerView.ViewHolder {
        private T data;

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            // Binds the subclass's ButterKnife-annotated views to itemView once, when the holder
            // is created.
            ButterKnife.bind(this, itemView);
        }

        public void setWithData(T data) {
            // Stored first so that hasData reflects the new value during the repeated fade checks;
            // content is bound before the placeholder starts to fade.
            this.data = data;

            if (data == null) {
                showPlaceholder();
            } else {
                bindView(data);
                View placeholderView = getPlaceholderView();
                hidePlaceholder(placeholderView);
            }
        }

        private void hidePlaceholder(final View placeholderView) {
            // While fading, the holder is marked not recyclable so it is not reused mid-animation;
            // the end action restores it. The check runs again every 200 ms until alpha is 0.1 or
            // below, or the data is gone, and starts the fade only when none is running.
            if (hasData() && placeholderView.getAlpha() > 0.1) {
                if (isRecyclable()) {
                    setIsRecyclable(false);
                    placeholderView.animate().alpha(0).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            placeholderView.setVisibility(View.GONE);
                            setIsRecyclable(true);
                        }
                    });
                }

                Utils.delay(200, new Runnable() {
                    @Override
                    public void run() {
                        hidePlaceholder(placeholderView);
                    }
                });
            } else {
                // A holder bound with data whose placeholder is already at alpha 0 comes straight
                // here, so no animation runs and the view is simply kept hidden.
                placeholderView.setVisibility(View.GONE);
                placeholderView.setAlpha(0);
            }
        }

        public abstract void bindView(T data);

        public abstract View getPlaceholderView();

        public T getData() {
            return data;
        }

        public boolean hasData() {
            return data != null;
        }

        public void showPlaceholder() {
            // Resets both visibility and alpha, because hidePlaceholder leaves the view GONE at
            // alpha 0 and a reused holder would otherwise stay without a placeholder.
            View placeholderView = getPlaceholderView();

            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.setAlpha(1);
        }
    }
}
