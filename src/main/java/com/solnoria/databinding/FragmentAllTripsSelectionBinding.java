/*
 * Binds the views of the all-trips selection layout into typed fields. inflate builds the view
 * tree and hands its root to bind. bind looks up a list view and a nested toolbar by ID, and fails
 * with the resource name of the first one it cannot find. Callers then read the public fields and
 * place getRoot() on screen.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solnoria.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAllTripsSelectionBinding {
  private final ConstraintLayout rootView;

  public final ListView allTripsSelectionListview;

  public final ToolbarNewSingleTripInfoBinding allTripsSelectionToolbar;

  private FragmentAllTripsSelectionBinding(ConstraintLayout rootView,
      ListView allTripsSelectionListview,
      ToolbarNewSingleTripInfoBinding allTripsSelectionToolbar) {
    this.rootView = rootView;
    this.allTripsSelectionListview = allTripsSelectionListview;
    this.allTripsSelectionToolbar = allTripsSelectionToolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAllTripsSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the inflater never attaches; attaching is done by hand
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_trips_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAllTripsSelectionBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view, which the lines after the block report.
    missingId: {
      id = R.id.all_trips_selection_listview;
      ListView allTripsSelectionListview = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (allTripsSelectionListview == null) {
        break missingId;
      }

      id = R.id.all_trips_selection_toolbar;
      View allTripsSelectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (allTripsSelectionToolbar == null) {
        break missingId;
      }
      ToolbarNewSingleTripInfoBinding binding_allTripsSelectionToolbar = ToolbarNewSingleTripInfoBinding.bind(allTripsSelectionToolbar);

      return new FragmentAllTripsSelectionBinding((ConstraintLayout) rootView, allTripsSelectionListview, binding_allTripsSelectionToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
