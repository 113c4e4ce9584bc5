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
import com.ixdalix.footballife.ui.incident.VarDecisionIncidentView;

/**
 * Holds the views of the row_item_incident_var_decision layout, a VAR decision; the root is a
 * LinearLayout.
 */
public final class RowItemIncidentVarDecisionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VarDecisionIncidentView vdivRowVarDecisionIncident;

  private RowItemIncidentVarDecisionBinding(@NonNull LinearLayout rootView,
      @NonNull VarDecisionIncidentView vdivRowVarDecisionIncident) {
    this.rootView = rootView;
    this.vdivRowVarDecisionIncident = vdivRowVarDecisionIncident;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater builds no LayoutParams, so the root's layout_width and
   * layout_height are ignored.
   */
  @NonNull
  public static RowItemIncidentVarDecisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemIncidentVarDecisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_incident_var_decision, parent, false);
    // For RecyclerView rows pass false; the list adds the row itself, and adding a view that
    // already has a parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemIncidentVarDecisionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vdivRowVarDecisionIncident;
      // The lookup searches below the root, never the root itself, and returns null if the root is
      // not a ViewGroup, which then reads as this id missing.
      VarDecisionIncidentView vdivRowVarDecisionIncident = ViewBindings.findChildViewById(rootView, id);
      if (vdivRowVarDecisionIncident == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemIncidentVarDecisionBinding((LinearLayout) rootView,
          vdivRowVarDecisionIncident);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
