/*
 * Builds the red-light camera screen's action to the voice alarm settings, with poiType passed to
 * the factory and fixed in the private constructor. Its Bundle holds only poiType, written with
 * putInt, and the action id is the same one the POI type screen uses for this move.
 */
package com.solnoria.ui.settingsalarm;

import android.os.Bundle;

import com.solnoria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class FragmentSettingsPoiTypeRedLightCameraDirections {
  public static NavigateToFragmentSettingsPoiVoiceAlarmDest navigateToFragmentSettingsPoiVoiceAlarmDest(
      int poiType) {
    return new NavigateToFragmentSettingsPoiVoiceAlarmDest(poiType);
  }

  public static class NavigateToFragmentSettingsPoiVoiceAlarmDest implements NavDirections {
    /**
     * Filled once by the constructor and never changed afterwards, so the getter and getArguments
     * always find poiType.
     */
    private final HashMap arguments = new HashMap();

    private NavigateToFragmentSettingsPoiVoiceAlarmDest(int poiType) {
      this.arguments.put("poiType", poiType);
    }

    public int getPoiType() {
      return (int) this.arguments.get("poiType");
    }

    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (this.arguments.containsKey("poiType")) {
        int poiType = (int) this.arguments.get("poiType");
        __result.putInt("poiType", poiType);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.navigate_to_fragmentSettingsPoiVoiceAlarm_dest;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // This class has the same fields and action id as the nested class in
      // FragmentSettingsPoiTypeDirections. The getClass test still keeps instances of the two from
      // comparing equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      NavigateToFragmentSettingsPoiVoiceAlarmDest that = (NavigateToFragmentSettingsPoiVoiceAlarmDest) object;
      if (this.arguments.containsKey("poiType") != that.arguments.containsKey("poiType")) {
        return false;
      }
      if (getPoiType() != that.getPoiType()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: poiType 1 gives 31*(31+1)+actionId = 992+actionId.
      result = 31 * result + getPoiType();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "NavigateToFragmentSettingsPoiVoiceAlarmDest(actionId=" + getActionId() + "){"
          + "poiType=" + getPoiType()
          + "}";
    }
  }
}
