/*
 * Gives typed access to the road-side chooser layout through final fields. inflate creates the
 * layout unattached, optionally adds it to a parent, and passes the root to bind. bind requires
 * all seven children, checks them in a fixed order, throws for the first one missing, and casts
 * the root to ConstraintLayout.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is non-null once construction succeeds, because bind checks each of the seven
 * lookups before calling the constructor.
 */
public final class FragmentRoadSideChooserBinding {
   public final TextView tvSendReport;

   public final ImageView ivReportingRoadSideChooserRoad;

   private final ConstraintLayout rootView;

   public final ImageView ivReportingRoadSideChooserLeftSide;

   public final ProgressBar progressSendReportButton;

   public final View vReportingRoadBackground;

   public final ImageView ivReportingRoadSideChooserRightSide;

   public final ImageView ivReportingRoadSideChooserCurrentPoi;

   /**
    * The parameter order must match the call in bind; four parameters share the ImageView type, so
    * a swap would compile yet bind the wrong image to each field.
    */
   private FragmentRoadSideChooserBinding(ConstraintLayout rootView, ImageView ivReportingRoadSideChooserCurrentPoi, ImageView ivReportingRoadSideChooserLeftSide, ImageView ivReportingRoadSideChooserRightSide, ImageView ivReportingRoadSideChooserRoad, ProgressBar progressSendReportButton, TextView tvSendReport, View vReportingRoadBackground) {
      this.rootView = rootView;
      this.ivReportingRoadSideChooserCurrentPoi = ivReportingRoadSideChooserCurrentPoi;
      this.ivReportingRoadSideChooserLeftSide = ivReportingRoadSideChooserLeftSide;
      this.ivReportingRoadSideChooserRightSide = ivReportingRoadSideChooserRightSide;
      this.ivReportingRoadSideChooserRoad = ivReportingRoadSideChooserRoad;
      this.progressSendReportButton = progressSendReportButton;
      this.tvSendReport = tvSendReport;
      this.vReportingRoadBackground = vReportingRoadBackground;
   }


  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentRoadSideChooserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root; with attachToParent true,
   * parent must be non-null because addView is called on it.
   */
  public static FragmentRoadSideChooserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_road_side_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
   /**
    * Lookups run from the current POI image down to the background view, and id is updated before
    * each, so if both the left side image and tv_send_report were missing, the exception would
    * cite the left side image because it comes first.
    */
   public static FragmentRoadSideChooserBinding bind(View view) {
      int id = R.id.iv_reporting_road_side_chooser_current_poi;
      ImageView ivReportingRoadSideChooserCurrentPoi = (ImageView) ViewBindings.findChildViewById(view, id);
      if (ivReportingRoadSideChooserCurrentPoi != null) {
         id = R.id.iv_reporting_road_side_chooser_left_side;
         ImageView ivReportingRoadSideChooserLeftSide = (ImageView) ViewBindings.findChildViewById(view, id);
         if (ivReportingRoadSideChooserLeftSide != null) {
            id = R.id.iv_reporting_road_side_chooser_right_side;
            ImageView ivReportingRoadSideChooserRightSide = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivReportingRoadSideChooserRightSide != null) {
               id = R.id.iv_reporting_road_side_chooser_road;
               ImageView ivReportingRoadSideChooserRoad = (ImageView) ViewBindings.findChildViewById(view, id);
               if (ivReportingRoadSideChooserRoad != null) {
                  id = R.id.progress_send_report_button;
                  ProgressBar progressSendReportButton = (ProgressBar) ViewBindings.findChildViewById(view, id);
                  if (progressSendReportButton != null) {
                     id = R.id.tv_send_report;
                     TextView tvSendReport = (TextView) ViewBindings.findChildViewById(view, id);
                     if (tvSendReport != null) {
                        id = R.id.v_reporting_road_background;
                        View vReportingRoadBackground = ViewBindings.findChildViewById(view, id);
                        if (vReportingRoadBackground != null) {
                           // The root is cast rather than searched, so the inflated layout's root
                           // must be a ConstraintLayout.
                           return new FragmentRoadSideChooserBinding((ConstraintLayout) view, ivReportingRoadSideChooserCurrentPoi, ivReportingRoadSideChooserLeftSide, ivReportingRoadSideChooserRightSide, ivReportingRoadSideChooserRoad, progressSendReportButton, tvSendReport, vReportingRoadBackground);
                        }
                     }
                  }
               }
            }
         }
      }

      // Only reached after a failed check; getResourceName converts id to its resource name for
      // the message.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
