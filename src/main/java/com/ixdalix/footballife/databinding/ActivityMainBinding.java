/*
 * Gives typed access to the views of the activity_main layout through final fields, so callers
 * don't have to look them up repeatedly. Either inflate overload builds the view tree and passes
 * it to bind. bind looks up each required child by id, stops at the first one it cannot find and
 * throws an exception naming that id; otherwise it builds the instance. The root is a DrawerLayout
 * that also serves as drawerMain, so getRoot and drawerMain return the same object.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdalix.footballife.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bnvMain;

  @NonNull
  public final DrawerLayout drawerMain;

  @NonNull
  public final LinearLayout llMainBannerContainer;

  @NonNull
  public final MaterialToolbar mtMain;

  @NonNull
  public final MaterialDrawerSliderView sliderMain;

  @NonNull
  public final ViewPager2 vpMain;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bnvMain, @NonNull DrawerLayout drawerMain,
      @NonNull LinearLayout llMainBannerContainer, @NonNull MaterialToolbar mtMain,
      @NonNull MaterialDrawerSliderView sliderMain, @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.bnvMain = bnvMain;
    this.drawerMain = drawerMain;
    this.llMainBannerContainer = llMainBannerContainer;
    this.mtMain = mtMain;
    this.sliderMain = sliderMain;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and gets no layout params
    // from a container until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and adds the view afterwards, so bind receives the inflated root
    // itself rather than the parent. If attachToParent is true, parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bnvMain;
      BottomNavigationView bnvMain = ViewBindings.findChildViewById(rootView, id);
      if (bnvMain == null) {
        break missingId;
      }

      // drawerMain is not looked up. The root itself is cast, so bind expects the layout's root to
      // be a DrawerLayout, and any other root type raises ClassCastException here.
      DrawerLayout drawerMain = (DrawerLayout) rootView;

      id = R.id.llMainBannerContainer;
      LinearLayout llMainBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMainBannerContainer == null) {
        break missingId;
      }

      id = R.id.mtMain;
      MaterialToolbar mtMain = ViewBindings.findChildViewById(rootView, id);
      if (mtMain == null) {
        break missingId;
      }

      id = R.id.sliderMain;
      MaterialDrawerSliderView sliderMain = ViewBindings.findChildViewById(rootView, id);
      if (sliderMain == null) {
        break missingId;
      }

      id = R.id.vpMain;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, bnvMain, drawerMain,
          llMainBannerContainer, mtMain, sliderMain, vpMain);
    }
    // Reached only through a break, and id still holds the id that failed. For example, a layout
    // lacking mtMain reports the resource name of R.id.mtMain, and sliderMain and vpMain are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
