/*
 * Wraps one inflated user-reaction row, whose root is a LinearLayout, and exposes its single
 * UserReactionView child as a non-null field. Both inflate overloads end in bind, which checks for
 * that child by id and returns the wrapper or throws, so callers either receive a fully populated
 * instance or an exception.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.UserReactionView;

/**
 * Instances of RowItemUserReactionBinding contain references to views within a specific layout.
 * The Views belonging to the layout are made @NonNull, they can assume the views that have an ID will not be null.
 */
public final class RowItemUserReactionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final UserReactionView urvUserReaction;

    private RowItemUserReactionBinding(@NonNull LinearLayout rootView, @NonNull UserReactionView urvUserReaction) {
        this.rootView = rootView;
        this.urvUserReaction = urvUserReaction;
    }

    @NonNull
    public static RowItemUserReactionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemUserReactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching yields layout params for the root;
        // addView attaches it afterwards on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.row_item_user_reaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemUserReactionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The only required child, so any failure reports urvUserReaction.
            id = R.id.urvUserReaction;
            UserReactionView urvUserReaction = ViewBindings.findChildViewById(rootView, id);
            if (urvUserReaction == null) {
                break missingId;
            }

            // Cast to LinearLayout to match getRoot; a different root type throws
            // ClassCastException here.
            return new RowItemUserReactionBinding((LinearLayout) rootView, urvUserReaction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
