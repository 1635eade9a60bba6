/*
 * Binds a layout whose root is itself a FragmentContainerView, so bind performs no child lookup
 * and both fields refer to the same view.
 */
package com.solnoria.databinding;

import com.solnoria.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import androidx.fragment.app.FragmentContainerView;


public final class FragmentReportingFlowHostBinding {
   public final FragmentContainerView flowContainer;

   private final FragmentContainerView rootView;

   private FragmentReportingFlowHostBinding(FragmentContainerView rootView, FragmentContainerView flowContainer) {
      this.rootView = rootView;
      // flowContainer and rootView end up as the same object, because bind passes the container
      // for both.
      this.flowContainer = flowContainer;
   }

  public FragmentContainerView getRoot() {
    return rootView;
  }

  public static FragmentReportingFlowHostBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentReportingFlowHostBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reporting_flow_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

   /**
    * A null root gets a NullPointerException with the message rootView; a root of another class
    * fails the cast with ClassCastException.
    */
   public static FragmentReportingFlowHostBinding bind(View view) {
      if (view == null) {
         throw new NullPointerException("rootView");
      } else {
         FragmentContainerView container = (FragmentContainerView) view;
         return new FragmentReportingFlowHostBinding(container, container);
      }
   }
}
