/*
 * Gives typed access to the views of the fragment_promotional_card layout: a header image, title
 * and body text views, and a content container. inflate loads the layout and passes its root to
 * bind. bind resolves the four children in a fixed order and throws naming the first id that is
 * absent, so a returned binding has every field set. The root must be a LinearLayout.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentPromotionalCardBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as LinearLayout, which matches the cast applied in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPromotionalHeaderImage;

  @NonNull
  public final TextView tvPromotionalBody;

  @NonNull
  public final TextView tvPromotionalTitle;

  @NonNull
  public final LinearLayout vgPromotionalContent;

  private FragmentPromotionalCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivPromotionalHeaderImage, @NonNull TextView tvPromotionalBody,
      @NonNull TextView tvPromotionalTitle, @NonNull LinearLayout vgPromotionalContent) {
    this.rootView = rootView;
    this.ivPromotionalHeaderImage = ivPromotionalHeaderImage;
    this.tvPromotionalBody = tvPromotionalBody;
    this.tvPromotionalTitle = tvPromotionalTitle;
    this.vgPromotionalContent = vgPromotionalContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentPromotionalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the card's own root rather than
    // parent. Adding to the parent is a separate step below.
    View root = inflater.inflate(R.layout.fragment_promotional_card, parent, false);
    // Requires a non-null parent when true, because addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionalCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The order of the lookups decides which id is reported when several are missing. For example,
    // if both the title and the body are absent, the body's id is reported, because it is looked
    // up first.
    missingId: {
      id = R.id.iv_promotional_header_image;
      AppCompatImageView ivPromotionalHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionalHeaderImage == null) {
        break missingId;
      }

      id = R.id.tv_promotional_body;
      TextView tvPromotionalBody = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionalBody == null) {
        break missingId;
      }

      id = R.id.tv_promotional_title;
      TextView tvPromotionalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotionalTitle == null) {
        break missingId;
      }

      id = R.id.vg_promotional_content;
      LinearLayout vgPromotionalContent = ViewBindings.findChildViewById(rootView, id);
      if (vgPromotionalContent == null) {
        break missingId;
      }

      // All four children were found at this point. The root cast fails with ClassCastException
      // for any root type other than LinearLayout.
      return new FragmentPromotionalCardBinding((LinearLayout) rootView, ivPromotionalHeaderImage,
          tvPromotionalBody, tvPromotionalTitle, vgPromotionalContent);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
