/*
 * Wraps one inflated season-info row, a RelativeLayout with a name text view and a value text
 * view, and exposes both as non-null final fields. Inflation always ends in bind, which checks the
 * two ids in turn and either constructs the wrapper or throws a NullPointerException naming the
 * missing id.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

/**
 * Instances of RowItemStatisticsSeasonInfoBinding contain references to views within a specific layout.
 * The Views belonging to the layout are made @NonNull, they can assume the views that have an ID will not be null.
 */
public final class RowItemStatisticsSeasonInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvStatisticsSeasonInfoName;

    @NonNull
    public final TextView tvStatisticsSeasonInfoValue;

    private RowItemStatisticsSeasonInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvStatisticsSeasonInfoName,
                                               @NonNull TextView tvStatisticsSeasonInfoValue) {
        this.rootView = rootView;
        this.tvStatisticsSeasonInfoName = tvStatisticsSeasonInfoName;
        this.tvStatisticsSeasonInfoValue = tvStatisticsSeasonInfoValue;
    }

    @NonNull
    public static RowItemStatisticsSeasonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemStatisticsSeasonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root get the parent's layout
        // params; addView below attaches it only on request, and then parent must not be null.
        View root = inflater.inflate(R.layout.row_item_statistics_season_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemStatisticsSeasonInfoBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the code after the labeled block reports whichever of the
        // two ids failed first, for example tvStatisticsSeasonInfoValue when only the name view is
        // present.
        int id;
        missingId: {
            id = R.id.tvStatisticsSeasonInfoName;
            TextView tvStatisticsSeasonInfoName = ViewBindings.findChildViewById(rootView, id);
            if (tvStatisticsSeasonInfoName == null) {
                break missingId;
            }

            id = R.id.tvStatisticsSeasonInfoValue;
            TextView tvStatisticsSeasonInfoValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStatisticsSeasonInfoValue == null) {
                break missingId;
            }

            // Casting assumes the layout's root is a RelativeLayout, matching the type getRoot
            // returns.
            return new RowItemStatisticsSeasonInfoBinding((RelativeLayout) rootView, tvStatisticsSeasonInfoName, tvStatisticsSeasonInfoValue);
        }
        // Only a break reaches here; a successful lookup returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
