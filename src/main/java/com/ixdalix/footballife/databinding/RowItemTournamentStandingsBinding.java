/*
 * Wraps one inflated tournament-standings row, a RelativeLayout holding a single
 * TournamentStandingsView, and exposes that view as a non-null final field. The one-argument
 * inflate delegates to the three-argument one with no parent, which inflates, optionally attaches
 * and then calls bind. Bind either returns the wrapper or throws naming the missing id, so a
 * returned instance never holds a null view.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.TournamentStandingsView;

/**
 * Instances of RowItemTournamentStandingsBinding contain references to views within a specific layout.
 * The Views belonging to the layout are made @NonNull, they can assume the views that have an ID will not be null.
 */
public final class RowItemTournamentStandingsBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TournamentStandingsView tsvTournamentStandings;

    /**
     * Private so instances come only from bind, after its null check has passed.
     */
    private RowItemTournamentStandingsBinding(@NonNull RelativeLayout rootView,
                                              @NonNull TournamentStandingsView tsvTournamentStandings) {
        this.rootView = rootView;
        this.tsvTournamentStandings = tsvTournamentStandings;
    }

    @NonNull
    public static RowItemTournamentStandingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemTournamentStandingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Passing the parent lets the inflater compute layout params for the root; attaching is
        // left to the explicit addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.row_item_tournament_standings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemTournamentStandingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is recorded before the lookup so the code after the labeled block can name it
            // if the view is absent.
            id = R.id.tsvTournamentStandings;
            TournamentStandingsView tsvTournamentStandings = ViewBindings.findChildViewById(rootView, id);
            if (tsvTournamentStandings == null) {
                break missingId;
            }

            // Requires the layout's root to be a RelativeLayout, the type getRoot returns.
            return new RowItemTournamentStandingsBinding((RelativeLayout) rootView, tsvTournamentStandings);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
