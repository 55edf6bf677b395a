/*
 * Binds the placeholder view and the title label of one info list row into an InfoViewHolder, and
 * returns an unbinder that clears those two fields. The unbinder keeps the holder until its first
 * unbind and then drops it, so it can be used only once.
 */
package uk.lornelix.manchestercareers.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class InfoActivity$InfoViewHolder$$ViewBinder<T extends InfoActivity.InfoViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.info_item_placeholder, "field 'placeholder'");
    target.placeholder = view;
    view = finder.findRequiredView(source, R.id.info_item_title, "field 'titleLabel'");
    target.titleLabel = finder.castView(view, R.id.info_item_title, "field 'titleLabel'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InfoActivity.InfoViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of touching
      // the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.placeholder = null;
      target.titleLabel = null;
    }
  }
}
