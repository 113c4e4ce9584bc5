/*
 * Gives typed access to the eleven child views of the fragment_standings layout and to its
 * RelativeLayout root. The views are three AppCompatButtons, four LinearLayouts, a progress bar, a
 * RecyclerView, a SwipeRefreshLayout and a TextView. Callers either inflate the layout through one
 * of the inflate overloads, which pass the new root to bind, or call bind on a root they already
 * have. bind checks every child in one fixed order and fails on the first one it cannot find, so a
 * constructed instance always holds all of them.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class FragmentStandingsBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout, which getRoot returns. bind fixes its type
   * through a cast, so the layout must have a RelativeLayout at its root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton bStandingsAway;

  @NonNull
  public final AppCompatButton bStandingsHome;

  @NonNull
  public final AppCompatButton bStandingsTotal;

  @NonNull
  public final LinearLayout llStandingsContainer;

  @NonNull
  public final LinearLayout llStandingsContainerHeader;

  @NonNull
  public final LinearLayout llStandingsContainerHeaderLive;

  @NonNull
  public final LinearLayout llStandingsTypeButtons;

  @NonNull
  public final ProgressBar pbStandingsLoading;

  @NonNull
  public final RecyclerView rvStandings;

  @NonNull
  public final SwipeRefreshLayout srlStandings;

  @NonNull
  public final TextView tvStandingsMessage;

  /**
   * The constructor is reached only from bind, after all eleven lookups have succeeded. It does no
   * checks of its own.
   */
  private FragmentStandingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton bStandingsAway, @NonNull AppCompatButton bStandingsHome,
      @NonNull AppCompatButton bStandingsTotal, @NonNull LinearLayout llStandingsContainer,
      @NonNull LinearLayout llStandingsContainerHeader,
      @NonNull LinearLayout llStandingsContainerHeaderLive,
      @NonNull LinearLayout llStandingsTypeButtons, @NonNull ProgressBar pbStandingsLoading,
      @NonNull RecyclerView rvStandings, @NonNull SwipeRefreshLayout srlStandings,
      @NonNull TextView tvStandingsMessage) {
    this.rootView = rootView;
    this.bStandingsAway = bStandingsAway;
    this.bStandingsHome = bStandingsHome;
    this.bStandingsTotal = bStandingsTotal;
    this.llStandingsContainer = llStandingsContainer;
    this.llStandingsContainerHeader = llStandingsContainerHeader;
    this.llStandingsContainerHeaderLive = llStandingsContainerHeaderLive;
    this.llStandingsTypeButtons = llStandingsTypeButtons;
    this.pbStandingsLoading = pbStandingsLoading;
    this.rvStandings = rvStandings;
    this.srlStandings = srlStandings;
    this.tvStandingsMessage = tvStandingsMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params suited to that container. Attaching is
    // still left to the step below and is not done by the inflater.
    View root = inflater.inflate(R.layout.fragment_standings, parent, false);
    if (attachToParent) {
      // Here parent must be non-null whenever attachToParent is true; otherwise addView is called
      // on null and throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStandingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup below writes its ID into id before searching. A break therefore leaves id
    // naming the view that failed, and the code after the block reads it.
    missingId: {
      // The lookups run in the same order as the field declarations, starting with the three
      // buttons. That order decides which ID appears in the error when more than one view is
      // missing.
      id = R.id.bStandingsAway;
      AppCompatButton bStandingsAway = ViewBindings.findChildViewById(rootView, id);
      if (bStandingsAway == null) {
        break missingId;
      }

      id = R.id.bStandingsHome;
      AppCompatButton bStandingsHome = ViewBindings.findChildViewById(rootView, id);
      if (bStandingsHome == null) {
        break missingId;
      }

      id = R.id.bStandingsTotal;
      AppCompatButton bStandingsTotal = ViewBindings.findChildViewById(rootView, id);
      if (bStandingsTotal == null) {
        break missingId;
      }

      id = R.id.llStandingsContainer;
      LinearLayout llStandingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llStandingsContainer == null) {
        break missingId;
      }

      id = R.id.llStandingsContainerHeader;
      LinearLayout llStandingsContainerHeader = ViewBindings.findChildViewById(rootView, id);
      if (llStandingsContainerHeader == null) {
        break missingId;
      }

      id = R.id.llStandingsContainerHeaderLive;
      LinearLayout llStandingsContainerHeaderLive = ViewBindings.findChildViewById(rootView, id);
      if (llStandingsContainerHeaderLive == null) {
        break missingId;
      }

      id = R.id.llStandingsTypeButtons;
      LinearLayout llStandingsTypeButtons = ViewBindings.findChildViewById(rootView, id);
      if (llStandingsTypeButtons == null) {
        break missingId;
      }

      id = R.id.pbStandingsLoading;
      ProgressBar pbStandingsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbStandingsLoading == null) {
        break missingId;
      }

      id = R.id.rvStandings;
      RecyclerView rvStandings = ViewBindings.findChildViewById(rootView, id);
      if (rvStandings == null) {
        break missingId;
      }

      id = R.id.srlStandings;
      SwipeRefreshLayout srlStandings = ViewBindings.findChildViewById(rootView, id);
      if (srlStandings == null) {
        break missingId;
      }

      id = R.id.tvStandingsMessage;
      TextView tvStandingsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvStandingsMessage == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a RelativeLayout. This
      // happens even when all children were found.
      return new FragmentStandingsBinding((RelativeLayout) rootView, bStandingsAway, bStandingsHome,
          bStandingsTotal, llStandingsContainer, llStandingsContainerHeader,
          llStandingsContainerHeaderLive, llStandingsTypeButtons, pbStandingsLoading, rvStandings,
          srlStandings, tvStandingsMessage);
    }
    // Suppose llStandingsContainerHeaderLive is absent but every view before it exists. Then id
    // holds that ID, and getResourceName turns it into a string of the form
    // package:id/llStandingsContainerHeaderLive. The thrown NullPointerException carries "Missing
    // required view with ID: " followed by that string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
