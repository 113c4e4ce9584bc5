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
import com.ixdalix.footballife.ui.incident.EventIncidentContainerView;

/**
 * Holds the views of the row_item_event_incident_container layout, one incident group; the root is
 * a LinearLayout.
 */
public final class RowItemEventIncidentContainerBinding implements ViewBinding {
  /**
   * getRoot hands out this field, typed as the LinearLayout that bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventIncidentContainerView eicdRowEventIncidentContainer;

  private RowItemEventIncidentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull EventIncidentContainerView eicdRowEventIncidentContainer) {
    this.rootView = rootView;
    this.eicdRowEventIncidentContainer = eicdRowEventIncidentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemEventIncidentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  /**
   * A given parent resolves the root's layout_ attributes even when it is not attached to.
   */
  @NonNull
  public static RowItemEventIncidentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_event_incident_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemEventIncidentContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only views below the root are searched, not the root itself.
      id = R.id.eicdRowEventIncidentContainer;
      EventIncidentContainerView eicdRowEventIncidentContainer = ViewBindings.findChildViewById(rootView, id);
      if (eicdRowEventIncidentContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemEventIncidentContainerBinding((LinearLayout) rootView,
          eicdRowEventIncidentContainer);
    }
    // The full resource name, e.g. "com.ixdalix.footballife:id/eicdRowEventIncidentContainer",
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
