/*
 * Binds the fragment_notifications_permission layout: an allow Button, an AppCompatImageView, a
 * ScrollView, a rationale TextView and the root ConstraintLayout. The root is stored twice, as the
 * private rootLayout behind getRoot and as the public field rootView, both the same object. bind
 * looks up the four children in order and throws a NullPointerException naming the first missing
 * id. The inflate methods only build the tree and pass its root to bind.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentNotificationsPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button btnNotificationsPermissionAllow;

  /**
   * Public handle on the layout root, usable as a ConstraintLayout without calling getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView solnoriaLogo;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvNotificationsPermissionRationale;

  private FragmentNotificationsPermissionBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button btnNotificationsPermissionAllow, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView solnoriaLogo, @NonNull ScrollView scrollview,
      @NonNull TextView tvNotificationsPermissionRationale) {
    this.rootLayout = rootLayout;
    this.btnNotificationsPermissionAllow = btnNotificationsPermissionAllow;
    this.rootView = rootView;
    this.solnoriaLogo = solnoriaLogo;
    this.scrollview = scrollview;
    this.tvNotificationsPermissionRationale = tvNotificationsPermissionRationale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView below when asked.
    View root = inflater.inflate(R.layout.fragment_notifications_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_notifications_permission_allow;
      Button btnNotificationsPermissionAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationsPermissionAllow == null) {
        break missingId;
      }

      // The root is cast after the button lookup, so a non-ConstraintLayout root with no button
      // fails with the NullPointerException, not a ClassCastException.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.solnoria_logo;
      // Lookups go through the parameter rootView, not rootView_, which is a cast reference to the
      // same object.
      AppCompatImageView solnoriaLogo = ViewBindings.findChildViewById(rootView, id);
      if (solnoriaLogo == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_notifications_permission_rationale;
      TextView tvNotificationsPermissionRationale = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsPermissionRationale == null) {
        break missingId;
      }

      // The same root is cast again here, so rootLayout and rootView end up holding one instance.
      return new FragmentNotificationsPermissionBinding((ConstraintLayout) rootView,
          btnNotificationsPermissionAllow, rootView_, solnoriaLogo, scrollview,
          tvNotificationsPermissionRationale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tv_notifications_permission_rationale is missing, three lookups succeed, id
    // holds its resource id at the break, and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
