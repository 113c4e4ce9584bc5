/*
 * Binds the tournament league layout, whose root is a RelativeLayout, to four typed view fields.
 * The inflate overloads produce the tree and delegate to bind. Only bind checks the children, so a
 * binding obtained from any of the three entry points has all four fields set.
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

public final class ActivityTournamentLeagueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bnbTournamentLeague;

  @NonNull
  public final LinearLayout llTournamentLeagueBannerContainer;

  @NonNull
  public final MaterialToolbar mtTournamentLeague;

  @NonNull
  public final ViewPager2 vpTournamentLeague;

  /**
   * Arguments follow the same order as the lookups in bind, and each is stored as given with no
   * check here.
   */
  private ActivityTournamentLeagueBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bnbTournamentLeague,
      @NonNull LinearLayout llTournamentLeagueBannerContainer,
      @NonNull MaterialToolbar mtTournamentLeague, @NonNull ViewPager2 vpTournamentLeague) {
    this.rootView = rootView;
    this.bnbTournamentLeague = bnbTournamentLeague;
    this.llTournamentLeagueBannerContainer = llTournamentLeagueBannerContainer;
    this.mtTournamentLeague = mtTournamentLeague;
    this.vpTournamentLeague = vpTournamentLeague;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTournamentLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the result is detached, and the caller decides where its
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTournamentLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps the returned view the layout root, which is what bind
    // must receive. Attaching, when asked, is done separately below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_tournament_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTournamentLeagueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The label and the String local declared after the block both use the name missingId. Java
    // keeps labels apart from variables, so the two do not clash.
    missingId: {
      id = R.id.bnbTournamentLeague;
      BottomNavigationView bnbTournamentLeague = ViewBindings.findChildViewById(rootView, id);
      if (bnbTournamentLeague == null) {
        break missingId;
      }

      // Example: if this container lookup returns null after bnbTournamentLeague was found, id
      // keeps this container's id and control jumps past the return. mtTournamentLeague and
      // vpTournamentLeague are then never looked up.
      id = R.id.llTournamentLeagueBannerContainer;
      LinearLayout llTournamentLeagueBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTournamentLeagueBannerContainer == null) {
        break missingId;
      }

      id = R.id.mtTournamentLeague;
      MaterialToolbar mtTournamentLeague = ViewBindings.findChildViewById(rootView, id);
      if (mtTournamentLeague == null) {
        break missingId;
      }

      id = R.id.vpTournamentLeague;
      ViewPager2 vpTournamentLeague = ViewBindings.findChildViewById(rootView, id);
      if (vpTournamentLeague == null) {
        break missingId;
      }

      return new ActivityTournamentLeagueBinding((RelativeLayout) rootView, bnbTournamentLeague,
          llTournamentLeagueBannerContainer, mtTournamentLeague, vpTournamentLeague);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
