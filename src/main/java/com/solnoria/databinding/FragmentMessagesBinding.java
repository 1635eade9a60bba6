/*
 * Binds the fragment_messages layout to typed fields for its loading indicator, message list,
 * empty-state text and toolbar binding. inflate builds the tree and passes its root to bind, which
 * looks up each child by id, stops at the first missing one with an exception naming it, and
 * otherwise returns a binding whose fields hold fixed references into that tree.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbMessagesLoadingIndicator;

  @NonNull
  public final RecyclerView rvMessagesMessagesList;

  /**
   * Nested binding that bind builds by passing the view with id toolbar to ToolbarNewBinding.bind.
   */
  @NonNull
  public final ToolbarNewBinding toolbar;

  @NonNull
  public final TextView tvMessagesNoMessagesMessage;

  private FragmentMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbMessagesLoadingIndicator,
      @NonNull RecyclerView rvMessagesMessagesList, @NonNull ToolbarNewBinding toolbar,
      @NonNull TextView tvMessagesNoMessagesMessage) {
    this.rootView = rootView;
    this.pbMessagesLoadingIndicator = pbMessagesLoadingIndicator;
    this.rvMessagesMessagesList = rvMessagesMessagesList;
    this.toolbar = toolbar;
    this.tvMessagesNoMessagesMessage = tvMessagesNoMessagesMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs; a
    // non-null parent only supplies LayoutParams, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order shown and stop at the first null. Example: if only
   * tv_messages_no_messages_message is absent, the toolbar has already been bound when id holds
   * that view's id at the break, and the message names it.
   */
  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_messages_loading_indicator;
      ProgressBar pbMessagesLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pbMessagesLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.rv_messages_messages_list;
      RecyclerView rvMessagesMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (rvMessagesMessagesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarNewBinding binding_toolbar = ToolbarNewBinding.bind(toolbar);

      id = R.id.tv_messages_no_messages_message;
      TextView tvMessagesNoMessagesMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesNoMessagesMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups succeeded.
      return new FragmentMessagesBinding((ConstraintLayout) rootView, pbMessagesLoadingIndicator,
          rvMessagesMessagesList, binding_toolbar, tvMessagesNoMessagesMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
