/*
 * Binds activity_season_statistics: a RelativeLayout root containing a bottom navigation view, a
 * banner container, a toolbar and a ViewPager2. Creation flows through inflate into bind, which
 * resolves the four children in a fixed order. bind either returns an instance holding all of them
 * or throws an exception naming the first missing id.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdalix.footballife.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivitySeasonStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bnbSeasonStatistics;

  @NonNull
  public final LinearLayout llSeasonStatisticsBannerContainer;

  @NonNull
  public final MaterialToolbar mtSeasonStatistics;

  @NonNull
  public final ViewPager2 vpSeasonStatistics;

  private ActivitySeasonStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bnbSeasonStatistics,
      @NonNull LinearLayout llSeasonStatisticsBannerContainer,
      @NonNull MaterialToolbar mtSeasonStatistics, @NonNull ViewPager2 vpSeasonStatistics) {
    this.rootView = rootView;
    this.bnbSeasonStatistics = bnbSeasonStatistics;
    this.llSeasonStatisticsBannerContainer = llSeasonStatisticsBannerContainer;
    this.mtSeasonStatistics = mtSeasonStatistics;
    this.vpSeasonStatistics = vpSeasonStatistics;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySeasonStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeasonStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is added to parent below instead,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_season_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySeasonStatisticsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labelled block gives failures a single exit: any null lookup breaks out to the exception
    // code, while success returns from inside the block.
    missingId: {
      id = R.id.bnbSeasonStatistics;
      BottomNavigationView bnbSeasonStatistics = ViewBindings.findChildViewById(rootView, id);
      if (bnbSeasonStatistics == null) {
        break missingId;
      }

      id = R.id.llSeasonStatisticsBannerContainer;
      LinearLayout llSeasonStatisticsBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonStatisticsBannerContainer == null) {
        break missingId;
      }

      id = R.id.mtSeasonStatistics;
      MaterialToolbar mtSeasonStatistics = ViewBindings.findChildViewById(rootView, id);
      if (mtSeasonStatistics == null) {
        break missingId;
      }

      id = R.id.vpSeasonStatistics;
      ViewPager2 vpSeasonStatistics = ViewBindings.findChildViewById(rootView, id);
      if (vpSeasonStatistics == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a RelativeLayout passes every lookup
      // and then fails with ClassCastException.
      return new ActivitySeasonStatisticsBinding((RelativeLayout) rootView, bnbSeasonStatistics,
          llSeasonStatisticsBannerContainer, mtSeasonStatistics, vpSeasonStatistics);
    }
    // For example, a layout without vpSeasonStatistics gets through three lookups and leaves id at
    // R.id.vpSeasonStatistics, so the exception reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
