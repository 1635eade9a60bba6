/*
 * Binds the fragment_news layout's Button, DotsIndicator, title TextView, divider View and
 * ViewPager2 to non-null fields. The inflate methods create the tree and delegate to bind. bind
 * checks the five ids in a fixed order and returns a binding only if all are present. The first
 * absent id aborts with a NullPointerException that names its resource.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solnoria.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FragmentNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView newsTitleTv;

  @NonNull
  public final View vNewsDivider;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentNewsBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionBtn,
      @NonNull DotsIndicator dotsIndicator, @NonNull TextView newsTitleTv,
      @NonNull View vNewsDivider, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.dotsIndicator = dotsIndicator;
    this.newsTitleTv = newsTitleTv;
    this.vNewsDivider = vNewsDivider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.fragment_news, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the value at a break is the first id that was not found.
    int id;
    missingId: {
      id = R.id.actionBtn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      // The DotsIndicator comes from an external library but is looked up like any other child.
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.newsTitleTv;
      TextView newsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (newsTitleTv == null) {
        break missingId;
      }

      id = R.id.v_news_divider;
      View vNewsDivider = ViewBindings.findChildViewById(rootView, id);
      if (vNewsDivider == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Example: if only viewPager is missing, the four views already found are dropped, id equals
      // R.id.viewPager, and the throw below names it.
      return new FragmentNewsBinding((ConstraintLayout) rootView, actionBtn, dotsIndicator,
          newsTitleTv, vNewsDivider, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
