/*
 * Exposes the row_item_myteam_next_event layout as a LinearLayout root and a MyTeamNextEventView
 * field. The inflate overloads inflate without attaching, optionally add the row to the parent,
 * then call bind. bind must find myneRowMyTeamNextEvent under the root or it throws, so the field
 * is never null.
 */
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

public final class RowItemMyteamNextEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under rootView by the id myneRowMyTeamNextEvent when bind runs.
   */
  @NonNull
  public final MyTeamNextEventView myneRowMyTeamNextEvent;

  private RowItemMyteamNextEventBinding(@NonNull LinearLayout rootView,
      @NonNull MyTeamNextEventView myneRowMyTeamNextEvent) {
    this.rootView = rootView;
    this.myneRowMyTeamNextEvent = myneRowMyTeamNextEvent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMyteamNextEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMyteamNextEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only guides layout params, because attach is false. The addView below
    // does the actual attaching.
    View root = inflater.inflate(R.layout.row_item_myteam_next_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMyteamNextEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.myneRowMyTeamNextEvent;
      MyTeamNextEventView myneRowMyTeamNextEvent = ViewBindings.findChildViewById(rootView, id);
      if (myneRowMyTeamNextEvent == null) {
        break missingId;
      }

      return new RowItemMyteamNextEventBinding((LinearLayout) rootView, myneRowMyTeamNextEvent);
    }
    // Builds a message such as Missing required view with ID: package:id/myneRowMyTeamNextEvent
    // from the id kept outside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
