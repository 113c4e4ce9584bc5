/*
 * Binds the custom_event_incident_container layout, a LinearLayout holding a CardView and a
 * RecyclerView. The inflate overloads produce the root and pass it to bind. bind resolves the two
 * children by id and throws naming the first one that is missing.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomEventIncidentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cstEventIncidentContainer;

  /**
   * Only the view is held here. Its adapter and layout manager are not set by this class and must
   * be supplied by the caller.
   */
  @NonNull
  public final RecyclerView cstEventIncidentItems;

  private CustomEventIncidentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cstEventIncidentContainer, @NonNull RecyclerView cstEventIncidentItems) {
    this.rootView = rootView;
    this.cstEventIncidentContainer = cstEventIncidentContainer;
    this.cstEventIncidentItems = cstEventIncidentItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEventIncidentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEventIncidentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that bind receives the inflated root. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.custom_event_incident_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEventIncidentContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The card is checked before the list. If both are absent, the card's id is the one reported.
    missingId: {
      id = R.id.cstEventIncidentContainer;
      CardView cstEventIncidentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cstEventIncidentContainer == null) {
        break missingId;
      }

      id = R.id.cstEventIncidentItems;
      RecyclerView cstEventIncidentItems = ViewBindings.findChildViewById(rootView, id);
      if (cstEventIncidentItems == null) {
        break missingId;
      }

      // Succeeds only when the root really is a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new CustomEventIncidentContainerBinding((LinearLayout) rootView,
          cstEventIncidentContainer, cstEventIncidentItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
