/*
 * Binds the fragment_sign_up_to_access layout: three buttons, three guidelines, a scroll view, and
 * a text view, all required. inflate inflates the layout, attaches it to a parent if asked, and
 * passes the root to bind. bind looks up the eight children one by one in the order they are
 * written. It returns a binding only when every one is found, and otherwise throws a
 * NullPointerException naming the first absent id. Unlike the settings bindings, none of these
 * children is wrapped in a nested binding.
 */
package com.solnoria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solnoria.R;

public final class FragmentSignUpToAccessBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts its argument to ConstraintLayout after all lookups
     * pass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three Button fields are only located here, with no click listeners attached. Wiring them
     * is up to the holder of the binding.
     */
    @NonNull
    public final Button btnSignUpToAccessClose;

    @NonNull
    public final Button btnSignUpToAccessJoinClubSolnoria;

    @NonNull
    public final Button btnSignUpToAccessLoginNow;

    /**
     * Guidelines are invisible positioning helpers of ConstraintLayout. They are still required
     * fields, so removing one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline glSignUpToAccessEnd;

    @NonNull
    public final Guideline glSignUpToAccessStart;

    @NonNull
    public final Guideline glSignUpToAccessTop;

    /**
     * Scroll container for the screen's content, exposed so callers can reach it directly.
     */
    @NonNull
    public final ScrollView svSignUpToAccessContent;

    @NonNull
    public final TextView tvSignUpToAccessTermsAndPrivacy;

    /**
     * Private constructor: instances come only from bind, after each argument has been found
     * non-null.
     */
    private FragmentSignUpToAccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSignUpToAccessClose,
            @NonNull Button btnSignUpToAccessJoinClubSolnoria,
            @NonNull Button btnSignUpToAccessLoginNow, @NonNull Guideline glSignUpToAccessEnd,
            @NonNull Guideline glSignUpToAccessStart, @NonNull Guideline glSignUpToAccessTop,
            @NonNull ScrollView svSignUpToAccessContent,
            @NonNull TextView tvSignUpToAccessTermsAndPrivacy) {
        this.rootView = rootView;
        this.btnSignUpToAccessClose = btnSignUpToAccessClose;
        this.btnSignUpToAccessJoinClubSolnoria = btnSignUpToAccessJoinClubSolnoria;
        this.btnSignUpToAccessLoginNow = btnSignUpToAccessLoginNow;
        this.glSignUpToAccessEnd = glSignUpToAccessEnd;
        this.glSignUpToAccessStart = glSignUpToAccessStart;
        this.glSignUpToAccessTop = glSignUpToAccessTop;
        this.svSignUpToAccessContent = svSignUpToAccessContent;
        this.tvSignUpToAccessTermsAndPrivacy = tvSignUpToAccessTermsAndPrivacy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSignUpToAccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached and its layout_ attributes are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSignUpToAccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but not attaching gives the root LayoutParams for that parent
        // type. Attaching is left to the explicit step below.
        View root = inflater.inflate(R.layout.fragment_sign_up_to_access, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSignUpToAccessBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Every failed check breaks out to the throw with id set to the missing view's id. For
        // example, if only gl_sign_up_to_access_top is absent, the first five lookups succeed and
        // the sixth breaks out.
        missingId: {
            id = R.id.btn_sign_up_to_access_close;
            Button btnSignUpToAccessClose = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUpToAccessClose == null) {
                break missingId;
            }

            id = R.id.btn_sign_up_to_access_join_club_solnoria;
            Button btnSignUpToAccessJoinClubSolnoria = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUpToAccessJoinClubSolnoria == null) {
                break missingId;
            }

            id = R.id.btn_sign_up_to_access_login_now;
            Button btnSignUpToAccessLoginNow = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUpToAccessLoginNow == null) {
                break missingId;
            }

            // The guidelines are checked after the three buttons, so a missing button is reported
            // ahead of any missing guideline.
            id = R.id.gl_sign_up_to_access_end;
            Guideline glSignUpToAccessEnd = ViewBindings.findChildViewById(rootView, id);
            if (glSignUpToAccessEnd == null) {
                break missingId;
            }

            id = R.id.gl_sign_up_to_access_start;
            Guideline glSignUpToAccessStart = ViewBindings.findChildViewById(rootView, id);
            if (glSignUpToAccessStart == null) {
                break missingId;
            }

            id = R.id.gl_sign_up_to_access_top;
            Guideline glSignUpToAccessTop = ViewBindings.findChildViewById(rootView, id);
            if (glSignUpToAccessTop == null) {
                break missingId;
            }

            id = R.id.sv_sign_up_to_access_content;
            ScrollView svSignUpToAccessContent = ViewBindings.findChildViewById(rootView, id);
            if (svSignUpToAccessContent == null) {
                break missingId;
            }

            // Last lookup. If it passes, all eight required children exist and construction
            // follows.
            id = R.id.tv_sign_up_to_access_terms_and_privacy;
            TextView tvSignUpToAccessTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvSignUpToAccessTermsAndPrivacy == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. The argument order must
            // match the private constructor's parameter order, since several neighbouring
            // parameters share a type.
            return new FragmentSignUpToAccessBinding((ConstraintLayout) rootView,
                    btnSignUpToAccessClose, btnSignUpToAccessJoinClubSolnoria,
                    btnSignUpToAccessLoginNow, glSignUpToAccessEnd, glSignUpToAccessStart,
                    glSignUpToAccessTop, svSignUpToAccessContent, tvSignUpToAccessTermsAndPrivacy);
        }
        // getResourceName turns the int id into its package:type/entry name. In the earlier
        // example, the message ends in id/gl_sign_up_to_access_top.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning a partly built binding, so no caller ever sees a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
