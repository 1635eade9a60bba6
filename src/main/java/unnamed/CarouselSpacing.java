/*
 * Reports start and end bounds, paddings and an end offset along one axis of a
 * CarouselLayoutManager. Orientation 0 reads one set of the manager's fields and methods, and any
 * other value reads a different set.
 */
package unnamed;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Parent bounds and paddings of a {@link CarouselLayoutManager} for one of two orientations.
 */
public final class CarouselSpacing extends CarouselAxisHelper {

  public final int orientation;
  public final CarouselLayoutManager layoutManager;

  public CarouselSpacing(CarouselLayoutManager layoutManager, int orientation) {
    // The superclass gets 0 when orientation is 1 and gets 1 for every other orientation.
    super(orientation == 1 ? 0 : 1, 1);
    this.orientation = orientation;
    this.layoutManager = layoutManager;
  }

  @Override
  public final int getStartBound() {
    if (orientation == 0) {
      return layoutManager.o;
    }
    return layoutManager.o - layoutManager.G();
  }

  @Override
  public final int getStartPadding() {
    if (orientation == 0) {
      return layoutManager.H();
    }
    return 0;
  }

  @Override
  public final int getEndBound() {
    if (orientation == 0) {
      return layoutManager.n - layoutManager.I();
    }
    return layoutManager.n;
  }

  @Override
  public final int getEndPadding() {
    if (orientation == 0) {
      return 0;
    }
    // For a non-zero orientation, the end padding equals the manager's n field only when K0()
    // returns true, and is 0 otherwise.
    return layoutManager.K0() ? layoutManager.n : 0;
  }

  @Override
  public final int getEndOffset() {
    if (orientation == 0) {
      return 0;
    }
    return layoutManager.J();
  }
}
