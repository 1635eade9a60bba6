package unnamed;

import java.util.List;

/**
 * Abstract base whose subclasses implement dispatchCreate and dispatchUpdate; neither constructor
 * does anything, and the int argument is ignored.
 */
public abstract class ListUpdater {
   public ListUpdater() {}

   public abstract void dispatchCreate(List items, LayoutOptions layoutOptions, boolean indicatorsOnly);

   public abstract void dispatchUpdate(List itemClassifications, List indicators, LayoutOptions layoutOptions);

   public ListUpdater(int i) {}
}
