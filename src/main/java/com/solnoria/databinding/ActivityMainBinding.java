/*
 * Ties the main activity layout's views to typed fields: bind looks up a compose view, a bottom
 * navigation bar and a fragment container under an already inflated root, in that order, and
 * returns an immutable holder. The first child not found ends the search with a
 * NullPointerException naming its resource.
 */
package com.solnoria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solnoria.R;

import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding {
    @NonNull
    public final ComposeView activityMainComposeView;
    @NonNull
    public final BottomNavigationView bottomNavView;
    @NonNull
    public final FragmentContainerView navHostFragmentMain;
    /**
     * bind passes the same object for this field and rootView, so the two always refer to one
     * layout.
     */
    @NonNull
    private final ConstraintLayout rootView_;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Private, so bind is the only way to build one; it stores what it is given and checks nothing
     * itself.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView_, @NonNull ComposeView activityMainComposeView, @NonNull BottomNavigationView bottomNavView, @NonNull FragmentContainerView navHostFragmentMain, @NonNull ConstraintLayout rootView) {
        this.rootView_ = rootView_;
        this.activityMainComposeView = activityMainComposeView;
        this.bottomNavView = bottomNavView;
        this.navHostFragmentMain = navHostFragmentMain;
        this.rootView = rootView;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id = R.id.activity_main_compose_view;
        ComposeView activityMainComposeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
        if (activityMainComposeView != null) {
            id = R.id.bottom_nav_view;
            BottomNavigationView bottomNavView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (bottomNavView != null) {
                id = R.id.nav_host_fragment_main;
                FragmentContainerView navHostFragmentMain = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
                if (navHostFragmentMain != null) {
                    // The cast runs only once all three children are found, and throws
                    // ClassCastException if the root is not a ConstraintLayout.
                    ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                    return new ActivityMainBinding(rootView2, activityMainComposeView, bottomNavView, navHostFragmentMain, rootView2);
                }
            }
        }
        // id is set before each lookup, so here it holds the ID of the first view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
