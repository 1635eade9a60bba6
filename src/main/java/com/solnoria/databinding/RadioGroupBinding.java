/*
 * Binds the radio_group layout, whose root is a RadioGroup, to five typed RadioButton fields. Both
 * inflate methods build the view tree and pass it to bind, which looks each button up by id and
 * calls the private constructor. bind also works on a tree inflated elsewhere.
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

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton radioDefault;

  @NonNull
  public final RadioButton radioHorse;

  @NonNull
  public final RadioButton radioNone;

  @NonNull
  public final RadioButton radioPig;

  @NonNull
  public final RadioButton radioSiren;

  private RadioGroupBinding(@NonNull RadioGroup rootView, @NonNull RadioButton radioDefault,
      @NonNull RadioButton radioHorse, @NonNull RadioButton radioNone,
      @NonNull RadioButton radioPig, @NonNull RadioButton radioSiren) {
    this.rootView = rootView;
    this.radioDefault = radioDefault;
    this.radioHorse = radioHorse;
    this.radioNone = radioNone;
    this.radioPig = radioPig;
    this.radioSiren = radioSiren;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so inflate returns the layout's own root. Attaching is done
    // by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing id, so only the
    // first missing button is reported: if radio_horse is absent, the later three ids are never
    // searched.
    missingId: {
      id = R.id.radio_default;
      RadioButton radioDefault = ViewBindings.findChildViewById(rootView, id);
      if (radioDefault == null) {
        break missingId;
      }

      id = R.id.radio_horse;
      RadioButton radioHorse = ViewBindings.findChildViewById(rootView, id);
      if (radioHorse == null) {
        break missingId;
      }

      id = R.id.radio_none;
      RadioButton radioNone = ViewBindings.findChildViewById(rootView, id);
      if (radioNone == null) {
        break missingId;
      }

      id = R.id.radio_pig;
      RadioButton radioPig = ViewBindings.findChildViewById(rootView, id);
      if (radioPig == null) {
        break missingId;
      }

      id = R.id.radio_siren;
      RadioButton radioSiren = ViewBindings.findChildViewById(rootView, id);
      if (radioSiren == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RadioGroup, even when all five
      // buttons were found.
      return new RadioGroupBinding((RadioGroup) rootView, radioDefault, radioHorse, radioNone,
          radioPig, radioSiren);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
