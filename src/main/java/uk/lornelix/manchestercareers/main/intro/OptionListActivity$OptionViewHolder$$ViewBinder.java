/*
 * Looks up the placeholder, placeholderColor and title views inside one option row for an
 * OptionViewHolder, and returns an Unbinder that clears them. The holder's constructor binds
 * before it colours placeholderColor, so that field is set by the time it is used.
 */
package uk.lornelix.manchestercareers.main.intro;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class OptionListActivity$OptionViewHolder$$ViewBinder<T extends uk.lornelix.manchestercareers.main.intro.OptionListActivity.OptionViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = view;
    view = finder.findRequiredView(source, R.id.placeholder_color, "field 'placeholderColor'");
    // Both placeholder views are plain Views and are assigned without a cast.
    target.placeholderColor = view;
    view = finder.findRequiredView(source, R.id.register_title, "field 'title'");
    // The title field is filled from the register_title id; castView checks that it is a TextView.
    target.title = finder.castView(view, R.id.register_title, "field 'title'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends uk.lornelix.manchestercareers.main.intro.OptionListActivity.OptionViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target becomes null after the first unbind, so a second call throws IllegalStateException.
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
