/*
 * Binds the three views of one event row in ChooseEventActivity's list to an EventViewHolder. Each
 * is looked up by id in the row view that the holder's constructor passes to ButterKnife.bind. The
 * returned Unbinder nulls the same three fields and may be used once.
 */
package uk.lornelix.manchestercareers.main.intro;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class ChooseEventActivity$EventViewHolder$$ViewBinder<T extends uk.lornelix.manchestercareers.main.intro.ChooseEventActivity.EventViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // placeholder stays a plain View, so it is stored without castView; a missing id fails with
    // the quoted field name.
    view = finder.findRequiredView(source, R.id.event_placeholder, "field 'placeholder'");
    target.placeholder = view;
    view = finder.findRequiredView(source, R.id.event_name, "field 'title'");
    // title and date are TextViews, so both go through castView, which checks the type and names
    // the field on mismatch.
    target.title = finder.castView(view, R.id.event_name, "field 'title'");
    view = finder.findRequiredView(source, R.id.event_date, "field 'date'");
    target.date = finder.castView(view, R.id.event_date, "field 'date'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends uk.lornelix.manchestercareers.main.intro.ChooseEventActivity.EventViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // unbind clears target at its end, so a repeated call lands here and throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.placeholder = null;
      target.title = null;
      target.date = null;
    }
  }
}
