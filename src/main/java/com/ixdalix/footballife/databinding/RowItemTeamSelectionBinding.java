/*
 * Wraps one inflated team-selection row, whose root is a LinearLayout, and exposes its single
 * TeamSelectionView child. Both inflate overloads end in bind, which looks up that child by id and
 * either wraps it or throws with the resource name of the missing id.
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
import com.ixdalix.footballife.ui.TeamSelectionView;

/**
 * Instances of RowItemTeamSelectionBinding contain references to views within a specific layout.
 * The Views belonging to the layout are made @NonNull, they can assume the views that have an ID will not be null.
 */
public final class RowItemTeamSelectionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TeamSelectionView tsvRowTeam;

    private RowItemTeamSelectionBinding(@NonNull LinearLayout rootView, @NonNull TeamSelectionView tsvRowTeam) {
        this.rootView = rootView;
        this.tsvRowTeam = tsvRowTeam;
    }

    @NonNull
    public static RowItemTeamSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemTeamSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params during inflation, but the root is added to it only
        // when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.row_item_team_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemTeamSelectionBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With only one required child, a failure here always names tsvRowTeam in the
            // exception.
            id = R.id.tsvRowTeam;
            TeamSelectionView tsvRowTeam = ViewBindings.findChildViewById(rootView, id);
            if (tsvRowTeam == null) {
                break missingId;
            }

            // Cast to LinearLayout because getRoot promises that type; a root of another type
            // throws ClassCastException here.
            return new RowItemTeamSelectionBinding((LinearLayout) rootView, tsvRowTeam);
        }
        // getResourceName gives the package:type/entry form of the id, making the message readable
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
