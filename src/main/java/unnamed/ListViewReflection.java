/*
 * Looks up three non-public list view methods once, when the class loads, and makes them
 * accessible for reflective calls.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import java.lang.reflect.Method;

/**
 * Reflective access to the hidden selection methods of AbsListView and AdapterView.
 */
public abstract class ListViewReflection {

  public static final Method POSITION_SELECTOR;
  public static final Method SET_SELECTED_POSITION_INT;
  public static final Method SET_NEXT_SELECTED_POSITION_INT;
  public static final boolean AVAILABLE;

  static {
    // AVAILABLE is true only if all three lookups succeed, so callers check it before invoking any
    // of the Method fields.
    boolean availabilityFlag;
    Method  setNextSelectedPositionInt = null;
    Method  setSelectedPositionInt     = null;
    Method  positionSelector           = null;

    try {
      positionSelector = AbsListView.class.getDeclaredMethod("positionSelector",
              new Class[]{int.class, View.class, boolean.class, float.class, float.class});
      positionSelector.setAccessible(true);

      setSelectedPositionInt = AdapterView.class.getDeclaredMethod("setSelectedPositionInt",
              new Class[]{int.class});
      setSelectedPositionInt.setAccessible(true);

      setNextSelectedPositionInt = AdapterView.class.getDeclaredMethod("setNextSelectedPositionInt",
              new Class[]{int.class});
      setNextSelectedPositionInt.setAccessible(true);

      availabilityFlag = true;
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
      availabilityFlag = false;
    }

    POSITION_SELECTOR = positionSelector;
    SET_SELECTED_POSITION_INT = setSelectedPositionInt;
    SET_NEXT_SELECTED_POSITION_INT = setNextSelectedPositionInt;
    AVAILABLE = availabilityFlag;
  }
}
