/*
 * Holds typed references to the views of the home-screen selection layout: a continue button, the
 * root RelativeLayout and seven image views. inflate builds the tree from the layout resource and
 * passes its root to bind. bind looks up each required child by ID in turn and either builds the
 * binding or throws, naming the first ID it could not find. None of its views are optional, and
 * none are nested bindings.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentSelectHomeScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final AppCompatImageView imageViewBlackScreen;

  @NonNull
  public final AppCompatImageView imageViewBlackScreenExample;

  @NonNull
  public final AppCompatImageView imageViewMapScreen;

  @NonNull
  public final AppCompatImageView imageViewMapScreenExample;

  @NonNull
  public final AppCompatImageView solnoriaLogo;

  @NonNull
  public final AppCompatImageView selectedBlack;

  @NonNull
  public final AppCompatImageView selectedMap;

  /**
   * The same object as the root view: bind casts rootView to RelativeLayout and passes it both as
   * rootView and here, so this field and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout viewGroup;

  private FragmentSelectHomeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonContinue, @NonNull AppCompatImageView imageViewBlackScreen,
      @NonNull AppCompatImageView imageViewBlackScreenExample,
      @NonNull AppCompatImageView imageViewMapScreen,
      @NonNull AppCompatImageView imageViewMapScreenExample, @NonNull AppCompatImageView solnoriaLogo,
      @NonNull AppCompatImageView selectedBlack, @NonNull AppCompatImageView selectedMap,
      @NonNull RelativeLayout viewGroup) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.imageViewBlackScreen = imageViewBlackScreen;
    this.imageViewBlackScreenExample = imageViewBlackScreenExample;
    this.imageViewMapScreen = imageViewMapScreen;
    this.imageViewMapScreenExample = imageViewMapScreenExample;
    this.solnoriaLogo = solnoriaLogo;
    this.selectedBlack = selectedBlack;
    this.selectedMap = selectedMap;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is done by addView below, and
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_select_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every one of the eight child IDs must be present and the passed view must be a RelativeLayout,
   * else this throws rather than returning a partial binding.
   */
  @NonNull
  public static FragmentSelectHomeScreenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still naming the view it was searching for.
    missingId: {
      id = R.id.button_continue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.image_view_black_screen;
      AppCompatImageView imageViewBlackScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlackScreen == null) {
        break missingId;
      }

      id = R.id.image_view_black_screen_example;
      AppCompatImageView imageViewBlackScreenExample = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBlackScreenExample == null) {
        break missingId;
      }

      id = R.id.image_view_map_screen;
      AppCompatImageView imageViewMapScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMapScreen == null) {
        break missingId;
      }

      id = R.id.image_view_map_screen_example;
      AppCompatImageView imageViewMapScreenExample = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMapScreenExample == null) {
        break missingId;
      }

      id = R.id.solnoria_logo;
      AppCompatImageView solnoriaLogo = ViewBindings.findChildViewById(rootView, id);
      if (solnoriaLogo == null) {
        break missingId;
      }

      id = R.id.selected_black;
      AppCompatImageView selectedBlack = ViewBindings.findChildViewById(rootView, id);
      if (selectedBlack == null) {
        break missingId;
      }

      id = R.id.selected_map;
      AppCompatImageView selectedMap = ViewBindings.findChildViewById(rootView, id);
      if (selectedMap == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself; the cast throws
      // ClassCastException if the root is another layout type.
      RelativeLayout viewGroup = (RelativeLayout) rootView;

      return new FragmentSelectHomeScreenBinding((RelativeLayout) rootView, buttonContinue,
          imageViewBlackScreen, imageViewBlackScreenExample, imageViewMapScreen,
          imageViewMapScreenExample, solnoriaLogo, selectedBlack, selectedMap, viewGroup);
    }
    // Example: if the continue button and both black-screen images are found but
    // image_view_map_screen is not, id holds R.id.image_view_map_screen and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
