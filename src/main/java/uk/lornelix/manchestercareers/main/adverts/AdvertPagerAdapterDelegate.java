/*
 * Supplies the page count, page layout and per-page binding for the advert pager. Each page's
 * image shows the advert picture through Glide. When tapped, the image opens the exhibitor detail
 * screen with that advert's exhibitor passed as JSON. The adverts list is read by reference, so
 * changes made by its owner appear after the pager adapter is notified.
 */
package uk.lornelix.manchestercareers.main.adverts;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.List;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.GlideApp;
import uk.lornelix.manchestercareers.common.adapter.ViewPagerAdapter;
import uk.lornelix.manchestercareers.main.ExhibitorDetailActivity;
import uk.lornelix.manchestercareers.model.Advert;
import uk.lornelix.manchestercareers.model.Exhibitor;

public class AdvertPagerAdapterDelegate implements ViewPagerAdapter.ViewPagerAdapterDelegate {
    private final Context context;
    private final List<Advert> adverts;

    public AdvertPagerAdapterDelegate(Context context, List<Advert> adverts) {
        this.context = context;
        this.adverts = adverts;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getItemCount() {
        return adverts.size();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.pager_item_image;
    }

    @Override
    public void onBindView(View view, int position) {
        // Only an ImageView root is bound; any other view is left untouched.
        if (!(view instanceof ImageView)) {
            return;
        }

        ImageView imageView = (ImageView) view;
        Advert advert = adverts.get(position);
        // The exhibitor provides both the accessibility description and the click target of the
        // page.
        Exhibitor exhibitor = advert.getExhibitor();
        // Set on every bind, which replaces any listener left from an earlier bind of the same
        // view.
        imageView.setOnClickListener(getOnClickListener(exhibitor));
        imageView.setContentDescription(exhibitor.getName());

        GlideApp.with(view.getContext())
                .load(advert.getImage())
                .placeholder(R.drawable.bm_exhibitor_placeholder)
                .centerCrop()
                .into(imageView);
    }

    private View.OnClickListener getOnClickListener(final Exhibitor exhibitor) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delegate's stored context starts the activity, not the clicked view's
                // context.
                Intent showExhibitorIntent = new Intent(context, ExhibitorDetailActivity.class);
                // The exhibitor is sent as a Gson JSON string under EXTRA_EXHIBITOR, so the detail
                // screen has to parse it back into the same fields.
                showExhibitorIntent.putExtra(ExhibitorDetailActivity.EXTRA_EXHIBITOR, new Gson().toJson(exhibitor));
                context.startActivity(showExhibitorIntent);
            }
        };
    }
}
