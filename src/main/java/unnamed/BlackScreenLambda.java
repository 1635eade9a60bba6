/*
 * Adapts the fragment's static handlers to a no-argument function object, so one class serves
 * several UI callbacks; the stored caseId picks the handler on each invoke, and the stored
 * fragment is passed to it.
 */
package unnamed;

import com.solnoria.ui.main.FragmentBlackScreen;

import kotlin.jvm.functions.Function0;

// Calls one of the fragment's callbacks, chosen by caseId.
public final class BlackScreenLambda implements Function0 {
    @Override
    public final Object invoke() {
      switch (this.caseId) {
          case 0:
              return FragmentBlackScreen.provideViewModelFactory(this.screen);
          case 1:
              return FragmentBlackScreen.onCloseClick(this.screen);
          case 2:
              return FragmentBlackScreen.onContinueClick(this.screen);
          // Any caseId other than 0, 1 or 2, negative values included, falls through to the
          // navigate-up handler.
          default:
              return FragmentBlackScreen.onNavigateUpClick(this.screen);
      }
    }

    public final int caseId;
    public final FragmentBlackScreen screen;
    public BlackScreenLambda(FragmentBlackScreen fragmentBlackScreen, int i) {
        this.caseId = i;
        this.screen = fragmentBlackScreen;
    }
}
