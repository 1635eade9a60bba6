/*
 * Wraps the buy-subscription screen's layout so callers get typed, non-null references to its
 * eighteen named views plus the root ConstraintLayout instead of looking each up by ID. Either
 * inflate overload builds the view tree from R.layout.fragment_buy_subscription and hands the root
 * to bind. bind resolves every view once and passes them all to the private constructor, so an
 * instance only exists when every view was found. Callers can also skip inflation and call bind on
 * a root they already hold. All fields are final, so the references stay fixed for the instance's
 * life even if the hierarchy later changes.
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

public final class FragmentBuySubscriptionBinding implements ViewBinding {
  /**
   * Same object that bind received, narrowed to ConstraintLayout; it is reachable from outside
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Guideline fields hold ConstraintLayout helper views rather than visible widgets,
   * but bind still requires each one to be present under the root, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Barrier barActivateOrBuyActivateDeviceContentBarrier;

  @NonNull
  public final Barrier barBuySubscriptionExternalContentBarrier;

  @NonNull
  public final Button btnBuySubscriptionBuyExternally;

  @NonNull
  public final Button btnBuySubscriptionClose;

  @NonNull
  public final Button btnBuySubscriptionInapp;

  /**
   * A nested ConstraintLayout distinct from the root; bind finds it by ID under the root and never
   * matches it against the root itself.
   */
  @NonNull
  public final ConstraintLayout clBuySubscriptionInappContent;

  @NonNull
  public final Guideline glBuySubscriptionEnd;

  @NonNull
  public final Guideline glBuySubscriptionStart;

  @NonNull
  public final Guideline glBuySubscriptionTop;

  @NonNull
  public final ImageView ivBuySubscriptionExternalImage;

  @NonNull
  public final ImageView ivBuySubscriptionInappImage;

  @NonNull
  public final ScrollView svBuySubscriptionContent;

  @NonNull
  public final TextView tvBuySubscriptionExternalContent;

  @NonNull
  public final TextView tvBuySubscriptionExternalHeader;

  @NonNull
  public final TextView tvBuySubscriptionInappContent;

  @NonNull
  public final TextView tvBuySubscriptionInappHeader;

  @NonNull
  public final TextView tvBuySubscriptionIntroText;

  @NonNull
  public final TextView tvBuySubscriptionTermsAndPrivacy;

  private FragmentBuySubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barActivateOrBuyActivateDeviceContentBarrier,
      @NonNull Barrier barBuySubscriptionExternalContentBarrier,
      @NonNull Button btnBuySubscriptionBuyExternally, @NonNull Button btnBuySubscriptionClose,
      @NonNull Button btnBuySubscriptionInapp,
      @NonNull ConstraintLayout clBuySubscriptionInappContent,
      @NonNull Guideline glBuySubscriptionEnd, @NonNull Guideline glBuySubscriptionStart,
      @NonNull Guideline glBuySubscriptionTop, @NonNull ImageView ivBuySubscriptionExternalImage,
      @NonNull ImageView ivBuySubscriptionInappImage, @NonNull ScrollView svBuySubscriptionContent,
      @NonNull TextView tvBuySubscriptionExternalContent,
      @NonNull TextView tvBuySubscriptionExternalHeader,
      @NonNull TextView tvBuySubscriptionInappContent,
      @NonNull TextView tvBuySubscriptionInappHeader,
      @NonNull TextView tvBuySubscriptionIntroText,
      @NonNull TextView tvBuySubscriptionTermsAndPrivacy) {
    this.rootView = rootView;
    this.barActivateOrBuyActivateDeviceContentBarrier = barActivateOrBuyActivateDeviceContentBarrier;
    this.barBuySubscriptionExternalContentBarrier = barBuySubscriptionExternalContentBarrier;
    this.btnBuySubscriptionBuyExternally = btnBuySubscriptionBuyExternally;
    this.btnBuySubscriptionClose = btnBuySubscriptionClose;
    this.btnBuySubscriptionInapp = btnBuySubscriptionInapp;
    this.clBuySubscriptionInappContent = clBuySubscriptionInappContent;
    this.glBuySubscriptionEnd = glBuySubscriptionEnd;
    this.glBuySubscriptionStart = glBuySubscriptionStart;
    this.glBuySubscriptionTop = glBuySubscriptionTop;
    this.ivBuySubscriptionExternalImage = ivBuySubscriptionExternalImage;
    this.ivBuySubscriptionInappImage = ivBuySubscriptionInappImage;
    this.svBuySubscriptionContent = svBuySubscriptionContent;
    this.tvBuySubscriptionExternalContent = tvBuySubscriptionExternalContent;
    this.tvBuySubscriptionExternalHeader = tvBuySubscriptionExternalHeader;
    this.tvBuySubscriptionInappContent = tvBuySubscriptionInappContent;
    this.tvBuySubscriptionInappHeader = tvBuySubscriptionInappHeader;
    this.tvBuySubscriptionIntroText = tvBuySubscriptionIntroText;
    this.tvBuySubscriptionTermsAndPrivacy = tvBuySubscriptionTermsAndPrivacy;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout and returns the same view that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root has no parent to generate layout params from;
   * its own layout_ attributes are not applied until it is added to a container that assigns
   * params.
   */
  @NonNull
  public static FragmentBuySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only so the inflater can build the root's layout params; the inflater is always
   * told not to attach, and attaching is done here with addView instead. When attachToParent is
   * true, parent must be non-null, since parent.addView is called on it directly. The root is
   * added before bind runs, so if bind then throws, the root is already inside parent.
   */
  @NonNull
  public static FragmentBuySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be a ConstraintLayout holding all of this layout's IDs below it; views are
   * found only by ID, not by position.
   */
  @NonNull
  public static FragmentBuySubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The labeled block lets every failed lookup leave by break to the shared error path, with id
    // still holding the ID that failed. Example: if tv_buy_subscription_intro_text is missing but
    // every earlier view exists, id was last set at the intro-text step, so that name appears in
    // the message, and any later missing views are never checked.
    missingId: {
      id = R.id.bar_activate_or_buy_activate_device_content_barrier;
      Barrier barActivateOrBuyActivateDeviceContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (barActivateOrBuyActivateDeviceContentBarrier == null) {
        break missingId;
      }

      id = R.id.bar_buy_subscription_external_content_barrier;
      Barrier barBuySubscriptionExternalContentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (barBuySubscriptionExternalContentBarrier == null) {
        break missingId;
      }

      id = R.id.btn_buy_subscription_buy_externally;
      Button btnBuySubscriptionBuyExternally = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySubscriptionBuyExternally == null) {
        break missingId;
      }

      id = R.id.btn_buy_subscription_close;
      Button btnBuySubscriptionClose = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySubscriptionClose == null) {
        break missingId;
      }

      id = R.id.btn_buy_subscription_inapp;
      Button btnBuySubscriptionInapp = ViewBindings.findChildViewById(rootView, id);
      if (btnBuySubscriptionInapp == null) {
        break missingId;
      }

      id = R.id.cl_buy_subscription_inapp_content;
      ConstraintLayout clBuySubscriptionInappContent = ViewBindings.findChildViewById(rootView, id);
      if (clBuySubscriptionInappContent == null) {
        break missingId;
      }

      id = R.id.gl_buy_subscription_end;
      Guideline glBuySubscriptionEnd = ViewBindings.findChildViewById(rootView, id);
      if (glBuySubscriptionEnd == null) {
        break missingId;
      }

      id = R.id.gl_buy_subscription_start;
      Guideline glBuySubscriptionStart = ViewBindings.findChildViewById(rootView, id);
      if (glBuySubscriptionStart == null) {
        break missingId;
      }

      id = R.id.gl_buy_subscription_top;
      Guideline glBuySubscriptionTop = ViewBindings.findChildViewById(rootView, id);
      if (glBuySubscriptionTop == null) {
        break missingId;
      }

      id = R.id.iv_buy_subscription_external_image;
      ImageView ivBuySubscriptionExternalImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBuySubscriptionExternalImage == null) {
        break missingId;
      }

      id = R.id.iv_buy_subscription_inapp_image;
      ImageView ivBuySubscriptionInappImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBuySubscriptionInappImage == null) {
        break missingId;
      }

      id = R.id.sv_buy_subscription_content;
      ScrollView svBuySubscriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (svBuySubscriptionContent == null) {
        break missingId;
      }

      id = R.id.tv_buy_subscription_external_content;
      TextView tvBuySubscriptionExternalContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySubscriptionExternalContent == null) {
        break missingId;
      }

      id = R.id.tv_buy_subscription_external_header;
      TextView tvBuySubscriptionExternalHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySubscriptionExternalHeader == null) {
        break missingId;
      }

      id = R.id.tv_buy_subscription_inapp_content;
      TextView tvBuySubscriptionInappContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySubscriptionInappContent == null) {
        break missingId;
      }

      id = R.id.tv_buy_subscription_inapp_header;
      TextView tvBuySubscriptionInappHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySubscriptionInappHeader == null) {
        break missingId;
      }

      id = R.id.tv_buy_subscription_intro_text;
      TextView tvBuySubscriptionIntroText = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySubscriptionIntroText == null) {
        break missingId;
      }

      id = R.id.tv_buy_subscription_terms_and_privacy;
      TextView tvBuySubscriptionTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySubscriptionTermsAndPrivacy == null) {
        break missingId;
      }

      // The cast runs only after all eighteen lookups succeed, so a root of another type passes
      // every lookup and then fails here with ClassCastException rather than with the missing-view
      // message.
      return new FragmentBuySubscriptionBinding((ConstraintLayout) rootView,
          barActivateOrBuyActivateDeviceContentBarrier, barBuySubscriptionExternalContentBarrier,
          btnBuySubscriptionBuyExternally, btnBuySubscriptionClose, btnBuySubscriptionInapp,
          clBuySubscriptionInappContent, glBuySubscriptionEnd, glBuySubscriptionStart,
          glBuySubscriptionTop, ivBuySubscriptionExternalImage, ivBuySubscriptionInappImage,
          svBuySubscriptionContent, tvBuySubscriptionExternalContent,
          tvBuySubscriptionExternalHeader, tvBuySubscriptionInappContent,
          tvBuySubscriptionInappHeader, tvBuySubscriptionIntroText, tvBuySubscriptionTermsAndPrivacy);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // names the view as it is declared in resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break above; the message is the fixed prefix followed by the resource
    // name of the first view that could not be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
