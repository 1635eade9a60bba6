/*
 * Binds the compact parking widget layout, a RelativeLayout root with nine required children: four
 * images, three LinearLayout containers and two text views. The same ids and view types appear in
 * the medium widget binding, which adds duration buttons, labels and more around them. Both
 * inflate overloads end in bind, and code that already has the layout can call bind directly. bind
 * resolves the nine children in alphabetical id order. It throws on the first one it cannot find,
 * so a binding only exists with all nine views present.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ParkingWidgetSmallBinding implements ViewBinding {
  /**
   * The widget's top-level view, returned by getRoot; it is the same object that was passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWidgetClock;

  @NonNull
  public final ImageView ivWidgetEligibilityNotice;

  @NonNull
  public final ImageView ivWidgetParkedAt;

  @NonNull
  public final ImageView ivWidgetParkingSign;

  @NonNull
  public final LinearLayout llWidgetParkingTimeContainer;

  @NonNull
  public final LinearLayout llWidgetTimeRemainingContainer;

  @NonNull
  public final LinearLayout llWidgetTitleContainer;

  @NonNull
  public final TextView tvWidgetParkingTime;

  @NonNull
  public final TextView tvWidgetTimeRemaining;

  /**
   * Parameters are positional and several share a type, such as the four ImageViews and the three
   * LinearLayouts. A swapped pair in the call from bind would still compile and store views under
   * the wrong fields.
   */
  private ParkingWidgetSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWidgetClock, @NonNull ImageView ivWidgetEligibilityNotice,
      @NonNull ImageView ivWidgetParkedAt, @NonNull ImageView ivWidgetParkingSign,
      @NonNull LinearLayout llWidgetParkingTimeContainer,
      @NonNull LinearLayout llWidgetTimeRemainingContainer,
      @NonNull LinearLayout llWidgetTitleContainer, @NonNull TextView tvWidgetParkingTime,
      @NonNull TextView tvWidgetTimeRemaining) {
    this.rootView = rootView;
    this.ivWidgetClock = ivWidgetClock;
    this.ivWidgetEligibilityNotice = ivWidgetEligibilityNotice;
    this.ivWidgetParkedAt = ivWidgetParkedAt;
    this.ivWidgetParkingSign = ivWidgetParkingSign;
    this.llWidgetParkingTimeContainer = llWidgetParkingTimeContainer;
    this.llWidgetTimeRemainingContainer = llWidgetTimeRemainingContainer;
    this.llWidgetTitleContainer = llWidgetTitleContainer;
    this.tvWidgetParkingTime = tvWidgetParkingTime;
    this.tvWidgetTimeRemaining = tvWidgetTimeRemaining;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingWidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingWidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching, when asked, goes through addView so the root itself is
    // what gets bound, and a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.parking_widget_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingWidgetSmallBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup so that a break leaves it naming the missing view.
    int id;
    // Any lookup that returns null breaks to the exception below; nothing is stored until all nine
    // succeed.
    missingId: {
      id = R.id.iv_widget_clock;
      // The result is cast to ImageView on assignment, so a view of another class under this id
      // throws ClassCastException instead of reporting a missing view.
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

      id = R.id.ll_widget_parking_time_container;
      // Must be a LinearLayout in this layout; the same id is also looked up as a LinearLayout by
      // the medium binding.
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

      id = R.id.tv_widget_time_remaining;
      TextView tvWidgetTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetTimeRemaining == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed. The root must be a RelativeLayout or this cast
      // throws, and the arguments must stay in the constructor's order.
      return new ParkingWidgetSmallBinding((RelativeLayout) rootView, ivWidgetClock,
          ivWidgetEligibilityNotice, ivWidgetParkedAt, ivWidgetParkingSign,
          llWidgetParkingTimeContainer, llWidgetTimeRemainingContainer, llWidgetTitleContainer,
          tvWidgetParkingTime, tvWidgetTimeRemaining);
    }
    // getResourceName gives "package:type/entry". If the clock and notice images are found but
    // iv_widget_parked_at is not, id still holds that third id, and the message ends in
    // "id/iv_widget_parked_at".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended, even
    // though no null value was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
