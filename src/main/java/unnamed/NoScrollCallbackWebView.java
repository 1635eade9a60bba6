/*
 * A WebView subclass whose onScrollChanged override is empty and doesn't call super, so the
 * superclass's handling of scroll changes is skipped.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public final class NoScrollCallbackWebView extends WebView {
   public NoScrollCallbackWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs, defStyleAttr, defStyleRes);
   }

   // Scroll changes are deliberately ignored.
   @Override
   public final void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
   }
}
