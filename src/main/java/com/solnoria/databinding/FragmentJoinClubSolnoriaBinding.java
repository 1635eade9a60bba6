/*
 * Gives typed access to the views of the fragment_join_club_solnoria layout: a sign-up button, a
 * ConstraintLayout Group, a header image, a logo text view and a join container. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each child id in a
 * fixed order and throws on the first one it cannot find. bind can also be called on its own for a
 * view inflated elsewhere, as long as that view's root is a LinearLayout, because bind casts it.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

/**
 * Holds the views of fragment_join_club_solnoria. Every field is non-null once bind returns, because
 * bind throws instead of leaving a view unset.
 */
public final class FragmentJoinClubSolnoriaBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, so callers can read the root but cannot
   * replace it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnJoinClubSolnoriaSignUp;

  @NonNull
  public final Group clGrpJoinClubSolnoriaSignupContent;

  @NonNull
  public final AppCompatImageView ivJoinClubSolnoriaHeaderImage;

  @NonNull
  public final TextView tvHeaderLogoText;

  @NonNull
  public final LinearLayout vgJoinClubSolnoriaJoin;

  private FragmentJoinClubSolnoriaBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnJoinClubSolnoriaSignUp, @NonNull Group clGrpJoinClubSolnoriaSignupContent,
      @NonNull AppCompatImageView ivJoinClubSolnoriaHeaderImage, @NonNull TextView tvHeaderLogoText,
      @NonNull LinearLayout vgJoinClubSolnoriaJoin) {
    this.rootView = rootView;
    this.btnJoinClubSolnoriaSignUp = btnJoinClubSolnoriaSignUp;
    this.clGrpJoinClubSolnoriaSignupContent = clGrpJoinClubSolnoriaSignupContent;
    this.ivJoinClubSolnoriaHeaderImage = ivJoinClubSolnoriaHeaderImage;
    this.tvHeaderLogoText = tvHeaderLogoText;
    this.vgJoinClubSolnoriaJoin = vgJoinClubSolnoriaJoin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root is detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentJoinClubSolnoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinClubSolnoriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because inflating with attach set to true would return the
    // parent instead of the new root. The parent is used only to resolve layout params, and
    // attaching is done separately below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_join_club_solnoria, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinClubSolnoriaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching. A break therefore leaves id holding the
    // first id that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.btn_join_club_solnoria_sign_up;
      Button btnJoinClubSolnoriaSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinClubSolnoriaSignUp == null) {
        break missingId;
      }

      id = R.id.clGrp_joinClubSolnoria_signup_content;
      Group clGrpJoinClubSolnoriaSignupContent = ViewBindings.findChildViewById(rootView, id);
      if (clGrpJoinClubSolnoriaSignupContent == null) {
        break missingId;
      }

      id = R.id.iv_join_club_solnoria_header_image;
      AppCompatImageView ivJoinClubSolnoriaHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinClubSolnoriaHeaderImage == null) {
        break missingId;
      }

      id = R.id.tv_header_logo_text;
      TextView tvHeaderLogoText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderLogoText == null) {
        break missingId;
      }

      id = R.id.vg_join_club_solnoria_join;
      LinearLayout vgJoinClubSolnoriaJoin = ViewBindings.findChildViewById(rootView, id);
      if (vgJoinClubSolnoriaJoin == null) {
        break missingId;
      }

      // This line is reached only when all five lookups found a view. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentJoinClubSolnoriaBinding((LinearLayout) rootView, btnJoinClubSolnoriaSignUp,
          clGrpJoinClubSolnoriaSignupContent, ivJoinClubSolnoriaHeaderImage, tvHeaderLogoText,
          vgJoinClubSolnoriaJoin);
    }
    // getResourceName turns the numeric id back into its package:type/name form. For example, a
    // missing sign-up button gives a message ending in id/btn_join_club_solnoria_sign_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
