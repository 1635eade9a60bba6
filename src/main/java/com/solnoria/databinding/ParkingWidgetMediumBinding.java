/*
 * Binds the larger parking widget layout, a RelativeLayout root holding twenty-three required
 * child views. Five ImageView buttons, each with a TextView label, sit beside clock, notice,
 * location and sign images, five containers and four more views. The inflate overloads create the
 * layout and pass it to bind. bind looks up every child by id and stops at the first one that is
 * missing or cannot be found. Only when all twenty-three resolve does it call the constructor,
 * which stores them in final fields. Nine of these ids and view types match the small widget
 * binding, so code written against those nine fields can work with either layout.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ParkingWidgetMediumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each duration button is an ImageView, not a Button, and its text sits in the separate TextView
   * field that follows it, such as btnWidget1hLabel for this one.
   */
  @NonNull
  public final ImageView btnWidget1h;

  @NonNull
  public final TextView btnWidget1hLabel;

  @NonNull
  public final ImageView btnWidget2h;

  @NonNull
  public final TextView btnWidget2hLabel;

  @NonNull
  public final ImageView btnWidget30m;

  @NonNull
  public final TextView btnWidget30mLabel;

  @NonNull
  public final ImageView btnWidget3h;

  @NonNull
  public final TextView btnWidget3hLabel;

  @NonNull
  public final ImageView btnWidget4h;

  @NonNull
  public final TextView btnWidget4hLabel;

  @NonNull
  public final ImageView ivWidgetClock;

  @NonNull
  public final ImageView ivWidgetEligibilityNotice;

  @NonNull
  public final ImageView ivWidgetParkedAt;

  @NonNull
  public final ImageView ivWidgetParkingSign;

  /**
   * Despite the ll prefix, this field is a RelativeLayout, and the one after it is a FrameLayout;
   * the types here must match the views in the layout or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llWidgetButtonRowContainer;

  @NonNull
  public final FrameLayout llWidgetIneligibleNoticeContainer;

  @NonNull
  public final LinearLayout llWidgetParkingTimeContainer;

  @NonNull
  public final LinearLayout llWidgetTimeRemainingContainer;

  @NonNull
  public final LinearLayout llWidgetTitleContainer;

  @NonNull
  public final TextView tvWidgetParkingTime;

  @NonNull
  public final TextView tvWidgetParkingTimeAmpm;

  /**
   * Bound as an ImageView even though the name starts with tv; assigning it to a TextView would
   * fail at bind time.
   */
  @NonNull
  public final ImageView tvWidgetSolnoriaTitle;

  @NonNull
  public final TextView tvWidgetTimeRemaining;

  /**
   * Arguments are matched purely by position, and many neighbours share a type, for example the
   * five button ImageViews. If the call in bind swaps two of them, it still compiles and silently
   * stores the views in the wrong fields.
   */
  private ParkingWidgetMediumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnWidget1h, @NonNull TextView btnWidget1hLabel,
      @NonNull ImageView btnWidget2h, @NonNull TextView btnWidget2hLabel,
      @NonNull ImageView btnWidget30m, @NonNull TextView btnWidget30mLabel,
      @NonNull ImageView btnWidget3h, @NonNull TextView btnWidget3hLabel,
      @NonNull ImageView btnWidget4h, @NonNull TextView btnWidget4hLabel,
      @NonNull ImageView ivWidgetClock, @NonNull ImageView ivWidgetEligibilityNotice,
      @NonNull ImageView ivWidgetParkedAt, @NonNull ImageView ivWidgetParkingSign,
      @NonNull RelativeLayout llWidgetButtonRowContainer,
      @NonNull FrameLayout llWidgetIneligibleNoticeContainer,
      @NonNull LinearLayout llWidgetParkingTimeContainer,
      @NonNull LinearLayout llWidgetTimeRemainingContainer,
      @NonNull LinearLayout llWidgetTitleContainer, @NonNull TextView tvWidgetParkingTime,
      @NonNull TextView tvWidgetParkingTimeAmpm, @NonNull ImageView tvWidgetSolnoriaTitle,
      @NonNull TextView tvWidgetTimeRemaining) {
    this.rootView = rootView;
    this.btnWidget1h = btnWidget1h;
    this.btnWidget1hLabel = btnWidget1hLabel;
    this.btnWidget2h = btnWidget2h;
    this.btnWidget2hLabel = btnWidget2hLabel;
    this.btnWidget30m = btnWidget30m;
    this.btnWidget30mLabel = btnWidget30mLabel;
    this.btnWidget3h = btnWidget3h;
    this.btnWidget3hLabel = btnWidget3hLabel;
    this.btnWidget4h = btnWidget4h;
    this.btnWidget4hLabel = btnWidget4hLabel;
    this.ivWidgetClock = ivWidgetClock;
    this.ivWidgetEligibilityNotice = ivWidgetEligibilityNotice;
    this.ivWidgetParkedAt = ivWidgetParkedAt;
    this.ivWidgetParkingSign = ivWidgetParkingSign;
    this.llWidgetButtonRowContainer = llWidgetButtonRowContainer;
    this.llWidgetIneligibleNoticeContainer = llWidgetIneligibleNoticeContainer;
    this.llWidgetParkingTimeContainer = llWidgetParkingTimeContainer;
    this.llWidgetTimeRemainingContainer = llWidgetTimeRemainingContainer;
    this.llWidgetTitleContainer = llWidgetTitleContainer;
    this.tvWidgetParkingTime = tvWidgetParkingTime;
    this.tvWidgetParkingTimeAmpm = tvWidgetParkingTimeAmpm;
    this.tvWidgetSolnoriaTitle = tvWidgetSolnoriaTitle;
    this.tvWidgetTimeRemaining = tvWidgetTimeRemaining;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingWidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingWidgetMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the widget root rather than the parent, while still
    // using the parent for layout params; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.parking_widget_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingWidgetMediumBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds exactly the id that failed.
    int id;
    // All twenty-three lookups run inside this block; any null breaks straight to the throw, and
    // earlier results are discarded.
    missingId: {
      // Lookups follow the ids in alphabetical order, so 30m is checked between 2h and 3h. With
      // both the 30m and 3h buttons missing, only btn_widget_30m is reported.
      id = R.id.btn_widget_1h;
      ImageView btnWidget1h = ViewBindings.findChildViewById(rootView, id);
      if (btnWidget1h == null) {
        break missingId;
      }

      id = R.id.btn_widget_1h_label;
      TextView btnWidget1hLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnWidget1hLabel == null) {
        break missingId;
      }

      id = R.id.btn_widget_2h;
      ImageView btnWidget2h = ViewBindings.findChildViewById(rootView, id);
      if (btnWidget2h == null) {
        break missingId;
      }

      id = R.id.btn_widget_2h_label;
      TextView btnWidget2hLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnWidget2hLabel == null) {
        break missingId;
      }

      id = R.id.btn_widget_30m;
      ImageView btnWidget30m = ViewBindings.findChildViewById(rootView, id);
      if (btnWidget30m == null) {
        break missingId;
      }

      id = R.id.btn_widget_30m_label;
      TextView btnWidget30mLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnWidget30mLabel == null) {
        break missingId;
      }

      id = R.id.btn_widget_3h;
      ImageView btnWidget3h = ViewBindings.findChildViewById(rootView, id);
      if (btnWidget3h == null) {
        break missingId;
      }

      id = R.id.btn_widget_3h_label;
      TextView btnWidget3hLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnWidget3hLabel == null) {
        break missingId;
      }

      id = R.id.btn_widget_4h;
      ImageView btnWidget4h = ViewBindings.findChildViewById(rootView, id);
      if (btnWidget4h == null) {
        break missingId;
      }

      id = R.id.btn_widget_4h_label;
      TextView btnWidget4hLabel = ViewBindings.findChildViewById(rootView, id);
      if (btnWidget4hLabel == null) {
        break missingId;
      }

      id = R.id.iv_widget_clock;
      ImageView ivWidgetClock = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetClock == null) {
        break missingId;
      }

      id = R.id.iv_widget_eligibility_notice;
      ImageView ivWidgetEligibilityNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetEligibilityNotice == null) {
        break missingId;
      }

      id = R.id.iv_widget_parked_at;
      ImageView ivWidgetParkedAt = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetParkedAt == null) {
        break missingId;
      }

      id = R.id.iv_widget_parking_sign;
      ImageView ivWidgetParkingSign = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetParkingSign == null) {
        break missingId;
      }

      id = R.id.ll_widget_button_row_container;
      // The inferred cast to RelativeLayout happens on assignment, so a different view class under
      // this id throws ClassCastException rather than the missing-view message.
      RelativeLayout llWidgetButtonRowContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetButtonRowContainer == null) {
        break missingId;
      }

      id = R.id.ll_widget_ineligible_notice_container;
      // Must be a FrameLayout in the layout; a LinearLayout here would fail the cast even though
      // the name suggests one.
      FrameLayout llWidgetIneligibleNoticeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetIneligibleNoticeContainer == null) {
        break missingId;
      }

      id = R.id.ll_widget_parking_time_container;
      LinearLayout llWidgetParkingTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetParkingTimeContainer == null) {
        break missingId;
      }

      id = R.id.ll_widget_time_remaining_container;
      LinearLayout llWidgetTimeRemainingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetTimeRemainingContainer == null) {
        break missingId;
      }

      id = R.id.ll_widget_title_container;
      LinearLayout llWidgetTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_widget_parking_time;
      TextView tvWidgetParkingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetParkingTime == null) {
        break missingId;
      }

      id = R.id.tv_widget_parking_time_ampm;
      TextView tvWidgetParkingTimeAmpm = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetParkingTimeAmpm == null) {
        break missingId;
      }

      id = R.id.tv_widget_solnoria_title;
      // Found under a tv_ id but typed as ImageView, so the layout must declare an image here.
      ImageView tvWidgetSolnoriaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetSolnoriaTitle == null) {
        break missingId;
      }

      id = R.id.tv_widget_time_remaining;
      TextView tvWidgetTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTimeRemaining == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds; the root cast throws if the layout's root is not
      // a RelativeLayout. The argument order must follow the constructor's parameter list exactly.
      return new ParkingWidgetMediumBinding((RelativeLayout) rootView, btnWidget1h, btnWidget1hLabel,
          btnWidget2h, btnWidget2hLabel, btnWidget30m, btnWidget30mLabel, btnWidget3h,
          btnWidget3hLabel, btnWidget4h, btnWidget4hLabel, ivWidgetClock, ivWidgetEligibilityNotice,
          ivWidgetParkedAt, ivWidgetParkingSign, llWidgetButtonRowContainer,
          llWidgetIneligibleNoticeContainer, llWidgetParkingTimeContainer,
          llWidgetTimeRemainingContainer, llWidgetTitleContainer, tvWidgetParkingTime,
          tvWidgetParkingTimeAmpm, tvWidgetSolnoriaTitle, tvWidgetTimeRemaining);
    }
    // getResourceName turns the failing id into "package:type/entry". For example, if the first
    // four button views resolve but btn_widget_30m does not, the message ends in
    // "id/btn_widget_30m".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
