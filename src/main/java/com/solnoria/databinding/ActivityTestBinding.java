/*
 * Holds typed references to the views of the activity_test layout. inflate builds the layout and
 * passes it to bind, which looks up the one required button; if the button is absent, bind throws
 * a NullPointerException naming its resource.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTestTestButton;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnTestTestButton) {
    this.rootView = rootView;
    this.btnTestTestButton = btnTestTestButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. Attaching
    // is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view jump to the shared error path while id still holds the
    // id of the view that was not found.
    missingId: {
      id = R.id.btn_test_testButton;
      Button btnTestTestButton = ViewBindings.findChildViewById(rootView, id);
      if (btnTestTestButton == null) {
        break missingId;
      }

      return new ActivityTestBinding((ConstraintLayout) rootView, btnTestTestButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
