/*
 * Binds the placeholder, number and name views of one exhibitor list row to an
 * ExhibitorViewHolder. InnerUnbinder nulls those fields again, and unbind throws if it is called a
 * second time because it clears its own target after the first call.
 */
package uk.lornelix.manchestercareers.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class ExhibitorActivity$ExhibitorViewHolder$$ViewBinder<T extends ExhibitorActivity.ExhibitorViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.exhibitor_item_placeholder, "field 'placeholder'");
    // The placeholder is only needed as a plain View, so no cast is made.
    target.placeholder = view;
    view = finder.findRequiredView(source, R.id.exhibitor_item_number, "field 'numberText'");
    target.numberText = finder.castView(view, R.id.exhibitor_item_number, "field 'numberText'");
    view = finder.findRequiredView(source, R.id.exhibitor_item_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.exhibitor_item_name, "field 'nameText'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExhibitorActivity.ExhibitorViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is cleared after the first unbind, so a second call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.placeholder = null;
      target.numberText = null;
      target.nameText = null;
    }
  }
}
