/*
 * Gives typed access to the POI chooser layout: a close button, a list and a title. The inflate
 * overloads create the layout and pass its root to bind, which requires all three children, throws
 * naming the first one absent, and casts the root to ConstraintLayout.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentPoiChooserBinding {
   public final ImageButton ibReportingClose;

   private final ConstraintLayout rootView;

   public final RecyclerView rvReportingChooserPois;

   public final TextView tvReportingChooserTitle;

   private FragmentPoiChooserBinding(ConstraintLayout rootView, ImageButton ibReportingClose, RecyclerView rvReportingChooserPois, TextView tvReportingChooserTitle) {
      this.rootView = rootView;
      this.ibReportingClose = ibReportingClose;
      this.rvReportingChooserPois = rvReportingChooserPois;
      this.tvReportingChooserTitle = tvReportingChooserTitle;
   }


  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not applied when it is
   * inflated.
   */
  public static FragmentPoiChooserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached so the call returns the layout root itself; when
   * attachToParent is true it is added to parent afterwards, which requires parent to be non-null.
   */
  public static FragmentPoiChooserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_poi_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
   public static FragmentPoiChooserBinding bind(View view) {
      int id = R.id.ib_reporting_close;
      ImageButton ibReportingClose = (ImageButton) ViewBindings.findChildViewById(view, id);
      if (ibReportingClose != null) {
         id = R.id.rv_reporting_chooser_pois;
         RecyclerView rvReportingChooserPois = (RecyclerView) ViewBindings.findChildViewById(view, id);
         if (rvReportingChooserPois != null) {
            id = R.id.tv_reporting_chooser_title;
            TextView tvReportingChooserTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvReportingChooserTitle != null) {
               return new FragmentPoiChooserBinding((ConstraintLayout) view, ibReportingClose, rvReportingChooserPois, tvReportingChooserTitle);
            }
         }
      }

      // id names the lookup that failed, so the message points to the missing child.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }
}
