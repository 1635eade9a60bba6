/*
 * Binds the debug screen's layout to typed fields for its status text, scroll container, button
 * barrier and three buttons. The inflate overloads build the tree from R.layout.fragment_debug and
 * pass the root to bind. bind looks up all six views under it, stops at the first absent one, and
 * only then creates the instance through the private constructor.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like the buttons: bind fails if this helper view is removed from the layout.
   */
  @NonNull
  public final Barrier barDebugButtons;

  @NonNull
  public final Button btnDebugListPurchaseHistory;

  @NonNull
  public final Button btnDebugListSkus;

  @NonNull
  public final Button btnDebugTriggerPurchaseFlow;

  @NonNull
  public final ScrollView svDebugScrollingContainer;

  @NonNull
  public final TextView tvDebugStatus;

  /**
   * Reached only from bind after all six lookups returned non-null, so every public field here is
   * set and never null.
   */
  private FragmentDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barDebugButtons, @NonNull Button btnDebugListPurchaseHistory,
      @NonNull Button btnDebugListSkus, @NonNull Button btnDebugTriggerPurchaseFlow,
      @NonNull ScrollView svDebugScrollingContainer, @NonNull TextView tvDebugStatus) {
    this.rootView = rootView;
    this.barDebugButtons = barDebugButtons;
    this.btnDebugListPurchaseHistory = btnDebugListPurchaseHistory;
    this.btnDebugListSkus = btnDebugListSkus;
    this.btnDebugTriggerPurchaseFlow = btnDebugTriggerPurchaseFlow;
    this.svDebugScrollingContainer = svDebugScrollingContainer;
    this.tvDebugStatus = tvDebugStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always passed false; when attachToParent is true, the root is added with
   * addView, and parent must then be non-null. Through the one-argument overload parent is null,
   * so the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDebugBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order, and the first null breaks out with id naming that view. For
    // example, a layout lacking both btn_debug_list_skus and tv_debug_status is reported as
    // btn_debug_list_skus.
    missingId: {
      id = R.id.bar_debug_buttons;
      Barrier barDebugButtons = ViewBindings.findChildViewById(rootView, id);
      if (barDebugButtons == null) {
        break missingId;
      }

      id = R.id.btn_debug_list_purchase_history;
      Button btnDebugListPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugListPurchaseHistory == null) {
        break missingId;
      }

      id = R.id.btn_debug_list_skus;
      Button btnDebugListSkus = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugListSkus == null) {
        break missingId;
      }

      id = R.id.btn_debug_trigger_purchase_flow;
      Button btnDebugTriggerPurchaseFlow = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugTriggerPurchaseFlow == null) {
        break missingId;
      }

      id = R.id.sv_debug_scrolling_container;
      ScrollView svDebugScrollingContainer = ViewBindings.findChildViewById(rootView, id);
      if (svDebugScrollingContainer == null) {
        break missingId;
      }

      id = R.id.tv_debug_status;
      TextView tvDebugStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDebugStatus == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not with a missing-view message.
      return new FragmentDebugBinding((ConstraintLayout) rootView, barDebugButtons,
          btnDebugListPurchaseHistory, btnDebugListSkus, btnDebugTriggerPurchaseFlow,
          svDebugScrollingContainer, tvDebugStatus);
    }
    // Turns the integer ID left by the failing step into its resource name for the message thrown
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
