/*
 * Wraps the views of the fragment_activate_or_buy layout so callers reach them through typed final
 * fields instead of repeated ID lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds every required child by ID, casts the root to ConstraintLayout and
 * passes everything to the private constructor. A binding therefore exists only once all sixteen
 * children have been found; if one is absent, bind throws before any object is built. Instances
 * share no state, and getRoot returns the same root object that bind received.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

/**
 * Holds one final reference per looked-up child view, each set once in the constructor, so the set
 * of views cannot change after bind returns.
 */
public final class FragmentActivateOrBuyBinding implements ViewBinding {
  /**
   * Kept private because callers reach it through getRoot; it is the view bind was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Barrier and Guideline fields are ConstraintLayout helpers rather than visible widgets, but
   * they are looked up like the rest, so a missing one also makes bind fail.
   */
  @NonNull
  public final Barrier barActivateOrBuyActivateDeviceContentBarrier;

  @NonNull
  public final Barrier barActivateOrBuyBuySubscriptionContentBarrier;

  @NonNull
  public final Button btnActivateOrBuyActivate;

  @NonNull
  public final Button btnActivateOrBuyBuySubscription;

  @NonNull
  public final Button btnActivateOrBuyClose;

  @NonNull
  public final Guideline glActivateOrBuyEnd;

  @NonNull
  public final Guideline glActivateOrBuyStart;

  @NonNull
  public final Guideline glActivateOrBuyTop;

  @NonNull
  public final ImageView ivActivateOrBuyActivateImage;

  @NonNull
  public final ImageView ivActivateOrBuyBuySubscriptionImage;

  @NonNull
  public final ScrollView svActivateOrBuyContent;

  @NonNull
  public final TextView tvActivateOrBuyActivateContent;

  @NonNull
  public final TextView tvActivateOrBuyActivateHeader;

  @NonNull
  public final TextView tvActivateOrBuyBuySubscriptionContent;

  @NonNull
  public final TextView tvActivateOrBuyBuySubscriptionHeader;

