/*
 * Wraps the row_item_myteam_app_version layout so callers reach its RelativeLayout root and the
 * one UpdateAvailableView inside it as typed fields. Both inflate overloads end in bind, which
 * looks the child up by id and throws if it is absent. A binding that is returned therefore always
 * holds a non-null child.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.UpdateAvailableView;

public final class RowItemMyteamAppVersionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UpdateAvailableView uavRowUpdateAvailable;

  private RowItemMyteamAppVersionBinding(@NonNull RelativeLayout rootView,
      @NonNull UpdateAvailableView uavRowUpdateAvailable) {
    this.rootView = rootView;
    this.uavRowUpdateAvailable = uavRowUpdateAvailable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMyteamAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMyteamAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the row. Attaching is
    // left to the addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_item_myteam_app_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMyteamAppVersionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.uavRowUpdateAvailable;
      UpdateAvailableView uavRowUpdateAvailable = ViewBindings.findChildViewById(rootView, id);
      if (uavRowUpdateAvailable == null) {
        break missingId;
      }

      return new RowItemMyteamAppVersionBinding((RelativeLayout) rootView, uavRowUpdateAvailable);
    }
    // The id variable is declared outside the labeled block so it still holds the id that failed.
    // getResourceName turns that number into a readable name of the form
    // package:id/uavRowUpdateAvailable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
