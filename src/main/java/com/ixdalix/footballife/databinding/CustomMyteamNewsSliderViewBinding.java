/*
 * Wraps the news slider block, which has a loading indicator, a tab strip, a ViewPager2 and a
 * view-all button, and exposes them as typed fields. inflate creates the layout and passes the
 * root to bind. bind casts the root to serve as the container, looks up the four children in
 * order, and throws a NullPointerException naming the first one that is missing. The container
 * field and getRoot refer to the same RelativeLayout.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdalix.footballife.R;
import com.google.android.material.tabs.TabLayout;

public final class CustomMyteamNewsSliderViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout cstMyTeamNewsSliderContainer;

  @NonNull
  public final ProgressBar cstMyTeamNewsSliderLoading;

  @NonNull
  public final TabLayout cstMyTeamNewsSliderTabLayout;

  @NonNull
  public final AppCompatButton cstMyTeamNewsSliderViewAll;

  @NonNull
  public final ViewPager2 cstMyTeamNewsSliderViewPager2;

  /**
   * Private, so instances are created only by bind, after the root cast and all four lookups have
   * succeeded.
   */
  private CustomMyteamNewsSliderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cstMyTeamNewsSliderContainer,
      @NonNull ProgressBar cstMyTeamNewsSliderLoading,
      @NonNull TabLayout cstMyTeamNewsSliderTabLayout,
      @NonNull AppCompatButton cstMyTeamNewsSliderViewAll,
      @NonNull ViewPager2 cstMyTeamNewsSliderViewPager2) {
    this.rootView = rootView;
    this.cstMyTeamNewsSliderContainer = cstMyTeamNewsSliderContainer;
    this.cstMyTeamNewsSliderLoading = cstMyTeamNewsSliderLoading;
    this.cstMyTeamNewsSliderTabLayout = cstMyTeamNewsSliderTabLayout;
    this.cstMyTeamNewsSliderViewAll = cstMyTeamNewsSliderViewAll;
    this.cstMyTeamNewsSliderViewPager2 = cstMyTeamNewsSliderViewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMyteamNewsSliderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMyteamNewsSliderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the slider root itself reaches bind. When attachToParent is
    // true, parent is added to afterwards and must not be null.
    View root = inflater.inflate(R.layout.custom_myteam_news_slider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The container is taken by casting the root, because findChildViewById searches only the root's
   * descendants and would never return the root itself. The cast runs before any lookup, so a root
   * that is not a RelativeLayout fails with ClassCastException before any missing-child check.
   */
  @NonNull
  public static CustomMyteamNewsSliderViewBinding bind(@NonNull View rootView) {
    // The root view doubles as the container view.
    RelativeLayout cstMyTeamNewsSliderContainer = (RelativeLayout) rootView;

    int id;
    // Each lookup records its ID in id first, so a break leaves id on the missing view. Example:
    // if the tab layout is absent, the loading bar is found, the message names
    // R.id.cstMyTeamNewsSliderTabLayout, and the button and pager are not searched.
    missingId: {
      id = R.id.cstMyTeamNewsSliderLoading;
      ProgressBar cstMyTeamNewsSliderLoading = ViewBindings.findChildViewById(rootView, id);
      if (cstMyTeamNewsSliderLoading == null) {
        break missingId;
      }

      id = R.id.cstMyTeamNewsSliderTabLayout;
      TabLayout cstMyTeamNewsSliderTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (cstMyTeamNewsSliderTabLayout == null) {
        break missingId;
      }

      id = R.id.cstMyTeamNewsSliderViewAll;
      AppCompatButton cstMyTeamNewsSliderViewAll = ViewBindings.findChildViewById(rootView, id);
      if (cstMyTeamNewsSliderViewAll == null) {
        break missingId;
      }

      id = R.id.cstMyTeamNewsSliderViewPager2;
      ViewPager2 cstMyTeamNewsSliderViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (cstMyTeamNewsSliderViewPager2 == null) {
        break missingId;
      }

      // Reached only when all four children were found. The root is passed twice, once as rootView
      // and once as the container.
      return new CustomMyteamNewsSliderViewBinding((RelativeLayout) rootView,
          cstMyTeamNewsSliderContainer, cstMyTeamNewsSliderLoading, cstMyTeamNewsSliderTabLayout,
          cstMyTeamNewsSliderViewAll, cstMyTeamNewsSliderViewPager2);
    }
    // Resolves the remembered numeric ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
