/*
 * Binds the views of the fragment_messages_settings layout to non-null fields: a SwitchCompat, two
 * TextViews and an included toolbar held as its own ToolbarNewBinding. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by id in a fixed order,
 * and an instance exists only when every lookup succeeds. The first missing id stops the lookup
 * and is reported in a NullPointerException.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentMessagesSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchMessagesSettingsAcceptPushNotifications;

  /**
   * Holds the included toolbar wrapped in its own binding, not the toolbar View itself.
   */
  @NonNull
  public final ToolbarNewBinding toolbar;

  @NonNull
  public final TextView tvMessagesSettingsMarketingDesc;

  @NonNull
  public final TextView tvMessagesSettingsMarketingHeader;

  private FragmentMessagesSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchMessagesSettingsAcceptPushNotifications,
      @NonNull ToolbarNewBinding toolbar, @NonNull TextView tvMessagesSettingsMarketingDesc,
      @NonNull TextView tvMessagesSettingsMarketingHeader) {
    this.rootView = rootView;
    this.switchMessagesSettingsAcceptPushNotifications = switchMessagesSettingsAcceptPushNotifications;
    this.toolbar = toolbar;
    this.tvMessagesSettingsMarketingDesc = tvMessagesSettingsMarketingDesc;
    this.tvMessagesSettingsMarketingHeader = tvMessagesSettingsMarketingHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to apply to, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it; attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_messages_settings, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessagesSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.switch_messages_settings_accept_push_notifications;
      SwitchCompat switchMessagesSettingsAcceptPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchMessagesSettingsAcceptPushNotifications == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created at this step, before the two text views are checked.
      ToolbarNewBinding binding_toolbar = ToolbarNewBinding.bind(toolbar);

      id = R.id.tv_messages_settings_marketing_desc;
      TextView tvMessagesSettingsMarketingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesSettingsMarketingDesc == null) {
        break missingId;
      }

      id = R.id.tv_messages_settings_marketing_header;
      TextView tvMessagesSettingsMarketingHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvMessagesSettingsMarketingHeader == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, even when every
      // child exists.
      return new FragmentMessagesSettingsBinding((ConstraintLayout) rootView,
          switchMessagesSettingsAcceptPushNotifications, binding_toolbar,
          tvMessagesSettingsMarketingDesc, tvMessagesSettingsMarketingHeader);
    }
    // Turns the numeric id into a readable name, such as "com.solnoria:id/toolbar", for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tv_messages_settings_marketing_desc is absent, the switch and toolbar are found
    // first, id keeps the desc id at the break, and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
