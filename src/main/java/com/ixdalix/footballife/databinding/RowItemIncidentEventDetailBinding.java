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
import com.ixdalix.footballife.ui.MyTeamNextEventView;

/**
 * Holds the views of the row_item_incident_event_detail layout, the match header above the
 * incidents; the root is a LinearLayout.
 */
public final class RowItemIncidentEventDetailBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout, the type bind casts the root to, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTeamNextEventView mtnevRowEventDetail;

  private RowItemIncidentEventDetailBinding(@NonNull LinearLayout rootView,
      @NonNull MyTeamNextEventView mtnevRowEventDetail) {
    this.rootView = rootView;
    this.mtnevRowEventDetail = mtnevRowEventDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemIncidentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes from the XML are ignored.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, is used to apply the root's layout_ attributes even when attachToParent
   * is false.
   */
  @NonNull
  public static RowItemIncidentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_incident_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemIncidentEventDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Only the views below the root are searched; the root itself never matches.
      id = R.id.mtnevRowEventDetail;
      MyTeamNextEventView mtnevRowEventDetail = ViewBindings.findChildViewById(rootView, id);
      if (mtnevRowEventDetail == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemIncidentEventDetailBinding((LinearLayout) rootView, mtnevRowEventDetail);
    }
    // Produces e.g. "com.ixdalix.footballife:id/mtnevRowEventDetail", which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
