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
import com.ixdalix.footballife.ui.incident.PeriodIncidentView;

/**
 * Holds the views of the row_item_incident_period layout, a period marker; the root is a
 * LinearLayout.
 */
public final class RowItemIncidentPeriodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PeriodIncidentView pivRowInjuryPeriodIncident;

  private RowItemIncidentPeriodBinding(@NonNull LinearLayout rootView,
      @NonNull PeriodIncidentView pivRowInjuryPeriodIncident) {
    this.rootView = rootView;
    this.pivRowInjuryPeriodIncident = pivRowInjuryPeriodIncident;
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
  public static RowItemIncidentPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemIncidentPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_incident_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the row is attached, so a missing view throws with the row already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static RowItemIncidentPeriodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.pivRowInjuryPeriodIncident;
      // The lookup searches below the root, never the root itself, and returns null if the root is
      // not a ViewGroup, which then reads as this id missing.
      PeriodIncidentView pivRowInjuryPeriodIncident = ViewBindings.findChildViewById(rootView, id);
      if (pivRowInjuryPeriodIncident == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemIncidentPeriodBinding((LinearLayout) rootView, pivRowInjuryPeriodIncident);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
