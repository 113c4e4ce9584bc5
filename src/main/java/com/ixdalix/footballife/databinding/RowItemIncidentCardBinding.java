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
import com.ixdalix.footballife.ui.incident.CardIncidentView;

/**
 * Holds the views of the row_item_incident_card layout, a card incident; the root is a
 * LinearLayout.
 */
public final class RowItemIncidentCardBinding implements ViewBinding {
  /**
   * The root, typed as the LinearLayout that the cast in bind requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardIncidentView civRowCardIncident;

  private RowItemIncidentCardBinding(@NonNull LinearLayout rootView,
      @NonNull CardIncidentView civRowCardIncident) {
    this.rootView = rootView;
    this.civRowCardIncident = civRowCardIncident;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemIncidentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent here, so the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * A parent passed here resolves the root's layout_ attributes, attached or not.
   */
  @NonNull
  public static RowItemIncidentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_incident_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemIncidentCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Searched only in the views below the root, not on the root itself.
      id = R.id.civRowCardIncident;
      CardIncidentView civRowCardIncident = ViewBindings.findChildViewById(rootView, id);
      if (civRowCardIncident == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemIncidentCardBinding((LinearLayout) rootView, civRowCardIncident);
    }
    // Resolves to a name such as "com.ixdalix.footballife:id/civRowCardIncident" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
