/*
 * Connects ChooseEventActivity's three view fields to the views in its layout through ButterKnife.
 * It returns an Unbinder that later clears those fields. bind must run after the layout is set,
 * since every lookup is required, and the Unbinder works only once.
 */
package uk.lornelix.manchestercareers.main.intro;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class ChooseEventActivity$$ViewBinder<T extends uk.lornelix.manchestercareers.main.intro.ChooseEventActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name labels the failure when no view has this id. The view is stored as a
    // plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.event_screen, "field 'backgroundContainer'");
    target.backgroundContainer = view;
    view = finder.findRequiredView(source, R.id.event_title, "field 'titleText'");
    // castView converts the found view to the field's declared type, here TextView, and the
    // description names the field if that cast fails.
    target.titleText = finder.castView(view, R.id.event_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.event_list, "field 'eventList'");
    target.eventList = finder.castView(view, R.id.event_list, "field 'eventList'");
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own InnerUnbinder subclass with extra
   * fields to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends uk.lornelix.manchestercareers.main.intro.ChooseEventActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a second call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.backgroundContainer = null;
      target.titleText = null;
      target.eventList = null;
    }
  }
}
