/*
 * Finds the footer row's placeholder view inside the holder's view and assigns it to the holder.
 * It returns an unbinder that nulls that field once; a later call is rejected.
 */
package uk.lornelix.manchestercareers.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class TalkActivity$FooterViewHolder$$ViewBinder<T extends TalkActivity.FooterViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.footer_placeholder, "field 'placeholder'");
    // The field is a plain View, so no castView check is needed.
    target.placeholder = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TalkActivity.FooterViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of running
      // on a null holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Kept apart from the final unbind() so a subclass can clear more fields and still get the
     * single-use check.
     */
    protected void unbind(T target) {
      target.placeholder = null;
    }
  }
}
