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
import com.ixdalix.footballife.ui.incident.SubstitutionIncidentView;

/**
 * Holds the views of the row_item_incident_substitution layout, a substitution incident; the root
 * is a LinearLayout.
 */
public final class RowItemIncidentSubstitutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null: only bind creates instances, and only after this view was found.
   */
  @NonNull
  public final SubstitutionIncidentView sivRowSubstitutionIncident;

  private RowItemIncidentSubstitutionBinding(@NonNull LinearLayout rootView,
      @NonNull SubstitutionIncidentView sivRowSubstitutionIncident) {
    this.rootView = rootView;
    this.sivRowSubstitutionIncident = sivRowSubstitutionIncident;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemIncidentSubstitutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemIncidentSubstitutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_incident_substitution, parent, false);
    // For RecyclerView rows pass false; the list adds the row itself, and adding a view that
    // already has a parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemIncidentSubstitutionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sivRowSubstitutionIncident;
      // If two descendants share this id, the one under the earliest child of the root is
      // returned.
      SubstitutionIncidentView sivRowSubstitutionIncident = ViewBindings.findChildViewById(rootView, id);
      if (sivRowSubstitutionIncident == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemIncidentSubstitutionBinding((LinearLayout) rootView,
          sivRowSubstitutionIncident);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that drops this view fails when bound, not at
    // first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
