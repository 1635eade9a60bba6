/*
 * Gives typed access to the main toolbar layout, whose root is itself a Toolbar with five child
 * views found under it by id. inflate creates the layout and passes its root to bind. bind checks
 * each child in turn and builds the instance only when all are present; otherwise it throws with
 * the missing id's name.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarMainBinding {
  private final Toolbar rootView;

  public final FrameLayout flToolbarMapEditorButtonContainer;

  public final ImageView ivToolbarDeviceIcon;

  public final ImageView ivToolbarMapEditorIcon;

  public final ImageView ivToolbarMapEditorIndicator;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  public final Toolbar toolbarNew;

  /**
   * Filled from tv_toolbar_title, the last id checked in bind.
   */
  public final ImageView tvToolbarTitle;

  private ToolbarMainBinding(Toolbar rootView,
      FrameLayout flToolbarMapEditorButtonContainer,
      ImageView ivToolbarDeviceIcon, ImageView ivToolbarMapEditorIcon,
      ImageView ivToolbarMapEditorIndicator, Toolbar toolbarNew,
      ImageView tvToolbarTitle) {
    this.rootView = rootView;
    this.flToolbarMapEditorButtonContainer = flToolbarMapEditorButtonContainer;
    this.ivToolbarDeviceIcon = ivToolbarDeviceIcon;
    this.ivToolbarMapEditorIcon = ivToolbarMapEditorIcon;
    this.ivToolbarMapEditorIndicator = ivToolbarMapEditorIndicator;
    this.toolbarNew = toolbarNew;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  public Toolbar getRoot() {
    return rootView;
  }


  public static ToolbarMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ToolbarMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. A true attachToParent then adds the root by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  public static ToolbarMainBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The four lookups before the cast run in order, and the first null breaks out with id set to
    // that view's id.
    missingId: {
      id = R.id.fl_toolbar_map_editor_button_container;
      FrameLayout flToolbarMapEditorButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (flToolbarMapEditorButtonContainer == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_device_icon;
      ImageView ivToolbarDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_map_editor_icon;
      ImageView ivToolbarMapEditorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarMapEditorIcon == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_map_editor_indicator;
      ImageView ivToolbarMapEditorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarMapEditorIndicator == null) {
        break missingId;
      }

      // Needs no null check, since rootView is the toolbar; a root of another type throws
      // ClassCastException here, before tv_toolbar_title is looked up.
      Toolbar toolbarNew = (Toolbar) rootView;

      id = R.id.tv_toolbar_title;
      ImageView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarMainBinding((Toolbar) rootView, flToolbarMapEditorButtonContainer,
          ivToolbarDeviceIcon, ivToolbarMapEditorIcon, ivToolbarMapEditorIndicator, toolbarNew,
          tvToolbarTitle);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
