/*
 * Wraps the vertical_title_and_text_section_list_item layout: a FrameLayout root with a chevron
 * image, an inner LinearLayoutCompat, and title and text views. inflate creates the tree and
 * passes it to bind, which looks up the four children in field order. It builds the binding only
 * when all four are found; otherwise it throws, naming the first missing id.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class VerticalTitleAndTextSectionListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView chevronIv;

  /**
   * Despite its name this is a child found by id root_ll, not the view getRoot returns; the actual
   * root is the FrameLayout.
   */
  @NonNull
  public final LinearLayoutCompat rootLl;

  /**
   * Typed AppCompatTextView while titleTv is a plain TextView, so the layout must place an
   * AppCompatTextView or subclass under text_tv.
   */
  @NonNull
  public final AppCompatTextView textTv;

  @NonNull
  public final TextView titleTv;

  private VerticalTitleAndTextSectionListItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView chevronIv, @NonNull LinearLayoutCompat rootLl,
      @NonNull AppCompatTextView textTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.chevronIv = chevronIv;
    this.rootLl = rootLl;
    this.textTv = textTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalTitleAndTextSectionListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalTitleAndTextSectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; the method attaches it itself below when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vertical_title_and_text_section_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalTitleAndTextSectionListItemBinding bind(@NonNull View rootView) {
    // Breaks to the error path with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run chevron, inner layout, text, then title; with text_tv and title_tv both
      // missing, the error names text_tv.
      id = R.id.chevron_iv;
      AppCompatImageView chevronIv = ViewBindings.findChildViewById(rootView, id);
      if (chevronIv == null) {
        break missingId;
      }

      id = R.id.root_ll;
      LinearLayoutCompat rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.text_tv;
      // A view of another type under text_tv throws ClassCastException on this assignment instead
      // of reaching the error message.
      AppCompatTextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed and throws
      // ClassCastException for other root types.
      return new VerticalTitleAndTextSectionListItemBinding((FrameLayout) rootView, chevronIv,
          rootLl, textTv, titleTv);
    }
    // getResourceName expands the id of the failed lookup into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
