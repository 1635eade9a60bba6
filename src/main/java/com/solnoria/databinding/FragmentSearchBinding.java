/*
 * Binds the search screen layout, whose root ConstraintLayout doubles as the fragmentSearch field.
 * inflate produces the root and bind casts it first, then requires the empty-status text, spinner,
 * list and search view in that order, throwing with the ID of the first one missing.
 */
package com.solnoria.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchBinding {
   public final TextView searchEmptyStatusTextView;

   /**
    * Same object as rootView; bind passes the cast root for both.
    */
   public final ConstraintLayout fragmentSearch;

   private final ConstraintLayout rootView;

   public final RecyclerView searchRecyclerview;

   public final SearchView searchView;

   public final ProgressBar searchLoadingSpinner;

   private FragmentSearchBinding(ConstraintLayout rootView, ConstraintLayout fragmentSearch, TextView searchEmptyStatusTextView, ProgressBar searchLoadingSpinner, RecyclerView searchRecyclerview, SearchView searchView) {
      this.rootView = rootView;
      this.fragmentSearch = fragmentSearch;
      this.searchEmptyStatusTextView = searchEmptyStatusTextView;
      this.searchLoadingSpinner = searchLoadingSpinner;
      this.searchRecyclerview = searchRecyclerview;
      this.searchView = searchView;
   }


  public static FragmentSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches to parent only after inflation; a true attachToParent with a null parent fails at
   * addView.
   */
  public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
   public static FragmentSearchBinding bind(View view) {
      // The root layout itself is the fragment_search view.
      ConstraintLayout fragmentSearch = (ConstraintLayout) view;
      // The cast above runs before any lookup, so a root of another type throws ClassCastException
      // even if every child exists.
      int id = R.id.search_empty_status_text_view;
      TextView searchEmptyStatusTextView = (TextView) ViewBindings.findChildViewById(view, id);
      if (searchEmptyStatusTextView != null) {
         id = R.id.search_loading_spinner;
         ProgressBar searchLoadingSpinner = (ProgressBar) ViewBindings.findChildViewById(view, id);
         if (searchLoadingSpinner != null) {
            id = R.id.search_recyclerview;
            RecyclerView searchRecyclerview = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (searchRecyclerview != null) {
               id = R.id.search_view;
               SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, id);
               if (searchView != null) {
                  return new FragmentSearchBinding(fragmentSearch, fragmentSearch, searchEmptyStatusTextView, searchLoadingSpinner, searchRecyclerview, searchView);
               }
            }
         }
      }

      // id holds the last required ID tried, so the message names the child that stopped the
      // chain.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /**
    * Returns the root cast in bind, identical to fragmentSearch.
    */
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
