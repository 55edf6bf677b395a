/*
 * Binds ExhibitorActivity's views to its fields with ButterKnife's Finder. It extends the
 * VerticalTabBarActivity binder, so super.bind handles the parent's views before this class binds
 * the list, header, refine controls and advert pager. It also registers a debounced click handler
 * on the refine button that calls onRefineClick. InnerUnbinder undoes this in the same layers: it
 * calls the parent's unbind first, then nulls each field, then detaches the refine button's
 * listener through a view reference it keeps for that purpose.
 */
package uk.lornelix.manchestercareers.main;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.widgets.ViewPagerIndicator;
import uk.lornelix.manchestercareers.main.tabs.VerticalTabBarActivity$$ViewBinder;

public class ExhibitorActivity$$ViewBinder<T extends ExhibitorActivity> extends VerticalTabBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // This cast to this class's InnerUnbinder holds only if super.bind creates its unbinder
    // through createUnbinder, which is overridden below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent from source, and castView fails when the view
    // has the wrong type. The quoted description names the field in the resulting error.
    view = finder.findRequiredView(source, R.id.info_list_header, "field 'listHeader'");
    target.listHeader = finder.castView(view, R.id.info_list_header, "field 'listHeader'");
    view = finder.findRequiredView(source, R.id.exhibitor_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.exhibitor_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.info_advert_container, "field 'advertContainer'");
    target.advertContainer = finder.castView(view, R.id.info_advert_container, "field 'advertContainer'");
    view = finder.findRequiredView(source, R.id.refine_term, "field 'refineTerm'");
    target.refineTerm = finder.castView(view, R.id.refine_term, "field 'refineTerm'");
    view = finder.findRequiredView(source, R.id.refine_desc, "field 'refineDesc'");
    target.refineDesc = finder.castView(view, R.id.refine_desc, "field 'refineDesc'");
    view = finder.findRequiredView(source, R.id.refine_by, "field 'refineBy'");
    target.refineBy = finder.castView(view, R.id.refine_by, "field 'refineBy'");
    // The description names both the field and the click method, because a missing view breaks
    // both.
    view = finder.findRequiredView(source, R.id.exhibitor_refine_button, "field 'refineBtn' and method 'onRefineClick'");
    target.refineBtn = finder.castView(view, R.id.exhibitor_refine_button, "field 'refineBtn'");
    // The view is kept in the unbinder so that unbind can still remove the listener after
    // target.refineBtn has been set to null.
    unbinder.refineBtnView = view;
    // A debouncing listener drops rapid repeat taps, so one burst of taps starts RefineActivity
    // once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRefineClick();
      }
    });
    view = finder.findRequiredView(source, R.id.adverts_pager, "field 'advertViewPager'");
    target.advertViewPager = finder.castView(view, R.id.adverts_pager, "field 'advertViewPager'");
    view = finder.findRequiredView(source, R.id.adverts_page_indicator, "field 'advertViewPagerIndicator'");
    target.advertViewPagerIndicator = finder.castView(view, R.id.adverts_page_indicator, "field 'advertViewPagerIndicator'");
    return unbinder;
  }

  /**
   * This override makes the inherited binding code build this subclass's unbinder, which knows the
   * extra fields.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExhibitorActivity> extends VerticalTabBarActivity$$ViewBinder.InnerUnbinder<T> {
    View refineBtnView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's bindings are cleared first, then this class's own.
      super.unbind(target);

      target.listHeader = null;
      target.listView = null;
      target.advertContainer = null;
      target.refineTerm = null;
      target.refineDesc = null;
      target.refineBy = null;
      // Removing the listener drops the anonymous listener's reference to the activity held by the
      // button.
      refineBtnView.setOnClickListener(null);
      target.refineBtn = null;
      target.advertViewPager = null;
      target.advertViewPagerIndicator = null;
    }
  }
}
