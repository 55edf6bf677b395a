/*
 * Looks up the talk row's placeholder and three text labels inside the holder's view and assigns
 * them to the holder. Each label is cast to TextView. It returns an unbinder that nulls all four
 * fields, and it can be used only once.
 */
package uk.lornelix.manchestercareers.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class TalkActivity$TalkItemViewHolder$$ViewBinder<T extends TalkActivity.TalkItemViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // placeholder stays a plain View; the labels below go through castView, which reports the
    // field name if the view found is not a TextView.
    view = finder.findRequiredView(source, R.id.talk_item_placeholder, "field 'placeholder'");
    target.placeholder = view;
    view = finder.findRequiredView(source, R.id.talk_item_title, "field 'titleLabel'");
    target.titleLabel = (TextView) finder.castView(view, R.id.talk_item_title, "field 'titleLabel'");
    view = finder.findRequiredView(source, R.id.talk_item_time, "field 'timeLabel'");
    target.timeLabel = (TextView) finder.castView(view, R.id.talk_item_time, "field 'timeLabel'");
    view = finder.findRequiredView(source, R.id.talk_item_presenter, "field 'presenterLabel'");
    target.presenterLabel = (TextView) finder.castView(view, R.id.talk_item_presenter, "field 'presenterLabel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TalkActivity.TalkItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first call, so a repeated unbind throws instead of reaching a
      // null holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same four fields that bind assigned, so the recycled row drops every view
     * reference.
     */
    protected void unbind(T target) {
      target.placeholder = null;
      target.titleLabel = null;
      target.timeLabel = null;
      target.presenterLabel = null;
    }
  }
}
