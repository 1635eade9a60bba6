/*
 * Binds the component_poi_banner layout: inflate builds the tree and hands it to bind, which finds
 * the content child and leaves that child's own lookups to ComponentPoiBannerContentBinding.bind.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.solnoria.R;
import androidx.viewbinding.ViewBindings;

public final class ComponentPoiBannerBinding {
    @NonNull
    public final ComponentPoiBannerContentBinding content;
    @NonNull
    private final ConstraintLayout rootView;

    private ComponentPoiBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ComponentPoiBannerContentBinding content) {
        this.rootView = rootView;
        this.content = content;
    }

    @NonNull
    public static ComponentPoiBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root rather than parent, while a
        // non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.component_poi_banner, parent, false);
        // The view is attached before bind runs, so a bind failure leaves it in parent; a null
        // parent with this flag true throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return ComponentPoiBannerBinding.bind(root);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentPoiBannerBinding bind(@NonNull View rootView) {
        int id = R.id.content;
        View content = ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            // A failure inside the nested bind escapes from there with its own message, not the
            // one thrown below.
            ComponentPoiBannerContentBinding b = ComponentPoiBannerContentBinding.bind(content);
            return new ComponentPoiBannerBinding((ConstraintLayout) rootView, b);
        }
        // id still holds R.id.content, the only ID this binding looks up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
