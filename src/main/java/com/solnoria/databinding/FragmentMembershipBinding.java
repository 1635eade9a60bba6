/*
 * Wraps the view tree of the fragment_membership layout in an object whose final fields point
 * straight at its named child views, so callers reach each view without repeated lookups. The
 * inflate overloads build the tree from the layout resource and pass its root to bind. bind finds
 * each required child by id, hands the toolbar view to ToolbarNewBinding.bind, and builds the
 * instance through the private constructor only after every lookup succeeded. Once built, the
 * binding never looks views up again, so it stays tied to the tree it was bound to, and a missing
 * child makes bind throw instead of returning a partly filled binding.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentMembershipBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; bind casts the passed view to LinearLayout,
   * so a layout whose root element is another type fails with ClassCastException, and only after
   * all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMembershipPersonalInfoContent;

  @NonNull
  public final ConstraintLayout clMembershipYourMembershipButton;

  @NonNull
  public final FrameLayout flMembershipLogout;

  /**
   * A ConstraintLayout Guideline is a helper that other constrained views anchor to and that draws
   * nothing, yet bind requires it like any other child, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline glMembershipPersonalInfoContentKeyline;

  @NonNull
  public final ImageView ivMembershipYourMembershipArrow;

  @NonNull
  public final ImageView ivMembershipYourMembershipImage;

  @NonNull
  public final LinearLayout llMembershipYourMembershipContent;

  /**
   * Holds a ToolbarNewBinding rather than a View: bind finds the view with id membership_toolbar
   * and stores whatever ToolbarNewBinding.bind returns for it.
   */
  @NonNull
  public final ToolbarNewBinding membershipToolbar;

  @NonNull
  public final TextView tvMembershipPersonalInfoCountry;

  @NonNull
  public final TextView tvMembershipPersonalInfoEmail;

  @NonNull
  public final TextView tvMembershipPersonalInfoFirstName;

  @NonNull
  public final TextView tvMembershipPersonalInfoHeader;

  @NonNull
  public final TextView tvMembershipPersonalInfoSurName;

  @NonNull
  public final TextView tvMembershipYourMembershipGoPremium;

  @NonNull
  public final TextView tvMembershipYourMembershipHeader;

  @NonNull
  public final TextView tvMembershipYourMembershipRestorePurchase;

  @NonNull
  public final TextView tvMembershipYourMembershipTitle;

  @NonNull
  public final LinearLayout vgMembershipPersonalInfoCountry;

  @NonNull
  public final LinearLayout vgMembershipPersonalInfoEmail;

  @NonNull
  public final LinearLayout vgMembershipPersonalInfoFirstName;

  @NonNull
  public final LinearLayout vgMembershipPersonalInfoSurName;

  private FragmentMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMembershipPersonalInfoContent,
      @NonNull ConstraintLayout clMembershipYourMembershipButton,
      @NonNull FrameLayout flMembershipLogout,
      @NonNull Guideline glMembershipPersonalInfoContentKeyline,
      @NonNull ImageView ivMembershipYourMembershipArrow,
      @NonNull ImageView ivMembershipYourMembershipImage,
      @NonNull LinearLayout llMembershipYourMembershipContent,
      @NonNull ToolbarNewBinding membershipToolbar,
      @NonNull TextView tvMembershipPersonalInfoCountry,
      @NonNull TextView tvMembershipPersonalInfoEmail,
      @NonNull TextView tvMembershipPersonalInfoFirstName,
      @NonNull TextView tvMembershipPersonalInfoHeader,
      @NonNull TextView tvMembershipPersonalInfoSurName,
      @NonNull TextView tvMembershipYourMembershipGoPremium,
      @NonNull TextView tvMembershipYourMembershipHeader,
      @NonNull TextView tvMembershipYourMembershipRestorePurchase,
      @NonNull TextView tvMembershipYourMembershipTitle,
      @NonNull LinearLayout vgMembershipPersonalInfoCountry,
      @NonNull LinearLayout vgMembershipPersonalInfoEmail,
      @NonNull LinearLayout vgMembershipPersonalInfoFirstName,
      @NonNull LinearLayout vgMembershipPersonalInfoSurName) {
    this.rootView = rootView;
    this.clMembershipPersonalInfoContent = clMembershipPersonalInfoContent;
    this.clMembershipYourMembershipButton = clMembershipYourMembershipButton;
    this.flMembershipLogout = flMembershipLogout;
    this.glMembershipPersonalInfoContentKeyline = glMembershipPersonalInfoContentKeyline;
    this.ivMembershipYourMembershipArrow = ivMembershipYourMembershipArrow;
    this.ivMembershipYourMembershipImage = ivMembershipYourMembershipImage;
    this.llMembershipYourMembershipContent = llMembershipYourMembershipContent;
    this.membershipToolbar = membershipToolbar;
    this.tvMembershipPersonalInfoCountry = tvMembershipPersonalInfoCountry;
    this.tvMembershipPersonalInfoEmail = tvMembershipPersonalInfoEmail;
    this.tvMembershipPersonalInfoFirstName = tvMembershipPersonalInfoFirstName;
    this.tvMembershipPersonalInfoHeader = tvMembershipPersonalInfoHeader;
    this.tvMembershipPersonalInfoSurName = tvMembershipPersonalInfoSurName;
    this.tvMembershipYourMembershipGoPremium = tvMembershipYourMembershipGoPremium;
    this.tvMembershipYourMembershipHeader = tvMembershipYourMembershipHeader;
    this.tvMembershipYourMembershipRestorePurchase = tvMembershipYourMembershipRestorePurchase;
    this.tvMembershipYourMembershipTitle = tvMembershipYourMembershipTitle;
    this.vgMembershipPersonalInfoCountry = vgMembershipPersonalInfoCountry;
    this.vgMembershipPersonalInfoEmail = vgMembershipPersonalInfoEmail;
    this.vgMembershipPersonalInfoFirstName = vgMembershipPersonalInfoFirstName;
    this.vgMembershipPersonalInfoSurName = vgMembershipPersonalInfoSurName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is not attached and receives no LayoutParams from a parent, so the
   * caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to build the root's LayoutParams from the layout's
    // layout_ attributes; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_membership, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly; the root is
    // added as the parent's last child before bind runs, so it stays attached even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root inflated from this layout or one with the same ids; each lookup must succeed or
   * the method throws, so no field of the result is left null by a failed lookup.
   */
  @NonNull
  public static FragmentMembershipBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // just failed; each step assigns it just before its lookup to keep the two in step.
    int id;
    // Labelled block used as a jump target: any failed lookup breaks to the error path below,
    // while full success returns from inside, so the code after the block runs only on failure.
    // Lookups stop at the first miss, so only that first missing id is reported even when several
    // are absent.
    missingId: {
      id = R.id.cl_membership_personal_info_content;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing
      // matches; the result is assigned to the declared type unchecked, so a view of another class
      // under this id fails with ClassCastException, not the missing-view error.
      ConstraintLayout clMembershipPersonalInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (clMembershipPersonalInfoContent == null) {
        break missingId;
      }

      id = R.id.cl_membership_your_membership_button;
      ConstraintLayout clMembershipYourMembershipButton = ViewBindings.findChildViewById(rootView, id);
      if (clMembershipYourMembershipButton == null) {
        break missingId;
      }

      id = R.id.fl_membership_logout;
      FrameLayout flMembershipLogout = ViewBindings.findChildViewById(rootView, id);
      if (flMembershipLogout == null) {
        break missingId;
      }

      id = R.id.gl_membership_personal_info_content_keyline;
      Guideline glMembershipPersonalInfoContentKeyline = ViewBindings.findChildViewById(rootView, id);
      if (glMembershipPersonalInfoContentKeyline == null) {
        break missingId;
      }

      id = R.id.iv_membership_your_membership_arrow;
      ImageView ivMembershipYourMembershipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMembershipYourMembershipArrow == null) {
        break missingId;
      }

      id = R.id.iv_membership_your_membership_image;
      ImageView ivMembershipYourMembershipImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMembershipYourMembershipImage == null) {
        break missingId;
      }

      id = R.id.ll_membership_your_membership_content;
      LinearLayout llMembershipYourMembershipContent = ViewBindings.findChildViewById(rootView, id);
      if (llMembershipYourMembershipContent == null) {
        break missingId;
      }

      id = R.id.membership_toolbar;
      View membershipToolbar = ViewBindings.findChildViewById(rootView, id);
      if (membershipToolbar == null) {
        break missingId;
      }
      // Anything ToolbarNewBinding.bind throws leaves this method at once, outside the null
      // checks, and the lookups after it do not run.
      ToolbarNewBinding binding_membershipToolbar = ToolbarNewBinding.bind(membershipToolbar);

      id = R.id.tv_membership_personal_info_country;
      TextView tvMembershipPersonalInfoCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipPersonalInfoCountry == null) {
        break missingId;
      }

      id = R.id.tv_membership_personal_info_email;
      TextView tvMembershipPersonalInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipPersonalInfoEmail == null) {
        break missingId;
      }

      id = R.id.tv_membership_personal_info_first_name;
      TextView tvMembershipPersonalInfoFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipPersonalInfoFirstName == null) {
        break missingId;
      }

      id = R.id.tv_membership_personal_info_header;
      TextView tvMembershipPersonalInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipPersonalInfoHeader == null) {
        break missingId;
      }

      id = R.id.tv_membership_personal_info_sur_name;
      TextView tvMembershipPersonalInfoSurName = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipPersonalInfoSurName == null) {
        break missingId;
      }

      id = R.id.tv_membership_your_membership_go_premium;
      TextView tvMembershipYourMembershipGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipYourMembershipGoPremium == null) {
        break missingId;
      }

      id = R.id.tv_membership_your_membership_header;
      TextView tvMembershipYourMembershipHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipYourMembershipHeader == null) {
        break missingId;
      }

      id = R.id.tv_membership_your_membership_restore_purchase;
      TextView tvMembershipYourMembershipRestorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipYourMembershipRestorePurchase == null) {
        break missingId;
      }

      id = R.id.tv_membership_your_membership_title;
      TextView tvMembershipYourMembershipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipYourMembershipTitle == null) {
        break missingId;
      }

      id = R.id.vg_membership_personal_info_country;
      LinearLayout vgMembershipPersonalInfoCountry = ViewBindings.findChildViewById(rootView, id);
      if (vgMembershipPersonalInfoCountry == null) {
        break missingId;
      }

      id = R.id.vg_membership_personal_info_email;
      LinearLayout vgMembershipPersonalInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (vgMembershipPersonalInfoEmail == null) {
        break missingId;
      }

      id = R.id.vg_membership_personal_info_first_name;
      LinearLayout vgMembershipPersonalInfoFirstName = ViewBindings.findChildViewById(rootView, id);
      if (vgMembershipPersonalInfoFirstName == null) {
        break missingId;
      }

      id = R.id.vg_membership_personal_info_sur_name;
      LinearLayout vgMembershipPersonalInfoSurName = ViewBindings.findChildViewById(rootView, id);
      if (vgMembershipPersonalInfoSurName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Many parameters share a type, so a swapped
      // argument would still compile and bind the wrong view; the order must match the constructor
      // field by field.
      return new FragmentMembershipBinding((LinearLayout) rootView, clMembershipPersonalInfoContent,
          clMembershipYourMembershipButton, flMembershipLogout, glMembershipPersonalInfoContentKeyline,
          ivMembershipYourMembershipArrow, ivMembershipYourMembershipImage,
          llMembershipYourMembershipContent, binding_membershipToolbar,
          tvMembershipPersonalInfoCountry, tvMembershipPersonalInfoEmail,
          tvMembershipPersonalInfoFirstName, tvMembershipPersonalInfoHeader,
          tvMembershipPersonalInfoSurName, tvMembershipYourMembershipGoPremium,
          tvMembershipYourMembershipHeader, tvMembershipYourMembershipRestorePurchase,
          tvMembershipYourMembershipTitle, vgMembershipPersonalInfoCountry,
          vgMembershipPersonalInfoEmail, vgMembershipPersonalInfoFirstName,
          vgMembershipPersonalInfoSurName);
    }
    // Turns the failed numeric id back into its resource name, in package:id/entry form, for the
    // message. Example: if fl_membership_logout is absent, the first two lookups pass, id holds
    // R.id.fl_membership_logout at the break, and the message ends with that name instead of a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract of bind and of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
