/*
 * Wraps one inflated player-statistics row, a RelativeLayout holding one image view and three text
 * views, and exposes those views as non-null fields. Both inflate overloads load the same layout
 * and pass the result to bind. Bind looks up each child by id and either builds the wrapper or
 * throws, naming the id it could not find. After construction the fields are final, so callers
 * read them and getRoot without looking anything up again.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

/**
 * Instances of RowItemStatisticsPlayerBinding contain references to views within a specific layout.
 * The Views belonging to the layout are made @NonNull, they can assume the views that have an ID will not be null.
 */
public final class RowItemStatisticsPlayerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView tvStatisticsPlayerImage;

    @NonNull
    public final TextView tvStatisticsPlayerName;

    @NonNull
    public final TextView tvStatisticsPlayerTeamName;

    @NonNull
    public final TextView tvStatisticsPlayerValue;

    private RowItemStatisticsPlayerBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView tvStatisticsPlayerImage,
                                           @NonNull TextView tvStatisticsPlayerName, @NonNull TextView tvStatisticsPlayerTeamName, @NonNull TextView tvStatisticsPlayerValue) {
        this.rootView = rootView;
        this.tvStatisticsPlayerImage = tvStatisticsPlayerImage;
        this.tvStatisticsPlayerName = tvStatisticsPlayerName;
        this.tvStatisticsPlayerTeamName = tvStatisticsPlayerTeamName;
        this.tvStatisticsPlayerValue = tvStatisticsPlayerValue;
    }

    @NonNull
    public static RowItemStatisticsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemStatisticsPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed even when not attaching so the inflater can build layout params for
        // the root from it; attachment happens separately below. If attachToParent is true, parent
        // must be non-null or addView fails.
        View root = inflater.inflate(R.layout.row_item_statistics_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemStatisticsPlayerBinding bind(@NonNull View rootView) {
        // Holds the id currently being checked, so after any break it still names the view that
        // was missing, which the message after the block relies on.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first gap. If both the name and value
            // views were absent, the message would name only tvStatisticsPlayerName.
            id = R.id.tvStatisticsPlayerImage;
            AppCompatImageView tvStatisticsPlayerImage = ViewBindings.findChildViewById(rootView, id);
            if (tvStatisticsPlayerImage == null) {
                break missingId;
            }

            id = R.id.tvStatisticsPlayerName;
            TextView tvStatisticsPlayerName = ViewBindings.findChildViewById(rootView, id);
            if (tvStatisticsPlayerName == null) {
                break missingId;
            }

            id = R.id.tvStatisticsPlayerTeamName;
            TextView tvStatisticsPlayerTeamName = ViewBindings.findChildViewById(rootView, id);
            if (tvStatisticsPlayerTeamName == null) {
                break missingId;
            }

            id = R.id.tvStatisticsPlayerValue;
            TextView tvStatisticsPlayerValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStatisticsPlayerValue == null) {
                break missingId;
            }

            // The cast requires the row's root to be a RelativeLayout; any other root type fails
            // here with a ClassCastException instead of the missing-view exception.
            return new RowItemStatisticsPlayerBinding((RelativeLayout) rootView, tvStatisticsPlayerImage, tvStatisticsPlayerName,
                    tvStatisticsPlayerTeamName, tvStatisticsPlayerValue);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
