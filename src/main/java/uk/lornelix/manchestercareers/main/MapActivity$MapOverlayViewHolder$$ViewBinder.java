/*
 * Fills the three view fields of one floor-row MapOverlayViewHolder from its item view. indicator
 * is assigned directly because its field is a plain View, and the other two are cast to their
 * field types. None of these views gets a listener, so the unbinder keeps no views. Its unbind
 * nulls the three fields and can run only once, because it nulls its target afterwards.
 */
package uk.lornelix.manchestercareers.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class MapActivity$MapOverlayViewHolder$$ViewBinder<T extends MapActivity.MapOverlayViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.floor_indicator, "field 'indicator'");
    target.indicator = view;
    view = finder.findRequiredView(source, R.id.floor_text_view, "field 'floorNameView'");
    target.floorNameView = finder.castView(view, R.id.floor_text_view, "field 'floorNameView'");
    view = finder.findRequiredView(source, R.id.floor_placeholder, "field 'placeholder'");
    target.placeholder = finder.castView(view, R.id.floor_placeholder, "field 'placeholder'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MapActivity.MapOverlayViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means unbind already ran once on this instance.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.indicator = null;
      target.floorNameView = null;
      target.placeholder = null;
    }
  }
}
