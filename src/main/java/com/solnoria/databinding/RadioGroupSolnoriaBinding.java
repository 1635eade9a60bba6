/*
 * Binds the radio_group_solnoria layout, rooted at a RadioGroup, to typed RadioButton fields.
 * inflate creates the tree from the layout and always hands it to bind. bind walks the expected
 * ids in a fixed order and either constructs the binding through the private constructor or
 * throws, so no partly filled binding is ever returned.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

/**
 * Holds typed references to the eleven buttons of the radio_group_solnoria layout. All of them are
 * required, and each field is set once, in bind.
 */
public final class RadioGroupSolnoriaBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot typed as RadioGroup, so group-level calls on the root
   * need no cast.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioDanger;

  @NonNull
  public final RadioButton radioDanger2;

  @NonNull
  public final RadioButton radioDanger3;

  @NonNull
  public final RadioButton radioNone;

  @NonNull
  public final RadioButton radioNotification;

  @NonNull
  public final RadioButton radioNotification2;

  @NonNull
  public final RadioButton radioNotification3;

  /**
   * The numbered notification fields are 2, 3, 5 and 6, alongside the unnumbered one, and bind
   * looks up exactly these ids.
   */
  @NonNull
  public final RadioButton radioNotification5;

  @NonNull
  public final RadioButton radioNotification6;

  @NonNull
  public final RadioButton radioSiren;

  @NonNull
  public final RadioButton radioSiren2;

  private RadioGroupSolnoriaBinding(@NonNull RadioGroup rootView, @NonNull RadioButton radioDanger,
      @NonNull RadioButton radioDanger2, @NonNull RadioButton radioDanger3,
      @NonNull RadioButton radioNone, @NonNull RadioButton radioNotification,
      @NonNull RadioButton radioNotification2, @NonNull RadioButton radioNotification3,
      @NonNull RadioButton radioNotification5, @NonNull RadioButton radioNotification6,
      @NonNull RadioButton radioSiren, @NonNull RadioButton radioSiren2) {
    this.rootView = rootView;
    // All parameters are RadioButton, so a swapped argument in bind's constructor call would still
    // compile; the argument order there must match this assignment order.
    this.radioDanger = radioDanger;
    this.radioDanger2 = radioDanger2;
    this.radioDanger3 = radioDanger3;
    this.radioNone = radioNone;
    this.radioNotification = radioNotification;
    this.radioNotification2 = radioNotification2;
    this.radioNotification3 = radioNotification3;
    this.radioNotification5 = radioNotification5;
    this.radioNotification6 = radioNotification6;
    this.radioSiren = radioSiren;
    this.radioSiren2 = radioSiren2;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupSolnoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioGroupSolnoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's root rather than the parent.
    // Attachment happens in the addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.radio_group_solnoria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupSolnoriaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block is left either by the return at its end or by a break from the first lookup that
    // yields null. Because the lookups run in declaration order, a layout missing both
    // radio_danger_3 and radio_siren reports only radio_danger_3.
    missingId: {
      id = R.id.radio_danger;
      RadioButton radioDanger = ViewBindings.findChildViewById(rootView, id);
      if (radioDanger == null) {
        break missingId;
      }

      id = R.id.radio_danger_2;
      RadioButton radioDanger2 = ViewBindings.findChildViewById(rootView, id);
      if (radioDanger2 == null) {
        break missingId;
      }

      id = R.id.radio_danger_3;
      RadioButton radioDanger3 = ViewBindings.findChildViewById(rootView, id);
      if (radioDanger3 == null) {
        break missingId;
      }

      id = R.id.radio_none;
      RadioButton radioNone = ViewBindings.findChildViewById(rootView, id);
      if (radioNone == null) {
        break missingId;
      }

      id = R.id.radio_notification;
      RadioButton radioNotification = ViewBindings.findChildViewById(rootView, id);
      if (radioNotification == null) {
        break missingId;
      }

      id = R.id.radio_notification_2;
      RadioButton radioNotification2 = ViewBindings.findChildViewById(rootView, id);
      if (radioNotification2 == null) {
        break missingId;
      }

      id = R.id.radio_notification_3;
      RadioButton radioNotification3 = ViewBindings.findChildViewById(rootView, id);
      if (radioNotification3 == null) {
        break missingId;
      }

      id = R.id.radio_notification_5;
      RadioButton radioNotification5 = ViewBindings.findChildViewById(rootView, id);
      if (radioNotification5 == null) {
        break missingId;
      }

      id = R.id.radio_notification_6;
      RadioButton radioNotification6 = ViewBindings.findChildViewById(rootView, id);
      if (radioNotification6 == null) {
        break missingId;
      }

      id = R.id.radio_siren;
      RadioButton radioSiren = ViewBindings.findChildViewById(rootView, id);
      if (radioSiren == null) {
        break missingId;
      }

      id = R.id.radio_siren_2;
      RadioButton radioSiren2 = ViewBindings.findChildViewById(rootView, id);
      if (radioSiren2 == null) {
        break missingId;
      }

      // The cast to RadioGroup throws ClassCastException if the root is some other view type, and
      // this happens only after all lookups have succeeded.
      return new RadioGroupSolnoriaBinding((RadioGroup) rootView, radioDanger, radioDanger2,
          radioDanger3, radioNone, radioNotification, radioNotification2, radioNotification3,
          radioNotification5, radioNotification6, radioSiren, radioSiren2);
    }
    // The message carries the full resource name, in the form "com.solnoria:id/radio_danger_2",
    // rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is an unchecked NullPointerException, so bind declares no checked exception and
    // callers are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
