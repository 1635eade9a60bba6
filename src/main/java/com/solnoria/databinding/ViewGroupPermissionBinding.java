/*
 * Wraps the view_group_permission layout: a LinearLayout root holding two AppCompatImageView
 * icons, an ImageView status light, and name and permission TextViews. bind looks up the five
 * children in field order, then casts the root and also exposes it as
 * viewGroupSettingsPermissions. A null lookup skips construction and throws a NullPointerException
 * naming that id, so a binding exists only when all five are found.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ViewGroupPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * AppCompatImageView under icon_granted; the layout must supply that type, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView iconGranted;

  @NonNull
  public final AppCompatImageView infoIcon;

  /**
   * A plain ImageView, so any ImageView subclass under status_light is accepted.
   */
  @NonNull
  public final ImageView statusLight;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPermission;

  /**
   * Not looked up by id; bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout viewGroupSettingsPermissions;

  private ViewGroupPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconGranted, @NonNull AppCompatImageView infoIcon,
      @NonNull ImageView statusLight, @NonNull TextView textViewName,
      @NonNull TextView textViewPermission, @NonNull LinearLayout viewGroupSettingsPermissions) {
    this.rootView = rootView;
    this.iconGranted = iconGranted;
    this.infoIcon = infoIcon;
    this.statusLight = statusLight;
    this.textViewName = textViewName;
    this.textViewPermission = textViewPermission;
    this.viewGroupSettingsPermissions = viewGroupSettingsPermissions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens below, and a null parent with
    // attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.view_group_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupPermissionBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run icon_granted, info_icon, status_light, text_view_name, text_view_permission;
      // with status_light and text_view_name both missing, the error names status_light.
      id = R.id.icon_granted;
      AppCompatImageView iconGranted = ViewBindings.findChildViewById(rootView, id);
      if (iconGranted == null) {
        break missingId;
      }

      id = R.id.info_icon;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.status_light;
      ImageView statusLight = ViewBindings.findChildViewById(rootView, id);
      if (statusLight == null) {
        break missingId;
      }

      id = R.id.text_view_name;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.text_view_permission;
      TextView textViewPermission = ViewBindings.findChildViewById(rootView, id);
      if (textViewPermission == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a missing child is reported before a
      // non-LinearLayout root causes ClassCastException.
      LinearLayout viewGroupSettingsPermissions = (LinearLayout) rootView;

      // rootView is passed both as the root and, through the cast above, as
      // viewGroupSettingsPermissions.
      return new ViewGroupPermissionBinding((LinearLayout) rootView, iconGranted, infoIcon,
          statusLight, textViewName, textViewPermission, viewGroupSettingsPermissions);
    }
    // id holds the id whose lookup returned null, and getResourceName expands it into the full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
