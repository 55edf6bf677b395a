/*
 * Finds the five views of the info screen by resource id and assigns them to InfoActivity's
 * fields, after the parent tab-bar binder has bound its own views. bind and createUnbinder work
 * together so that one unbinder object serves both levels, and that unbinder clears the parent's
 * fields first, then these five.
 */
package uk.lornelix.manchestercareers.main;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.widgets.ViewPagerIndicator;
import uk.lornelix.manchestercareers.main.tabs.VerticalTabBarActivity$$ViewBinder;

public class InfoActivity$$ViewBinder<T extends InfoActivity> extends VerticalTabBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast holds only if the parent's bind returns the unbinder made by createUnbinder, which
    // this class overrides below to produce its own InnerUnbinder type.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    // The description string names the target field in the failure reported when the layout has no
    // view with this id.
    view = finder.findRequiredView(source, R.id.info_list_header, "field 'listHeader'");
    target.listHeader = finder.castView(view, R.id.info_list_header, "field 'listHeader'");
    view = finder.findRequiredView(source, R.id.info_advert_container, "field 'advertContainer'");
    // advertContainer is declared as a plain View, so the found view is assigned without a cast.
    target.advertContainer = view;
    view = finder.findRequiredView(source, R.id.info_item_list, "field 'infoList'");
    target.infoList = finder.castView(view, R.id.info_item_list, "field 'infoList'");
    view = finder.findRequiredView(source, R.id.adverts_pager, "field 'advertViewPager'");
    target.advertViewPager = finder.castView(view, R.id.adverts_pager, "field 'advertViewPager'");
    view = finder.findRequiredView(source, R.id.adverts_page_indicator, "field 'advertViewPagerIndicator'");
    target.advertViewPagerIndicator = finder.castView(view, R.id.adverts_page_indicator, "field 'advertViewPagerIndicator'");
    return unbinder;
  }

  /**
   * Overriding this keeps the unbinder's type in step with the cast in bind, so unbinding reaches
   * this class's fields as well as the parent's.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InfoActivity> extends VerticalTabBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // The parent's fields are cleared before this class's five.
      super.unbind(target);

      target.listHeader = null;
      target.advertContainer = null;
      target.infoList = null;
      target.advertViewPager = null;
      target.advertViewPagerIndicator = null;
    }
  }
}
