/*
 * Binds the three views of one option list row to an OptionViewHolder: the placeholder, its colour
 * strip and the title text. No click handlers are wired, so the unbinder only has to null those
 * three fields, and it refuses a second unbind.
 */
package uk.lornelix.manchestercareers.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class RefineActivity$OptionViewHolder$$ViewBinder<T extends uk.lornelix.manchestercareers.main.RefineActivity.OptionViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    // The placeholder fields are plain View types, so they are assigned without the cast step that
    // the title needs.
    target.placeholder = view;
    view = finder.findRequiredView(source, R.id.placeholder_color, "field 'placeholderColor'");
    target.placeholderColor = view;
    view = finder.findRequiredView(source, R.id.register_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.register_title, "field 'title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends uk.lornelix.manchestercareers.main.RefineActivity.OptionViewHolder> implements Unbinder {
    
    
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so this second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.placeholder = null;
      target.placeholderColor = null;
      target.title = null;
    }
  }
}
