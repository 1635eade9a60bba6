/*
 * Gives typed access to twelve child views of the fragment_user_overview layout: two Guidelines,
 * two image views, four text views and four plain Views. Either inflate overload loads the layout
 * and passes its root to bind. bind resolves every id in a fixed order and throws on the first one
 * that is absent, so a returned binding never holds a null field. bind also works on a view
 * inflated elsewhere, provided its root is a LinearLayout, because it casts the root to that type.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentUserOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ConstraintLayout Guideline. It is bound like any other view, so the lookup fails if its id
   * is removed from the layout, even though it draws nothing.
   */
  @NonNull
  public final Guideline guidelineUserOverviewIconKeyline;

  @NonNull
  public final Guideline guidelineUserOverviewTextKeyline;

  @NonNull
  public final AppCompatImageView ivClubSolnoriaLoggedInHeaderImage;

  @NonNull
  public final AppCompatImageView ivClubSolnoriaLoggedInUserIcon;

  @NonNull
  public final TextView tvClubSolnoriaLoggedInFirstName;

  @NonNull
  public final TextView tvClubSolnoriaLoggedInUserInitials;

  @NonNull
  public final TextView tvLogoutLabel;

  @NonNull
  public final TextView tvPersonalInfoLabel;

  /**
   * This field and the three below are typed as plain View, so callers get only View methods such
   * as setOnClickListener or setVisibility on them, with no cast.
   */
  @NonNull
  public final View vClubSolnoriaLoggedInCircle;

  @NonNull
  public final View vClubSolnoriaLoggedInFadedRectangle;

  @NonNull
  public final View vContainerLogout;

  @NonNull
  public final View vContainerPersonalInfo;

  /**
   * The parameter order matches the order of the lookups in bind. Adding a view means changing the
   * fields, this constructor and the call in bind together.
   */
  private FragmentUserOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline guidelineUserOverviewIconKeyline,
      @NonNull Guideline guidelineUserOverviewTextKeyline,
      @NonNull AppCompatImageView ivClubSolnoriaLoggedInHeaderImage,
      @NonNull AppCompatImageView ivClubSolnoriaLoggedInUserIcon,
      @NonNull TextView tvClubSolnoriaLoggedInFirstName,
      @NonNull TextView tvClubSolnoriaLoggedInUserInitials, @NonNull TextView tvLogoutLabel,
      @NonNull TextView tvPersonalInfoLabel, @NonNull View vClubSolnoriaLoggedInCircle,
      @NonNull View vClubSolnoriaLoggedInFadedRectangle, @NonNull View vContainerLogout,
      @NonNull View vContainerPersonalInfo) {
    this.rootView = rootView;
    this.guidelineUserOverviewIconKeyline = guidelineUserOverviewIconKeyline;
    this.guidelineUserOverviewTextKeyline = guidelineUserOverviewTextKeyline;
    this.ivClubSolnoriaLoggedInHeaderImage = ivClubSolnoriaLoggedInHeaderImage;
    this.ivClubSolnoriaLoggedInUserIcon = ivClubSolnoriaLoggedInUserIcon;
    this.tvClubSolnoriaLoggedInFirstName = tvClubSolnoriaLoggedInFirstName;
    this.tvClubSolnoriaLoggedInUserInitials = tvClubSolnoriaLoggedInUserInitials;
    this.tvLogoutLabel = tvLogoutLabel;
    this.tvPersonalInfoLabel = tvPersonalInfoLabel;
    this.vClubSolnoriaLoggedInCircle = vClubSolnoriaLoggedInCircle;
    this.vClubSolnoriaLoggedInFadedRectangle = vClubSolnoriaLoggedInFadedRectangle;
    this.vContainerLogout = vContainerLogout;
    this.vContainerPersonalInfo = vContainerPersonalInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so getRoot() is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned view is the layout's root and
    // not the parent, which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.fragment_user_overview, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserOverviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Exiting this block early leaves id set to the view that could not be found. The code after
    // the block relies on that value to build its message.
    missingId: {
      // The twelve lookups stop at the first null. For example, if tv_logout_label is missing, the
      // personal-info label and the four plain Views after it are never searched for.
      id = R.id.guideline_user_overview_icon_keyline;
      Guideline guidelineUserOverviewIconKeyline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineUserOverviewIconKeyline == null) {
        break missingId;
      }

      id = R.id.guideline_user_overview_text_keyline;
      Guideline guidelineUserOverviewTextKeyline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineUserOverviewTextKeyline == null) {
        break missingId;
      }

      id = R.id.iv_club_solnoria_logged_in_header_image;
      AppCompatImageView ivClubSolnoriaLoggedInHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivClubSolnoriaLoggedInHeaderImage == null) {
        break missingId;
      }

      id = R.id.iv_club_solnoria_logged_in_user_icon;
      AppCompatImageView ivClubSolnoriaLoggedInUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClubSolnoriaLoggedInUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_club_solnoria_logged_in_first_name;
      TextView tvClubSolnoriaLoggedInFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvClubSolnoriaLoggedInFirstName == null) {
        break missingId;
      }

      id = R.id.tv_club_solnoria_logged_in_user_initials;
      TextView tvClubSolnoriaLoggedInUserInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvClubSolnoriaLoggedInUserInitials == null) {
        break missingId;
      }

      id = R.id.tv_logout_label;
      TextView tvLogoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutLabel == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_label;
      TextView tvPersonalInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInfoLabel == null) {
        break missingId;
      }

      // The four remaining lookups use View as the target type, so any view class in the layout
      // satisfies them as long as the id exists.
      id = R.id.v_club_solnoria_logged_in_circle;
      View vClubSolnoriaLoggedInCircle = ViewBindings.findChildViewById(rootView, id);
      if (vClubSolnoriaLoggedInCircle == null) {
        break missingId;
      }

      id = R.id.v_club_solnoria_logged_in_faded_rectangle;
      View vClubSolnoriaLoggedInFadedRectangle = ViewBindings.findChildViewById(rootView, id);
      if (vClubSolnoriaLoggedInFadedRectangle == null) {
        break missingId;
      }

      id = R.id.v_container_logout;
      View vContainerLogout = ViewBindings.findChildViewById(rootView, id);
      if (vContainerLogout == null) {
        break missingId;
      }

      id = R.id.v_container_personal_info;
      View vContainerPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (vContainerPersonalInfo == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root is cast to LinearLayout, and any
      // other root type throws ClassCastException here.
      return new FragmentUserOverviewBinding((LinearLayout) rootView,
          guidelineUserOverviewIconKeyline, guidelineUserOverviewTextKeyline,
          ivClubSolnoriaLoggedInHeaderImage, ivClubSolnoriaLoggedInUserIcon, tvClubSolnoriaLoggedInFirstName,
          tvClubSolnoriaLoggedInUserInitials, tvLogoutLabel, tvPersonalInfoLabel,
          vClubSolnoriaLoggedInCircle, vClubSolnoriaLoggedInFadedRectangle, vContainerLogout,
          vContainerPersonalInfo);
    }
    // getResourceName resolves the id left by the failed lookup into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
