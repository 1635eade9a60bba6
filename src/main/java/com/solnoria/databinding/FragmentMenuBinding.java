/*
 * Binds the fragment_menu layout's view tree to typed fields so callers reach each child view
 * directly. The inflate overloads build the tree and pass its root to bind, which looks up each
 * required id in a fixed order, wraps the view with id menu_toolbar in a ToolbarNewBinding, and
 * creates the instance through the private constructor only after every lookup succeeds. The root
 * itself is exposed twice, through getRoot and as menuTopLevel. A missing child ends bind with an
 * exception that names the first absent id.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentMenuBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the passed view to ConstraintLayout, so a layout whose root
   * element is anything else fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMenuGoPremium;

  @NonNull
  public final Button btnMenuJoin;

  /**
   * ConstraintLayout Group helpers draw nothing themselves but apply their visibility to the views
   * they reference, so showing or hiding one switches a whole block of menu content at once.
   */
  @NonNull
  public final Group clGrpMenuJoinClubSolnoriaContent;

  @NonNull
  public final Group clGrpMenuUserDetailsContent;

  @NonNull
  public final AppCompatImageView ivMenuHeaderImage;

  @NonNull
  public final ImageView ivMenuNewsIndicator;

  @NonNull
  public final LinearLayout llMenuAndroidAuto;

  @NonNull
  public final LinearLayout llMenuDevices;

  @NonNull
  public final LinearLayout llMenuDisplay;

  @NonNull
  public final LinearLayout llMenuHelp;

  @NonNull
  public final LinearLayout llMenuMembership;

  @NonNull
  public final LinearLayout llMenuNews;

  @NonNull
  public final LinearLayout llMenuPermissions;

  @NonNull
  public final LinearLayout llMenuSoundAndAlarms;

  /**
   * Nested binding, not a View; bind builds it from the view found under menu_toolbar.
   */
  @NonNull
  public final ToolbarNewBinding menuToolbar;

  /**
   * Refers to the same object as rootView; bind fills it by casting the root instead of by lookup,
   * so it can never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout menuTopLevel;

  @NonNull
  public final ScrollView svMenuButtonContent;

  @NonNull
  public final TextView tvMenuFirstNameHeaderUserInfo;

  @NonNull
  public final TextView tvMenuHeaderText;

  @NonNull
  public final TextView tvMenuUserInitials;

  @NonNull
  public final View vMenuCircle;

  @NonNull
  public final View vMenuFadedRectangle;

  /**
   * Only bind calls this, after all checks, and rootView and menuTopLevel arrive as the same
   * object; because many parameters share a type, a swapped argument would compile and silently
   * bind the wrong view.
   */
  private FragmentMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnMenuGoPremium,
      @NonNull Button btnMenuJoin, @NonNull Group clGrpMenuJoinClubSolnoriaContent,
      @NonNull Group clGrpMenuUserDetailsContent, @NonNull AppCompatImageView ivMenuHeaderImage,
      @NonNull ImageView ivMenuNewsIndicator, @NonNull LinearLayout llMenuAndroidAuto,
      @NonNull LinearLayout llMenuDevices, @NonNull LinearLayout llMenuDisplay,
      @NonNull LinearLayout llMenuHelp, @NonNull LinearLayout llMenuMembership,
      @NonNull LinearLayout llMenuNews, @NonNull LinearLayout llMenuPermissions,
      @NonNull LinearLayout llMenuSoundAndAlarms, @NonNull ToolbarNewBinding menuToolbar,
      @NonNull ConstraintLayout menuTopLevel, @NonNull ScrollView svMenuButtonContent,
      @NonNull TextView tvMenuFirstNameHeaderUserInfo, @NonNull TextView tvMenuHeaderText,
      @NonNull TextView tvMenuUserInitials, @NonNull View vMenuCircle,
      @NonNull View vMenuFadedRectangle) {
    this.rootView = rootView;
    this.btnMenuGoPremium = btnMenuGoPremium;
    this.btnMenuJoin = btnMenuJoin;
    this.clGrpMenuJoinClubSolnoriaContent = clGrpMenuJoinClubSolnoriaContent;
    this.clGrpMenuUserDetailsContent = clGrpMenuUserDetailsContent;
    this.ivMenuHeaderImage = ivMenuHeaderImage;
    this.ivMenuNewsIndicator = ivMenuNewsIndicator;
    this.llMenuAndroidAuto = llMenuAndroidAuto;
    this.llMenuDevices = llMenuDevices;
    this.llMenuDisplay = llMenuDisplay;
    this.llMenuHelp = llMenuHelp;
    this.llMenuMembership = llMenuMembership;
    this.llMenuNews = llMenuNews;
    this.llMenuPermissions = llMenuPermissions;
    this.llMenuSoundAndAlarms = llMenuSoundAndAlarms;
    this.menuToolbar = menuToolbar;
    this.menuTopLevel = menuTopLevel;
    this.svMenuButtonContent = svMenuButtonContent;
    this.tvMenuFirstNameHeaderUserInfo = tvMenuFirstNameHeaderUserInfo;
    this.tvMenuHeaderText = tvMenuHeaderText;
    this.tvMenuUserInitials = tvMenuUserInitials;
    this.vMenuCircle = vMenuCircle;
    this.vMenuFadedRectangle = vMenuFadedRectangle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given LayoutParams from a parent; the
   * caller adds it to a container.
   */
  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false whatever the flag says: with true the inflater would return
    // the parent instead of the layout's own root, and bind would search and cast the wrong view,
    // so attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    // A true flag with a null parent fails at addView; the root is attached before bind runs, so
    // it stays attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id, looks the view up, and breaks out of the labelled block on null; a full
   * pass returns from inside the block.
   */
  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_menu_go_premium;
      Button btnMenuGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuGoPremium == null) {
        break missingId;
      }

      id = R.id.btn_menu_join;
      Button btnMenuJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuJoin == null) {
        break missingId;
      }

      id = R.id.clGrp_menu_join_club_solnoria_content;
      Group clGrpMenuJoinClubSolnoriaContent = ViewBindings.findChildViewById(rootView, id);
      if (clGrpMenuJoinClubSolnoriaContent == null) {
        break missingId;
      }

      id = R.id.clGrp_menu_user_details_content;
      Group clGrpMenuUserDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (clGrpMenuUserDetailsContent == null) {
        break missingId;
      }

      id = R.id.iv_menu_header_image;
      AppCompatImageView ivMenuHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuHeaderImage == null) {
        break missingId;
      }

      id = R.id.iv_menu_news_indicator;
      ImageView ivMenuNewsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuNewsIndicator == null) {
        break missingId;
      }

      id = R.id.ll_menu_android_auto;
      LinearLayout llMenuAndroidAuto = ViewBindings.findChildViewById(rootView, id);
      if (llMenuAndroidAuto == null) {
        break missingId;
      }

      id = R.id.ll_menu_devices;
      LinearLayout llMenuDevices = ViewBindings.findChildViewById(rootView, id);
      if (llMenuDevices == null) {
        break missingId;
      }

      id = R.id.ll_menu_display;
      LinearLayout llMenuDisplay = ViewBindings.findChildViewById(rootView, id);
      if (llMenuDisplay == null) {
        break missingId;
      }

      id = R.id.ll_menu_help;
      LinearLayout llMenuHelp = ViewBindings.findChildViewById(rootView, id);
      if (llMenuHelp == null) {
        break missingId;
      }

      id = R.id.ll_menu_membership;
      LinearLayout llMenuMembership = ViewBindings.findChildViewById(rootView, id);
      if (llMenuMembership == null) {
        break missingId;
      }

      id = R.id.ll_menu_news;
      LinearLayout llMenuNews = ViewBindings.findChildViewById(rootView, id);
      if (llMenuNews == null) {
        break missingId;
      }

      id = R.id.ll_menu_permissions;
      LinearLayout llMenuPermissions = ViewBindings.findChildViewById(rootView, id);
      if (llMenuPermissions == null) {
        break missingId;
      }

      id = R.id.ll_menu_sound_and_alarms;
      LinearLayout llMenuSoundAndAlarms = ViewBindings.findChildViewById(rootView, id);
      if (llMenuSoundAndAlarms == null) {
        break missingId;
      }

      id = R.id.menu_toolbar;
      View menuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (menuToolbar == null) {
        break missingId;
      }
      // ToolbarNewBinding.bind runs before the remaining lookups, so an exception from it surfaces
      // before any later missing id is checked.
      ToolbarNewBinding binding_menuToolbar = ToolbarNewBinding.bind(menuToolbar);

      // The cast sits midway through the lookups, so a root of the wrong type throws
      // ClassCastException here, before the later ids are checked; no null check is needed because
      // it is the argument itself.
      ConstraintLayout menuTopLevel = (ConstraintLayout) rootView;

      id = R.id.sv_menu_button_content;
      ScrollView svMenuButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (svMenuButtonContent == null) {
        break missingId;
      }

      id = R.id.tv_menu_first_name_header_user_info;
      TextView tvMenuFirstNameHeaderUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuFirstNameHeaderUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_menu_header_text;
      TextView tvMenuHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuHeaderText == null) {
        break missingId;
      }

      id = R.id.tv_menu_user_initials;
      TextView tvMenuUserInitials = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuUserInitials == null) {
        break missingId;
      }

      id = R.id.v_menu_circle;
      View vMenuCircle = ViewBindings.findChildViewById(rootView, id);
      if (vMenuCircle == null) {
        break missingId;
      }

      id = R.id.v_menu_faded_rectangle;
      View vMenuFadedRectangle = ViewBindings.findChildViewById(rootView, id);
      if (vMenuFadedRectangle == null) {
        break missingId;
      }

      // rootView is cast again and menuTopLevel is passed alongside it, so both fields end up
      // holding one object.
      return new FragmentMenuBinding((ConstraintLayout) rootView, btnMenuGoPremium, btnMenuJoin,
          clGrpMenuJoinClubSolnoriaContent, clGrpMenuUserDetailsContent, ivMenuHeaderImage,
          ivMenuNewsIndicator, llMenuAndroidAuto, llMenuDevices, llMenuDisplay, llMenuHelp,
          llMenuMembership, llMenuNews, llMenuPermissions, llMenuSoundAndAlarms,
          binding_menuToolbar, menuTopLevel, svMenuButtonContent, tvMenuFirstNameHeaderUserInfo,
          tvMenuHeaderText, tvMenuUserInitials, vMenuCircle, vMenuFadedRectangle);
    }
    // Example: if ll_menu_help is missing, every earlier lookup passes, id holds R.id.ll_menu_help
    // at the break, and the message ends with its name in package:id/ll_menu_help form; later
    // views such as ll_menu_news are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
