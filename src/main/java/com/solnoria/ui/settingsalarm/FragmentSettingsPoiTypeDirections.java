/*
 * Builds the single action out of the POI type screen, to the voice alarm settings, with one
 * required poiType. Unlike the alarm-screen builders, the factory takes the value and the private
 * constructor stores it, so every instance has poiType and getArguments needs no default.
 */
package com.solnoria.ui.settingsalarm;

import android.os.Bundle;

import com.solnoria.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public abstract class FragmentSettingsPoiTypeDirections {
  public static NavigateToFragmentSettingsPoiVoiceAlarmDest navigateToFragmentSettingsPoiVoiceAlarmDest(
      int poiType) {
    return new NavigateToFragmentSettingsPoiVoiceAlarmDest(poiType);
  }

  public static class NavigateToFragmentSettingsPoiVoiceAlarmDest implements NavDirections {
    private final HashMap arguments = new HashMap();

    private NavigateToFragmentSettingsPoiVoiceAlarmDest(int poiType) {
      this.arguments.put("poiType", poiType);
    }

    public int getPoiType() {
      return (int) this.arguments.get("poiType");
    }

    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // This check always passes, because the constructor is the only path to an instance and it
      // stores poiType.
      if (this.arguments.containsKey("poiType")) {
        int poiType = (int) this.arguments.get("poiType");
        __result.putInt("poiType", poiType);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Uses the same action id as the red-light camera screen's directions.
      return R.id.navigate_to_fragmentSettingsPoiVoiceAlarm_dest;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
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
      // Example: poiType 3 gives 31*(31+3)+actionId = 1054+actionId.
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
