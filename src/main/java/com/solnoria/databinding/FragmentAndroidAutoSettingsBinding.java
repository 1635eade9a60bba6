/*
 * Wraps the fragment_android_auto_settings layout. inflate builds the tree, and bind checks for a
 * switch, a toolbar and two text views by ID before constructing the binding. The toolbar child is
 * not stored as a raw view: it is passed to ToolbarNewBinding.bind, and the resulting nested
 * binding is what the toolbar field holds. A missing child makes bind throw before any instance
 * exists.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentAndroidAutoSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchUseRawGps;

  /**
   * Holds the nested binding built in bind from the child with ID toolbar, not the toolbar view
   * itself.
   */
  @NonNull
  public final ToolbarNewBinding toolbar;

  @NonNull
  public final TextView tvAndroidAutoSettingsLocationHeader;

  @NonNull
  public final TextView tvUseRawGpsDesc;

  private FragmentAndroidAutoSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchUseRawGps, @NonNull ToolbarNewBinding toolbar,
      @NonNull TextView tvAndroidAutoSettingsLocationHeader, @NonNull TextView tvUseRawGpsDesc) {
    this.rootView = rootView;
    this.switchUseRawGps = switchUseRawGps;
    this.toolbar = toolbar;
    this.tvAndroidAutoSettingsLocationHeader = tvAndroidAutoSettingsLocationHeader;
    this.tvUseRawGpsDesc = tvUseRawGpsDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAndroidAutoSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAndroidAutoSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root; parent, if given, only supplies
    // LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_android_auto_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAndroidAutoSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.switch_use_raw_gps;
      SwitchCompat switchUseRawGps = ViewBindings.findChildViewById(rootView, id);
      if (switchUseRawGps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Typed as plain View because only its presence is checked here; its inner views are left to
      // ToolbarNewBinding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built right after the null check and before the two text view lookups, so anything
      // ToolbarNewBinding.bind throws surfaces ahead of a missing text view.
      ToolbarNewBinding binding_toolbar = ToolbarNewBinding.bind(toolbar);

      id = R.id.tv_android_auto_settings_location_header;
      TextView tvAndroidAutoSettingsLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidAutoSettingsLocationHeader == null) {
        break missingId;
      }

      id = R.id.tv_use_raw_gps_desc;
      TextView tvUseRawGpsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUseRawGpsDesc == null) {
        break missingId;
      }

      return new FragmentAndroidAutoSettingsBinding((ConstraintLayout) rootView, switchUseRawGps,
          binding_toolbar, tvAndroidAutoSettingsLocationHeader, tvUseRawGpsDesc);
    }
    // id still holds the ID that failed; for example, a missing description yields a message
    // ending ":id/tv_use_raw_gps_desc".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
