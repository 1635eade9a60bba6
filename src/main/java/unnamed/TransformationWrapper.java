/*
 * Wraps another TransformationMethod. The delegate, if any, is applied first. When RequestState's
 * state is 1, the result is then run through its process method over the range 0 to its length. In
 * the layout editor preview the source is returned unchanged. Focus changes are forwarded to the
 * delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class TransformationWrapper implements TransformationMethod {

  public final TransformationMethod delegate;

  public TransformationWrapper(TransformationMethod transformationMethod) {
    delegate = transformationMethod;
  }

  @Override
  public final CharSequence getTransformation(CharSequence source, View view) {
    if (view.isInEditMode()) {
      return source;
    }

    if (delegate != null) {
      source = delegate.getTransformation(source, view);
    }

    // A null result from the delegate is returned as null without processing. With any state other
    // than 1, the text passes through as the delegate left it.
    return (source != null && RequestState.get().getState() == 1)
        ? RequestState.get().process(0, source.length(), 0, source)
        : source;
  }

  @Override
  public final void onFocusChanged(
      View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    if (delegate != null) {
      delegate.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
    }
  }
}
