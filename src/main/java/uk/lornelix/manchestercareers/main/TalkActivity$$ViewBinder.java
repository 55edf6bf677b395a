/*
 * Binds a TalkActivity's header, advert image and talk list views after the parent tab-bar binder
 * has bound its own views, and clears all of them again on unbind. bind uses the unbinder returned
 * by the parent's bind, and createUnbinder is overridden to return this class's InnerUnbinder.
 * That unbinder's unbind clears the parent's fields first and then this screen's three.
 */
package uk.lornelix.manchestercareers.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bartoszlipinski.recyclerviewheader2.RecyclerViewHeader;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.main.tabs.VerticalTabBarActivity$$ViewBinder;

@SuppressWarnings({"unchecked", "OptionalUsedAsFieldOrParameterType"})
public class TalkActivity$$ViewBinder<T extends TalkActivity> extends VerticalTabBarActivity$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is not in the source layout, so each field is non-null
    // once bind returns. The quoted field name is only used in that error message.
    view = finder.findRequiredView(source, R.id.talk_list_header, "field 'talkListHeaderView'");
    target.talkListHeaderView = (RecyclerViewHeader) finder.castView(view, R.id.talk_list_header, "field 'talkListHeaderView'");
    view = finder.findRequiredView(source, R.id.talk_prospect_ad, "field 'prospectAdvertView'");
    target.prospectAdvertView = (ImageView) finder.castView(view, R.id.talk_prospect_ad, "field 'prospectAdvertView'");
    view = finder.findRequiredView(source, R.id.talk_item_list, "field 'talkItemList'");
    target.talkItemList = (RecyclerView) finder.castView(view, R.id.talk_item_list, "field 'talkItemList'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TalkActivity> extends VerticalTabBarActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);
      // These three fields are cleared after super.unbind so that both levels' references are
      // dropped before the unbinder forgets its target.
      target.talkListHeaderView = null;
      target.prospectAdvertView = null;
      target.talkItemList = null;
    }
  }
}
