/*
 * Holds typed references to every view in the report-speed-limit screen layout, so callers can
 * reach them without searching by ID. Either inflate overload builds the view tree from the layout
 * resource and hands the root to bind. bind looks up each child by ID in a fixed order, wraps the
 * four button includes, the two sign includes and the toolbar in their own binding objects, and
 * passes everything to the private constructor. A required view that cannot be found stops binding
 * and raises an exception naming that view's ID, while three optional views are stored as null
 * when absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

/**
 * Instances cannot change once built: every field is final and set once in the constructor, so a
 * binding stays tied to the one view tree it was bound to.
 */
public final class FragmentReportSpeedLimitBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind obtains it by casting the view it was
   * given, so that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not the included button view itself but a binding for it, created by
   * ReportSpeedLimitButtonBinding.bind on the child found under ID btn_1; btn2 to btn4 follow the
   * same pattern.
   */
  @NonNull
  public final ReportSpeedLimitButtonBinding btn1;

  @NonNull
  public final ReportSpeedLimitButtonBinding btn2;

  @NonNull
  public final ReportSpeedLimitButtonBinding btn3;

  @NonNull
  public final ReportSpeedLimitButtonBinding btn4;

  /**
   * May be null: bind stores whatever the lookup returns for this ID without checking, so callers
   * must test it before use. The same holds for glReportSpeedLimitCenter and
   * svReportSpeedLimitContent.
   */
  @Nullable
  public final Button btnReportSpeedLimitCancel;

  @NonNull
  public final Button btnReportSpeedLimitDelete;

  @NonNull
  public final Button btnReportSpeedLimitMinus;

  @NonNull
  public final Button btnReportSpeedLimitPlus;

  @NonNull
  public final ConstraintLayout clReportSpeedLimitSpeedChooserSignRecommended;

  @NonNull
  public final ConstraintLayout clReportSpeedLimitSpeedChooserSignRestricted;

  @Nullable
  public final Guideline glReportSpeedLimitCenter;

  @NonNull
  public final Guideline glReportSpeedLimitMarginEnd;

  @NonNull
  public final Guideline glReportSpeedLimitMarginStart;

  /**
   * Binding for the included recommended-zone sign, built from the child view with this include's
   * ID; the restricted-zone and toolbar fields are built the same way with their own binding
   * classes.
   */
  @NonNull
  public final SpeedSignRecommendedZoneBinding inclReportSpeedLimitSignRecommendedZone;

  @NonNull
  public final SpeedSignRestrictedZoneBinding inclReportSpeedLimitSignRestrictedZone;

  @Nullable
  public final ScrollView svReportSpeedLimitContent;

  @NonNull
  public final ToolbarNewBinding toolbar;

  @NonNull
  public final TextView tvReportSpeedLimitSpeedChooserHeader;

  @NonNull
  public final TextView tvReportSpeedLimitSpeedChooserLabelRecommended;

  @NonNull
  public final TextView tvReportSpeedLimitSpeedChooserLabelRestricted;

  @NonNull
  public final TextView tvReportSpeedLimitSpeedSignHeader;

  @NonNull
  public final View vReportSpeedLimitSpeedChooserContentBackground;

  /**
   * Private so that instances come only from bind, which has already checked every non-null
   * argument; it only stores the references and does no lookup of its own.
   */
  private FragmentReportSpeedLimitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReportSpeedLimitButtonBinding btn1, @NonNull ReportSpeedLimitButtonBinding btn2,
      @NonNull ReportSpeedLimitButtonBinding btn3, @NonNull ReportSpeedLimitButtonBinding btn4,
      @Nullable Button btnReportSpeedLimitCancel, @NonNull Button btnReportSpeedLimitDelete,
      @NonNull Button btnReportSpeedLimitMinus, @NonNull Button btnReportSpeedLimitPlus,
      @NonNull ConstraintLayout clReportSpeedLimitSpeedChooserSignRecommended,
      @NonNull ConstraintLayout clReportSpeedLimitSpeedChooserSignRestricted,
      @Nullable Guideline glReportSpeedLimitCenter, @NonNull Guideline glReportSpeedLimitMarginEnd,
      @NonNull Guideline glReportSpeedLimitMarginStart,
      @NonNull SpeedSignRecommendedZoneBinding inclReportSpeedLimitSignRecommendedZone,
      @NonNull SpeedSignRestrictedZoneBinding inclReportSpeedLimitSignRestrictedZone,
      @Nullable ScrollView svReportSpeedLimitContent, @NonNull ToolbarNewBinding toolbar,
      @NonNull TextView tvReportSpeedLimitSpeedChooserHeader,
      @NonNull TextView tvReportSpeedLimitSpeedChooserLabelRecommended,
      @NonNull TextView tvReportSpeedLimitSpeedChooserLabelRestricted,
      @NonNull TextView tvReportSpeedLimitSpeedSignHeader,
      @NonNull View vReportSpeedLimitSpeedChooserContentBackground) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btnReportSpeedLimitCancel = btnReportSpeedLimitCancel;
    this.btnReportSpeedLimitDelete = btnReportSpeedLimitDelete;
    this.btnReportSpeedLimitMinus = btnReportSpeedLimitMinus;
    this.btnReportSpeedLimitPlus = btnReportSpeedLimitPlus;
    this.clReportSpeedLimitSpeedChooserSignRecommended = clReportSpeedLimitSpeedChooserSignRecommended;
    this.clReportSpeedLimitSpeedChooserSignRestricted = clReportSpeedLimitSpeedChooserSignRestricted;
    this.glReportSpeedLimitCenter = glReportSpeedLimitCenter;
    this.glReportSpeedLimitMarginEnd = glReportSpeedLimitMarginEnd;
    this.glReportSpeedLimitMarginStart = glReportSpeedLimitMarginStart;
    this.inclReportSpeedLimitSignRecommendedZone = inclReportSpeedLimitSignRecommendedZone;
    this.inclReportSpeedLimitSignRestrictedZone = inclReportSpeedLimitSignRestrictedZone;
    this.svReportSpeedLimitContent = svReportSpeedLimitContent;
    this.toolbar = toolbar;
    this.tvReportSpeedLimitSpeedChooserHeader = tvReportSpeedLimitSpeedChooserHeader;
    this.tvReportSpeedLimitSpeedChooserLabelRecommended = tvReportSpeedLimitSpeedChooserLabelRecommended;
    this.tvReportSpeedLimitSpeedChooserLabelRestricted = tvReportSpeedLimitSpeedChooserLabelRestricted;
    this.tvReportSpeedLimitSpeedSignHeader = tvReportSpeedLimitSpeedSignHeader;
    this.vReportSpeedLimitSpeedChooserContentBackground = vReportSpeedLimitSpeedChooserContentBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent and no attaching, so the returned root
   * has no parent and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentReportSpeedLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportSpeedLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attachToParent is true lets the parent still supply layout
    // parameters for the root, while the attach is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_report_speed_limit, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a null parent with attachToParent true throws
      // a NullPointerException here before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required IDs, not only one created by inflate; the view
   * must be a ConstraintLayout or the final cast fails with ClassCastException.
   */
  @NonNull
  public static FragmentReportSpeedLimitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Optional views (cancel button, center guideline, scroll view) may be absent.
    int id;
    // Each failed required lookup breaks out of this labeled block, skipping the constructor; the
    // id variable then still holds the ID that was being searched for, which the code after the
    // block reports.
    missingId: {
      id = R.id.btn_1;
      View btn1;
      // The lookup is made for the ID below rootView, and null here means the btn_1 include is
      // absent from the tree.
      btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }
      // The nested bind runs right away, so a required view missing inside this include throws
      // from there before any later ID in this method is checked.
      ReportSpeedLimitButtonBinding binding_btn1 = ReportSpeedLimitButtonBinding.bind(btn1);

      id = R.id.btn_2;
      View btn2;
      btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }
      ReportSpeedLimitButtonBinding binding_btn2 = ReportSpeedLimitButtonBinding.bind(btn2);

      id = R.id.btn_3;
      View btn3;
      btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }
      ReportSpeedLimitButtonBinding binding_btn3 = ReportSpeedLimitButtonBinding.bind(btn3);

      id = R.id.btn_4;
      View btn4;
      btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }
      ReportSpeedLimitButtonBinding binding_btn4 = ReportSpeedLimitButtonBinding.bind(btn4);

      id = R.id.btn_report_speed_limit_cancel;
      // No null check follows: a missing cancel button leaves this null and binding continues,
      // unlike the delete, minus and plus buttons below.
      Button btnReportSpeedLimitCancel = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_report_speed_limit_delete;
      Button btnReportSpeedLimitDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnReportSpeedLimitDelete == null) {
        break missingId;
      }

      id = R.id.btn_report_speed_limit_minus;
      Button btnReportSpeedLimitMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnReportSpeedLimitMinus == null) {
        break missingId;
      }

      id = R.id.btn_report_speed_limit_plus;
      Button btnReportSpeedLimitPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnReportSpeedLimitPlus == null) {
        break missingId;
      }

      id = R.id.cl_report_speed_limit_speed_chooser_sign_recommended;
      ConstraintLayout clReportSpeedLimitSpeedChooserSignRecommended = ViewBindings.findChildViewById(rootView, id);
      if (clReportSpeedLimitSpeedChooserSignRecommended == null) {
        break missingId;
      }

      id = R.id.cl_report_speed_limit_speed_chooser_sign_restricted;
      ConstraintLayout clReportSpeedLimitSpeedChooserSignRestricted = ViewBindings.findChildViewById(rootView, id);
      if (clReportSpeedLimitSpeedChooserSignRestricted == null) {
        break missingId;
      }

      id = R.id.gl_report_speed_limit_center;
      // Optional like the cancel button; the two margin guidelines that follow are required.
      Guideline glReportSpeedLimitCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.gl_report_speed_limit_margin_end;
      Guideline glReportSpeedLimitMarginEnd = ViewBindings.findChildViewById(rootView, id);
      if (glReportSpeedLimitMarginEnd == null) {
        break missingId;
      }

      id = R.id.gl_report_speed_limit_margin_start;
      Guideline glReportSpeedLimitMarginStart = ViewBindings.findChildViewById(rootView, id);
      if (glReportSpeedLimitMarginStart == null) {
        break missingId;
      }

      id = R.id.incl_report_speed_limit_sign_recommended_zone;
      View inclReportSpeedLimitSignRecommendedZone = ViewBindings.findChildViewById(rootView, id);
      if (inclReportSpeedLimitSignRecommendedZone == null) {
        break missingId;
      }
      SpeedSignRecommendedZoneBinding binding_inclReportSpeedLimitSignRecommendedZone = SpeedSignRecommendedZoneBinding.bind(inclReportSpeedLimitSignRecommendedZone);

      id = R.id.incl_report_speed_limit_sign_restricted_zone;
      View inclReportSpeedLimitSignRestrictedZone = ViewBindings.findChildViewById(rootView, id);
      if (inclReportSpeedLimitSignRestrictedZone == null) {
        break missingId;
      }
      SpeedSignRestrictedZoneBinding binding_inclReportSpeedLimitSignRestrictedZone = SpeedSignRestrictedZoneBinding.bind(inclReportSpeedLimitSignRestrictedZone);

      id = R.id.sv_report_speed_limit_content;
      // Third optional view; null is passed through to the constructor when the scroll view is
      // absent.
      ScrollView svReportSpeedLimitContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      View toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarNewBinding binding_toolbar = ToolbarNewBinding.bind(toolbar);

      id = R.id.tv_report_speed_limit_speed_chooser_header;
      TextView tvReportSpeedLimitSpeedChooserHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSpeedLimitSpeedChooserHeader == null) {
        break missingId;
      }

      id = R.id.tv_report_speed_limit_speed_chooser_label_recommended;
      TextView tvReportSpeedLimitSpeedChooserLabelRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSpeedLimitSpeedChooserLabelRecommended == null) {
        break missingId;
      }

      id = R.id.tv_report_speed_limit_speed_chooser_label_restricted;
      TextView tvReportSpeedLimitSpeedChooserLabelRestricted = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSpeedLimitSpeedChooserLabelRestricted == null) {
        break missingId;
      }

      id = R.id.tv_report_speed_limit_speed_sign_header;
      TextView tvReportSpeedLimitSpeedSignHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvReportSpeedLimitSpeedSignHeader == null) {
        break missingId;
      }

      id = R.id.v_report_speed_limit_speed_chooser_content_background;
      View vReportSpeedLimitSpeedChooserContentBackground = ViewBindings.findChildViewById(rootView, id);
      if (vReportSpeedLimitSpeedChooserContentBackground == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the three optional views may still be
      // null here.
      return new FragmentReportSpeedLimitBinding((ConstraintLayout) rootView, binding_btn1,
          binding_btn2, binding_btn3, binding_btn4, btnReportSpeedLimitCancel,
          btnReportSpeedLimitDelete, btnReportSpeedLimitMinus, btnReportSpeedLimitPlus,
          clReportSpeedLimitSpeedChooserSignRecommended, clReportSpeedLimitSpeedChooserSignRestricted,
          glReportSpeedLimitCenter, glReportSpeedLimitMarginEnd, glReportSpeedLimitMarginStart,
          binding_inclReportSpeedLimitSignRecommendedZone,
          binding_inclReportSpeedLimitSignRestrictedZone, svReportSpeedLimitContent, binding_toolbar,
          tvReportSpeedLimitSpeedChooserHeader, tvReportSpeedLimitSpeedChooserLabelRecommended,
          tvReportSpeedLimitSpeedChooserLabelRestricted, tvReportSpeedLimitSpeedSignHeader,
          vReportSpeedLimitSpeedChooserContentBackground);
    }
    // Example: if btn_1 and btn_2 are found but btn_3 is not, id still equals R.id.btn_3, so the
    // message gives the full resource name for btn_3 in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a checked exception, so callers are not forced to catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
