/*
 * Holds the row_item_myteam_news_slider view tree: a LinearLayout root plus its
 * MyTeamNewsSliderView. inflate creates the tree from the layout resource, and bind resolves the
 * slider by id. If the id is missing, bind throws a NullPointerException carrying the resource
 * name. A returned binding only keeps references to the two views.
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
import com.ixdalix.footballife.ui.MyTeamNewsSliderView;

public final class RowItemMyteamNewsSliderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor from the lookup in bind; it is never null on a returned binding.
   */
  @NonNull
  public final MyTeamNewsSliderView mynsRowMyTeamNewsSlider;

  private RowItemMyteamNewsSliderBinding(@NonNull LinearLayout rootView,
      @NonNull MyTeamNewsSliderView mynsRowMyTeamNewsSlider) {
    this.rootView = rootView;
    this.mynsRowMyTeamNewsSlider = mynsRowMyTeamNewsSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemMyteamNewsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemMyteamNewsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_item_myteam_news_slider, parent, false);
    if (attachToParent) {
      // When attachToParent is true the row is added as the parent's last child. A null parent in
      // that case fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemMyteamNewsSliderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.mynsRowMyTeamNewsSlider;
      MyTeamNewsSliderView mynsRowMyTeamNewsSlider = ViewBindings.findChildViewById(rootView, id);
      if (mynsRowMyTeamNewsSlider == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the type getRoot
      // returns.
      return new RowItemMyteamNewsSliderBinding((LinearLayout) rootView,
          mynsRowMyTeamNewsSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
