/*
 * Wraps the view_group_list_item layout, a ConstraintLayout holding description and title
 * TextViews, and exposes the root a second time as viewGroupListItem. bind looks up the two texts
 * by id and only then casts the root, so a missing child is reported before a wrong root type can
 * surface. On success it returns the binding; otherwise it throws, naming the missing id.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ViewGroupListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView listItemTextViewDescription;

  @NonNull
  public final TextView listItemTextViewTitle;

  /**
   * Always the same object as the root that getRoot returns, because bind fills both from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout viewGroupListItem;

  private ViewGroupListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView listItemTextViewDescription, @NonNull TextView listItemTextViewTitle,
      @NonNull ConstraintLayout viewGroupListItem) {
    this.rootView = rootView;
    this.listItemTextViewDescription = listItemTextViewDescription;
    this.listItemTextViewTitle = listItemTextViewTitle;
    this.viewGroupListItem = viewGroupListItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the method attaches it separately, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_group_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupListItemBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing child view.
    int id;
    missingId: {
      // The description is checked before the title, so if both are missing the message names
      // list_item_text_view_description.
      id = R.id.list_item_text_view_description;
      TextView listItemTextViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (listItemTextViewDescription == null) {
        break missingId;
      }

      id = R.id.list_item_text_view_title;
      TextView listItemTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTextViewTitle == null) {
        break missingId;
      }

      // The root gets no id lookup; it is taken by casting rootView, which throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout viewGroupListItem = (ConstraintLayout) rootView;

      // The same cast is repeated for the root argument, so the first and last constructor
      // arguments are one object.
      return new ViewGroupListItemBinding((ConstraintLayout) rootView,
          listItemTextViewDescription, listItemTextViewTitle, viewGroupListItem);
    }
    // Reached only from a failed lookup, so id is one of the two text ids and getResourceName
    // gives its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
