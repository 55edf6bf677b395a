/*
 * Assigns OptionListActivity's backgroundContainer, title and list from its layout when initUi
 * calls ButterKnife.bind, and returns an Unbinder that nulls them again. initUi binds before
 * setting the background colour, and initOptionList uses list afterwards, so these lookups must
 * succeed first.
 */
package uk.lornelix.manchestercareers.main.intro;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class OptionListActivity$$ViewBinder<T extends uk.lornelix.manchestercareers.main.intro.OptionListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The layout id is container while the field is backgroundContainer; the quoted string names
    // the field in the error if the id is missing.
    view = finder.findRequiredView(source, R.id.container, "field 'backgroundContainer'");
    target.backgroundContainer = view;
    view = finder.findRequiredView(source, R.id.option_title, "field 'title'");
    target.title = finder.castView(view, R.id.option_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.option_list, "field 'list'");
    // castView checks that the view is a RecyclerView, the type of the list field.
    target.list = finder.castView(view, R.id.option_list, "field 'list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends uk.lornelix.manchestercareers.main.intro.OptionListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Only the first unbind does work; it nulls target afterwards, so another call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.backgroundContainer = null;
      target.title = null;
      target.list = null;
    }
  }
}
