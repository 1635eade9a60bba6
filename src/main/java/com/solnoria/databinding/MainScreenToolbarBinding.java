/*
 * Binds a toolbar layout whose root is itself the Toolbar, holding a back button, a menu button
 * and a title text view. The inflate overloads end in bind, which finds the two buttons and the
 * title by id inside the root and reuses the root for the toolbar field. The first child it cannot
 * find ends binding with a NullPointerException naming that id. Once built, the binding hands out
 * the same views for as long as it lives.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class MainScreenToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageButton imageViewBackButton;

  @NonNull
  public final AppCompatImageButton imageViewButtonMenu;

  /**
   * Always the same object as rootView, since bind takes it from the root instead of looking it
   * up.
   */
  @NonNull
  public final Toolbar mapToolbar;

  @NonNull
  public final TextView mapToolbarSolnoriaTitle;

  private MainScreenToolbarBinding(@NonNull Toolbar rootView,
      @NonNull AppCompatImageButton imageViewBackButton,
      @NonNull AppCompatImageButton imageViewButtonMenu, @NonNull Toolbar mapToolbar,
      @NonNull TextView mapToolbarSolnoriaTitle) {
    this.rootView = rootView;
    this.imageViewBackButton = imageViewBackButton;
    this.imageViewButtonMenu = imageViewButtonMenu;
    this.mapToolbar = mapToolbar;
    this.mapToolbarSolnoriaTitle = mapToolbarSolnoriaTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the Toolbar itself is returned and bound; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.main_screen_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still naming the view that was missing; lookups run back
    // button, menu button, then title, so only the first missing one is reported.
    missingId: {
      id = R.id.image_view_back_button;
      // A view under this id that is not an AppCompatImageButton throws ClassCastException at this
      // assignment.
      AppCompatImageButton imageViewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBackButton == null) {
        break missingId;
      }

      id = R.id.image_view_button_menu;
      AppCompatImageButton imageViewButtonMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewButtonMenu == null) {
        break missingId;
      }

      // Taken from the root because the child lookup searches inside the root, not the root
      // itself; this cast throws ClassCastException if the layout's root is not a Toolbar, even
      // when both buttons were found.
      Toolbar mapToolbar = (Toolbar) rootView;

      id = R.id.map_toolbar_solnoria_title;
      TextView mapToolbarSolnoriaTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapToolbarSolnoriaTitle == null) {
        break missingId;
      }

      return new MainScreenToolbarBinding((Toolbar) rootView, imageViewBackButton,
          imageViewButtonMenu, mapToolbar, mapToolbarSolnoriaTitle);
    }
    // For a missing title the message reads "Missing required view with ID:
    // package:id/map_toolbar_solnoria_title", in the "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
