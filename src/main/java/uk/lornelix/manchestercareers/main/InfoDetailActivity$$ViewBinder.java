/*
 * Binds the title label, the underline view and the web view of the info detail screen into
 * InfoDetailActivity's fields, and returns an unbinder that clears them. The unbinder holds the
 * activity only until its first unbind and then drops it, so it can be used only once.
 */
package uk.lornelix.manchestercareers.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class InfoDetailActivity$$ViewBinder<T extends InfoDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.info_detail_title, "field 'titleLabel'");
    // If the layout has no view with this id, the failure names the field from this description
    // string.
    target.titleLabel = finder.castView(view, R.id.info_detail_title, "field 'titleLabel'");
    view = finder.findRequiredView(source, R.id.info_detail_underline, "field 'underline'");
    // underline is a plain View, so it is assigned without a cast.
    target.underline = view;
    view = finder.findRequiredView(source, R.id.info_web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.info_web_view, "field 'webView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends InfoDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is set to null after the first unbind, a repeat call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleLabel = null;
      target.underline = null;
      target.webView = null;
    }
  }
}
