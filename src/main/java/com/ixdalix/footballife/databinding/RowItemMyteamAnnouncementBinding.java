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
import com.ixdalix.footballife.ui.AnnouncementView;

/**
 * Holds the views of the row_item_myteam_announcement layout, an announcement card; the root is a
 * LinearLayout.
 */
public final class RowItemMyteamAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null: only bind creates instances, and only after this view was found.
   */
  @NonNull
  public final AnnouncementView avRowAnnouncement;

  private RowItemMyteamAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull AnnouncementView avRowAnnouncement) {
    this.rootView = rootView;
    this.avRowAnnouncement = avRowAnnouncement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMyteamAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMyteamAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_myteam_announcement, parent, false);
    // For RecyclerView rows pass false; the list adds the row itself, and adding a view that
    // already has a parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMyteamAnnouncementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avRowAnnouncement;
      // A view with this id but another class fails here with ClassCastException, since the
      // generic result is cast on assignment.
      AnnouncementView avRowAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (avRowAnnouncement == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemMyteamAnnouncementBinding((LinearLayout) rootView, avRowAnnouncement);
    }
    // The name reads like "<package>:id/avRowAnnouncement"; the id comes from R, so it resolves.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
