/*
 * Holds the views of one message row, a ConstraintLayout root with a guideline, three images and
 * two text views, in final fields so callers reach them without repeated lookups. Both inflate
 * overloads create the row and then hand it to bind. Code that already has an inflated row can
 * call bind directly. bind resolves each child by id, in field order, and throws on the first one
 * it cannot find, so the private constructor only ever receives a complete set of views. After
 * construction, no field changes.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ItemMessageBinding implements ViewBinding {
  /**
   * The same object that bind received, and the one getRoot returns; callers add or remove this
   * view, not the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glMessagesItemContentStart;

  @NonNull
  public final ImageView ivMessagesItemArrow;

  @NonNull
  public final ImageView ivMessagesItemHasBeenReadIndicator;

  @NonNull
  public final ImageView ivMessagesItemImportanceIndicator;

  @NonNull
  public final TextView tvMessagesItemHeading;

  @NonNull
  public final TextView tvMessagesItemSubheading;

  private ItemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glMessagesItemContentStart, @NonNull ImageView ivMessagesItemArrow,
      @NonNull ImageView ivMessagesItemHasBeenReadIndicator,
      @NonNull ImageView ivMessagesItemImportanceIndicator,
      @NonNull TextView tvMessagesItemHeading, @NonNull TextView tvMessagesItemSubheading) {
    this.rootView = rootView;
    this.glMessagesItemContentStart = glMessagesItemContentStart;
    this.ivMessagesItemArrow = ivMessagesItemArrow;
    this.ivMessagesItemHasBeenReadIndicator = ivMessagesItemHasBeenReadIndicator;
    this.ivMessagesItemImportanceIndicator = ivMessagesItemImportanceIndicator;
    this.tvMessagesItemHeading = tvMessagesItemHeading;
    this.tvMessagesItemSubheading = tvMessagesItemSubheading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout attributes from XML are not applied until the row is added somewhere.
   */
  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the row itself rather than the parent;
    // the parent is still used to build layout params. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the id of the lookup that
    // failed.
    int id;
    // Every failed lookup breaks out to the throw below; the only way out without an exception is
    // the return at the end of the block.
    missingId: {
      id = R.id.gl_messages_item_content_start;
      // The lookup result is cast to the local's type, so a view of the wrong class under this id
      // throws ClassCastException here instead of the missing-view message.
      Guideline glMessagesItemContentStart = ViewBindings.findChildViewById(rootView, id);
      if (glMessagesItemContentStart == null) {
        break missingId;
      }

      id = R.id.iv_messages_item_arrow;
      ImageView ivMessagesItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagesItemArrow == null) {
        break missingId;
      }

      id = R.id.iv_messages_item_has_been_read_indicator;
      ImageView ivMessagesItemHasBeenReadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagesItemHasBeenReadIndicator == null) {
        break missingId;
      }

      id = R.id.iv_messages_item_importance_indicator;
      ImageView ivMessagesItemImportanceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivMessagesItemImportanceIndicator == null) {
        break missingId;
      }

      id = R.id.tv_messages_item_heading;
      TextView tvMessagesItemHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesItemHeading == null) {
        break missingId;
      }

      id = R.id.tv_messages_item_subheading;
      TextView tvMessagesItemSubheading = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesItemSubheading == null) {
        break missingId;
      }

      // Runs only once all six children are found; a row whose root is not a ConstraintLayout
      // fails on this cast.
      return new ItemMessageBinding((ConstraintLayout) rootView, glMessagesItemContentStart,
          ivMessagesItemArrow, ivMessagesItemHasBeenReadIndicator, ivMessagesItemImportanceIndicator,
          tvMessagesItemHeading, tvMessagesItemSubheading);
    }
    // getResourceName gives "package:type/entry", so if the guideline is found but the arrow is
    // not, the message ends in "id/iv_messages_item_arrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
