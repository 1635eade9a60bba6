/*
 * Binds the poi_chooser_item layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which finds an icon image and a title text by id and wraps them with the root. The
 * root must be a ConstraintLayout for the cast in bind to succeed.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnoria.R;

import androidx.viewbinding.ViewBindings;

public final class PoiChooserItemBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivPoiChooserItemIcon;

  public final TextView tvPoiChooserItemTitle;

  private PoiChooserItemBinding(ConstraintLayout rootView,
      ImageView ivPoiChooserItemIcon, TextView tvPoiChooserItemTitle) {
    this.rootView = rootView;
    this.ivPoiChooserItemIcon = ivPoiChooserItemIcon;
    this.tvPoiChooserItemTitle = tvPoiChooserItemTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PoiChooserItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards lets parent supply layout params, while
    // attachment stays the caller's choice; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.poi_chooser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PoiChooserItemBinding bind(View rootView) {
    int id;
    // Each step stores its id before the search, so breaking out of this block leaves id naming
    // the first missing child for the error below.
    missingId: {
      id = R.id.iv_poi_chooser_item_icon;
      // findChildViewById searches the views below the root, not the root itself, and returns null
      // when the id is absent.
      ImageView ivPoiChooserItemIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPoiChooserItemIcon == null) {
        break missingId;
      }

      id = R.id.tv_poi_chooser_item_title;
      TextView tvPoiChooserItemTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPoiChooserItemTitle == null) {
        break missingId;
      }

      return new PoiChooserItemBinding((ConstraintLayout) rootView, ivPoiChooserItemIcon,
          tvPoiChooserItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
