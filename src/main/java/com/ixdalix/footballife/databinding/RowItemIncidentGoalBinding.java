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
import com.ixdalix.footballife.ui.incident.GoalIncidentView;

/**
 * Holds the views of the row_item_incident_goal layout, a goal incident; the root is a
 * LinearLayout.
 */
public final class RowItemIncidentGoalBinding implements ViewBinding {
  /**
   * The root as a LinearLayout, the type the cast in bind checks; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoalIncidentView givRowGoalIncident;

  private RowItemIncidentGoalBinding(@NonNull LinearLayout rootView,
      @NonNull GoalIncidentView givRowGoalIncident) {
    this.rootView = rootView;
    this.givRowGoalIncident = givRowGoalIncident;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemIncidentGoalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied.
    return inflate(inflater, null, false);
  }

  /**
   * Given a parent, the root's layout_ attributes take effect whether or not it is attached.
   */
  @NonNull
  public static RowItemIncidentGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_incident_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemIncidentGoalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup covers the views beneath the root, not the root.
      id = R.id.givRowGoalIncident;
      GoalIncidentView givRowGoalIncident = ViewBindings.findChildViewById(rootView, id);
      if (givRowGoalIncident == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemIncidentGoalBinding((LinearLayout) rootView, givRowGoalIncident);
    }
    // Gives e.g. "com.ixdalix.footballife:id/givRowGoalIncident" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
