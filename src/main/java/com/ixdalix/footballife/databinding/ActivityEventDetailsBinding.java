/*
 * Gives typed access to the event details layout: a RelativeLayout root holding a LinearLayout, a
 * toolbar, a progress bar, a TabLayout and a ViewPager2. inflate turns
 * R.layout.activity_event_details into a view tree and hands it to bind. bind finds each of the
 * five children by id and builds the instance, or throws on the first one that is missing. The
 * references are final and set only once, in the private constructor.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdalix.footballife.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class ActivityEventDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEventDetailsBannerContainer;

  @NonNull
  public final MaterialToolbar mtEventDetails;

  @NonNull
  public final ProgressBar pbEventDetails;

  @NonNull
  public final TabLayout tlEventDetails;

  @NonNull
  public final ViewPager2 vpEventDetails;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private ActivityEventDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llEventDetailsBannerContainer, @NonNull MaterialToolbar mtEventDetails,
      @NonNull ProgressBar pbEventDetails, @NonNull TabLayout tlEventDetails,
      @NonNull ViewPager2 vpEventDetails) {
    this.rootView = rootView;
    this.llEventDetailsBannerContainer = llEventDetailsBannerContainer;
    this.mtEventDetails = mtEventDetails;
    this.pbEventDetails = pbEventDetails;
    this.tlEventDetails = tlEventDetails;
    this.vpEventDetails = vpEventDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed to false in the inflate call below, and attaching happens through
   * addView only when requested, so parent may be null only if attachToParent is false.
   */
  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_event_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout for the final cast to succeed, and all five ids must be
   * found under it.
   */
  @NonNull
  public static ActivityEventDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in field order; if both the tab layout and the pager are missing, only
      // tlEventDetails is named in the error.
      id = R.id.llEventDetailsBannerContainer;
      LinearLayout llEventDetailsBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEventDetailsBannerContainer == null) {
        break missingId;
      }

      id = R.id.mtEventDetails;
      MaterialToolbar mtEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (mtEventDetails == null) {
        break missingId;
      }

      id = R.id.pbEventDetails;
      ProgressBar pbEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (pbEventDetails == null) {
        break missingId;
      }

      id = R.id.tlEventDetails;
      TabLayout tlEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (tlEventDetails == null) {
        break missingId;
      }

      id = R.id.vpEventDetails;
      ViewPager2 vpEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (vpEventDetails == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point.
      return new ActivityEventDetailsBinding((RelativeLayout) rootView,
          llEventDetailsBannerContainer, mtEventDetails, pbEventDetails, tlEventDetails,
          vpEventDetails);
    }
    // Turns the numeric id left by the failed check into its resource name; for example, the name
    // ends in id/vpEventDetails when only the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