  @NonNull
  public final TextView tvActivateOrBuyTermsAndPrivacy;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument; the constructor just stores each reference.
   */
  private FragmentActivateOrBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barActivateOrBuyActivateDeviceContentBarrier,
      @NonNull Barrier barActivateOrBuyBuySubscriptionContentBarrier,
      @NonNull Button btnActivateOrBuyActivate, @NonNull Button btnActivateOrBuyBuySubscription,
      @NonNull Button btnActivateOrBuyClose, @NonNull Guideline glActivateOrBuyEnd,
      @NonNull Guideline glActivateOrBuyStart, @NonNull Guideline glActivateOrBuyTop,
      @NonNull ImageView ivActivateOrBuyActivateImage,
      @NonNull ImageView ivActivateOrBuyBuySubscriptionImage,
      @NonNull ScrollView svActivateOrBuyContent, @NonNull TextView tvActivateOrBuyActivateContent,
      @NonNull TextView tvActivateOrBuyActivateHeader,
      @NonNull TextView tvActivateOrBuyBuySubscriptionContent,
      @NonNull TextView tvActivateOrBuyBuySubscriptionHeader,
      @NonNull TextView tvActivateOrBuyTermsAndPrivacy) {
    this.rootView = rootView;
    this.barActivateOrBuyActivateDeviceContentBarrier = barActivateOrBuyActivateDeviceContentBarrier;
    this.barActivateOrBuyBuySubscriptionContentBarrier = barActivateOrBuyBuySubscriptionContentBarrier;
    this.btnActivateOrBuyActivate = btnActivateOrBuyActivate;
    this.btnActivateOrBuyBuySubscription = btnActivateOrBuyBuySubscription;
    this.btnActivateOrBuyClose = btnActivateOrBuyClose;
    this.glActivateOrBuyEnd = glActivateOrBuyEnd;
    this.glActivateOrBuyStart = glActivateOrBuyStart;
    this.glActivateOrBuyTop = glActivateOrBuyTop;
    this.ivActivateOrBuyActivateImage = ivActivateOrBuyActivateImage;
    this.ivActivateOrBuyBuySubscriptionImage = ivActivateOrBuyBuySubscriptionImage;
    this.svActivateOrBuyContent = svActivateOrBuyContent;
    this.tvActivateOrBuyActivateContent = tvActivateOrBuyActivateContent;
    this.tvActivateOrBuyActivateHeader = tvActivateOrBuyActivateHeader;
    this.tvActivateOrBuyBuySubscriptionContent = tvActivateOrBuyBuySubscriptionContent;
    this.tvActivateOrBuyBuySubscriptionHeader = tvActivateOrBuyBuySubscriptionHeader;
    this.tvActivateOrBuyTermsAndPrivacy = tvActivateOrBuyTermsAndPrivacy;
  }

  /**
   * Satisfies ViewBinding while narrowing the return type to ConstraintLayout, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no LayoutParams from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentActivateOrBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only so that the root's LayoutParams are built for that
   * container; attaching is a separate step done with addView.
   */
  @NonNull
  public static FragmentActivateOrBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned View is the layout's own
    // root rather than parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_activate_or_buy, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree; rootView must be a ConstraintLayout, or the cast at the
   * end throws ClassCastException.
   */
  @NonNull
  public static FragmentActivateOrBuyBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump to the single error path below while id still
    // holds the ID that failed; id is declared outside the block so that path can still read it.
    missingId: {
      // Lookups run in field order, so if several views are missing, only the first one in this
      // sequence, starting with this barrier, is named in the error.
      id = R.id.bar_activate_or_buy_activate_device_content_barrier;
      Barrier barActivateOrBuyActivateDeviceContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (barActivateOrBuyActivateDeviceContentBarrier == null) {
        break missingId;
      }

      id = R.id.bar_activate_or_buy_buy_subscription_content_barrier;
      Barrier barActivateOrBuyBuySubscriptionContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (barActivateOrBuyBuySubscriptionContentBarrier == null) {
        break missingId;
      }

      id = R.id.btn_activate_or_buy_activate;
      Button btnActivateOrBuyActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateOrBuyActivate == null) {
        break missingId;
      }

      id = R.id.btn_activate_or_buy_buy_subscription;
      Button btnActivateOrBuyBuySubscription = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateOrBuyBuySubscription == null) {
        break missingId;
      }

      id = R.id.btn_activate_or_buy_close;
      Button btnActivateOrBuyClose = ViewBindings.findChildViewById(rootView, id);
      if (btnActivateOrBuyClose == null) {
        break missingId;
      }

      id = R.id.gl_activate_or_buy_end;
      Guideline glActivateOrBuyEnd = ViewBindings.findChildViewById(rootView, id);
      if (glActivateOrBuyEnd == null) {
        break missingId;
      }

      id = R.id.gl_activate_or_buy_start;
      Guideline glActivateOrBuyStart = ViewBindings.findChildViewById(rootView, id);
      if (glActivateOrBuyStart == null) {
        break missingId;
      }

      id = R.id.gl_activate_or_buy_top;
      Guideline glActivateOrBuyTop = ViewBindings.findChildViewById(rootView, id);
      if (glActivateOrBuyTop == null) {
        break missingId;
      }

      id = R.id.iv_activate_or_buy_activate_image;
      ImageView ivActivateOrBuyActivateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActivateOrBuyActivateImage == null) {
        break missingId;
      }

      id = R.id.iv_activate_or_buy_buy_subscription_image;
      ImageView ivActivateOrBuyBuySubscriptionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActivateOrBuyBuySubscriptionImage == null) {
        break missingId;
      }

      id = R.id.sv_activate_or_buy_content;
      ScrollView svActivateOrBuyContent = ViewBindings.findChildViewById(rootView, id);
      if (svActivateOrBuyContent == null) {
        break missingId;
      }

      id = R.id.tv_activate_or_buy_activate_content;
      TextView tvActivateOrBuyActivateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateOrBuyActivateContent == null) {
        break missingId;
      }

      id = R.id.tv_activate_or_buy_activate_header;
      TextView tvActivateOrBuyActivateHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateOrBuyActivateHeader == null) {
        break missingId;
      }

      id = R.id.tv_activate_or_buy_buy_subscription_content;
      TextView tvActivateOrBuyBuySubscriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateOrBuyBuySubscriptionContent == null) {
        break missingId;
      }

      id = R.id.tv_activate_or_buy_buy_subscription_header;
      TextView tvActivateOrBuyBuySubscriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateOrBuyBuySubscriptionHeader == null) {
        break missingId;
      }

      id = R.id.tv_activate_or_buy_terms_and_privacy;
      TextView tvActivateOrBuyTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateOrBuyTermsAndPrivacy == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root is cast here, after the checks,
      // so a missing child is reported before a wrong root type would be.
      return new FragmentActivateOrBuyBinding((ConstraintLayout) rootView,
          barActivateOrBuyActivateDeviceContentBarrier, barActivateOrBuyBuySubscriptionContentBarrier,
          btnActivateOrBuyActivate, btnActivateOrBuyBuySubscription, btnActivateOrBuyClose,
          glActivateOrBuyEnd, glActivateOrBuyStart, glActivateOrBuyTop, ivActivateOrBuyActivateImage,
          ivActivateOrBuyBuySubscriptionImage, svActivateOrBuyContent, tvActivateOrBuyActivateContent,
          tvActivateOrBuyActivateHeader, tvActivateOrBuyBuySubscriptionContent,
          tvActivateOrBuyBuySubscriptionHeader, tvActivateOrBuyTermsAndPrivacy);
    }
    // getResourceName turns the numeric ID into its package:type/entry name; for example, a
    // missing close button yields a message ending ":id/btn_activate_or_buy_close".
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception reaches callers of either inflate overload, since both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
