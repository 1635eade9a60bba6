/*
 * Exposes the views of view_news_description as fields: a ScrollView root holding a top icon,
 * title and body text, and a read-more text view. Both inflate overloads hand the new tree to
 * bind, which can also wrap a view inflated elsewhere. bind checks all four children before
 * constructing, and if one is missing it throws naming the first missing id.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ViewNewsDescriptionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot(), whose return type is narrowed to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView ivTopIcon;

  @NonNull
  public final TextView tvNewsDescriptionBody;

  @NonNull
  public final TextView tvNewsDescriptionTitle;

  @NonNull
  public final TextView tvNewsReadMore;

  private ViewNewsDescriptionBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView ivTopIcon, @NonNull TextView tvNewsDescriptionBody,
      @NonNull TextView tvNewsDescriptionTitle, @NonNull TextView tvNewsReadMore) {
    this.rootView = rootView;
    this.ivTopIcon = ivTopIcon;
    this.tvNewsDescriptionBody = tvNewsDescriptionBody;
    this.tvNewsDescriptionTitle = tvNewsDescriptionTitle;
    this.tvNewsReadMore = tvNewsReadMore;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true needs a non-null parent. The view is added after inflation so the
    // binding still wraps the inflated ScrollView rather than the parent.
    View root = inflater.inflate(R.layout.view_news_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      id = R.id.iv_top_icon;
      AppCompatImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.tv_news_description_body;
      TextView tvNewsDescriptionBody = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDescriptionBody == null) {
        break missingId;
      }

      id = R.id.tv_news_description_title;
      TextView tvNewsDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_news_readMore;
      TextView tvNewsReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsReadMore == null) {
        break missingId;
      }

      // The root cast to ScrollView is unchecked, so a different root type fails here with
      // ClassCastException even when all four children exist.
      return new ViewNewsDescriptionBinding((ScrollView) rootView, ivTopIcon,
          tvNewsDescriptionBody, tvNewsDescriptionTitle, tvNewsReadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout lacking tv_news_description_body, the message is the prefix above followed by
    // that id's full resource name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
