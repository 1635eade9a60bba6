/*
 * Binds the fragment_registration layout: four Buttons, a Barrier, three Guidelines and a
 * ScrollView, all under a ConstraintLayout root. The inflate methods build the tree and pass its
 * root to bind, which checks nine ids in a fixed order. Barrier and Guideline are ConstraintLayout
 * helper views, yet they are required here just like the buttons, so a layout without one of them
 * cannot be bound. The first missing id stops bind with a NullPointerException that names that
 * resource.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentRegistrationBinding implements ViewBinding {
  /**
   * Layout root, exposed only through getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, not a visible widget, yet bind still requires it.
   */
  @NonNull
  public final Barrier barRegistrationMaybeLaterLoginBarrier;

  @NonNull
  public final Button btnRegistrationBypassRegistration;

  @NonNull
  public final Button btnRegistrationJoinClubSolnoria;

  @NonNull
  public final Button btnRegistrationLogin;

  @NonNull
  public final Button btnRegistrationMaybeLater;

  /**
   * Each of the three Guidelines is a separate required lookup; removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline glRegistrationEnd;

  @NonNull
  public final Guideline glRegistrationStart;

  @NonNull
  public final Guideline glRegistrationTop;

  @NonNull
  public final ScrollView svRegistrationContent;

  private FragmentRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barRegistrationMaybeLaterLoginBarrier,
      @NonNull Button btnRegistrationBypassRegistration,
      @NonNull Button btnRegistrationJoinClubSolnoria, @NonNull Button btnRegistrationLogin,
      @NonNull Button btnRegistrationMaybeLater, @NonNull Guideline glRegistrationEnd,
      @NonNull Guideline glRegistrationStart, @NonNull Guideline glRegistrationTop,
      @NonNull ScrollView svRegistrationContent) {
    this.rootView = rootView;
    this.barRegistrationMaybeLaterLoginBarrier = barRegistrationMaybeLaterLoginBarrier;
    this.btnRegistrationBypassRegistration = btnRegistrationBypassRegistration;
    this.btnRegistrationJoinClubSolnoria = btnRegistrationJoinClubSolnoria;
    this.btnRegistrationLogin = btnRegistrationLogin;
    this.btnRegistrationMaybeLater = btnRegistrationMaybeLater;
    this.glRegistrationEnd = glRegistrationEnd;
    this.glRegistrationStart = glRegistrationStart;
    this.glRegistrationTop = glRegistrationTop;
    this.svRegistrationContent = svRegistrationContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to apply to and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; parent only builds layout params, and attaching
    // is the addView below.
    View root = inflater.inflate(R.layout.fragment_registration, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so at a break it holds the id that was missing, not the last
    // one found.
    int id;
    missingId: {
      // The nine lookups run in this order; when several views are missing, only the earliest in
      // this sequence is reported.
      id = R.id.bar_registration_maybe_later_login_barrier;
      Barrier barRegistrationMaybeLaterLoginBarrier = ViewBindings.findChildViewById(rootView, id);
      if (barRegistrationMaybeLaterLoginBarrier == null) {
        break missingId;
      }

      id = R.id.btn_registration_bypass_registration;
      Button btnRegistrationBypassRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrationBypassRegistration == null) {
        break missingId;
      }

      id = R.id.btn_registration_join_club_solnoria;
      Button btnRegistrationJoinClubSolnoria = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrationJoinClubSolnoria == null) {
        break missingId;
      }

      id = R.id.btn_registration_login;
      Button btnRegistrationLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrationLogin == null) {
        break missingId;
      }

      id = R.id.btn_registration_maybe_later;
      Button btnRegistrationMaybeLater = ViewBindings.findChildViewById(rootView, id);
      if (btnRegistrationMaybeLater == null) {
        break missingId;
      }

      id = R.id.gl_registration_end;
      Guideline glRegistrationEnd = ViewBindings.findChildViewById(rootView, id);
      if (glRegistrationEnd == null) {
        break missingId;
      }

      id = R.id.gl_registration_start;
      Guideline glRegistrationStart = ViewBindings.findChildViewById(rootView, id);
      if (glRegistrationStart == null) {
        break missingId;
      }

      id = R.id.gl_registration_top;
      Guideline glRegistrationTop = ViewBindings.findChildViewById(rootView, id);
      if (glRegistrationTop == null) {
        break missingId;
      }

      id = R.id.sv_registration_content;
      ScrollView svRegistrationContent = ViewBindings.findChildViewById(rootView, id);
      if (svRegistrationContent == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast then requires the root itself to be
      // a ConstraintLayout.
      return new FragmentRegistrationBinding((ConstraintLayout) rootView,
          barRegistrationMaybeLaterLoginBarrier, btnRegistrationBypassRegistration,
          btnRegistrationJoinClubSolnoria, btnRegistrationLogin, btnRegistrationMaybeLater,
          glRegistrationEnd, glRegistrationStart, glRegistrationTop, svRegistrationContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if gl_registration_start and sv_registration_content are both missing, the first
    // six lookups pass, the break happens with id set to R.id.gl_registration_start, and only that
    // name appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
