/*
 * Inflates the fragment_event_statistics layout and wraps its RelativeLayout root with seventeen
 * typed child references: three AppCompatButtons, a CardView, six AppCompatImageViews, a
 * LinearLayout, a ProgressBar, a RecyclerView, a SwipeRefreshLayout and three TextViews. The
 * inflate overloads create the views and pass the root to bind, which finds each child by id and
 * builds the instance through the private constructor. bind stops at the first lookup that fails,
 * so an object either has every reference or is never created. Callers can therefore use the
 * public fields without null checks.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class FragmentEventStatisticsBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot. bind casts the given view to
   * RelativeLayout to fill it, and a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three buttons are looked up in the order All, FirstHalf, SecondHalf, which is also the
   * order in which bind reports a missing one.
   */
  @NonNull
  public final AppCompatButton bEventStatisticsAll;

  @NonNull
  public final AppCompatButton bEventStatisticsFirstHalf;

  @NonNull
  public final AppCompatButton bEventStatisticsSecondHalf;

  @NonNull
  public final CardView cstEventStatisticsTeamNamesContainer;

  /**
   * bind checks each of the six image views on its own, so dropping any one of them from the
   * layout makes every bind call throw with that id's name.
   */
  @NonNull
  public final AppCompatImageView ivEventStatisticsTeamColor1Away;

  @NonNull
  public final AppCompatImageView ivEventStatisticsTeamColor1Home;

  @NonNull
  public final AppCompatImageView ivEventStatisticsTeamColor2Away;

  @NonNull
  public final AppCompatImageView ivEventStatisticsTeamColor2Home;

  @NonNull
  public final AppCompatImageView ivEventStatisticsTeamImageAway;

  @NonNull
  public final AppCompatImageView ivEventStatisticsTeamImageHome;

  @NonNull
  public final LinearLayout llEventStatisticsPeriodTypeButtonsContainer;

  @NonNull
  public final ProgressBar pbEventStatisticsLoading;

  @NonNull
  public final RecyclerView rvEventStatistics;

  @NonNull
  public final SwipeRefreshLayout srlEventStatistics;

  @NonNull
  public final TextView tvEventStatisticsMessage;

  @NonNull
  public final TextView tvEventStatisticsTeamNameAway;

  @NonNull
  public final TextView tvEventStatisticsTeamNameHome;

  /**
   * Takes the views in the same alphabetical order in which bind finds them; the caller has
   * already cast the root.
   */
  private FragmentEventStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton bEventStatisticsAll,
      @NonNull AppCompatButton bEventStatisticsFirstHalf,
      @NonNull AppCompatButton bEventStatisticsSecondHalf,
      @NonNull CardView cstEventStatisticsTeamNamesContainer,
      @NonNull AppCompatImageView ivEventStatisticsTeamColor1Away,
      @NonNull AppCompatImageView ivEventStatisticsTeamColor1Home,
      @NonNull AppCompatImageView ivEventStatisticsTeamColor2Away,
      @NonNull AppCompatImageView ivEventStatisticsTeamColor2Home,
      @NonNull AppCompatImageView ivEventStatisticsTeamImageAway,
      @NonNull AppCompatImageView ivEventStatisticsTeamImageHome,
      @NonNull LinearLayout llEventStatisticsPeriodTypeButtonsContainer,
      @NonNull ProgressBar pbEventStatisticsLoading, @NonNull RecyclerView rvEventStatistics,
      @NonNull SwipeRefreshLayout srlEventStatistics,
      @NonNull TextView tvEventStatisticsMessage,
      @NonNull TextView tvEventStatisticsTeamNameAway,
      @NonNull TextView tvEventStatisticsTeamNameHome) {
    this.rootView = rootView;
    this.bEventStatisticsAll = bEventStatisticsAll;
    this.bEventStatisticsFirstHalf = bEventStatisticsFirstHalf;
    this.bEventStatisticsSecondHalf = bEventStatisticsSecondHalf;
    this.cstEventStatisticsTeamNamesContainer = cstEventStatisticsTeamNamesContainer;
    this.ivEventStatisticsTeamColor1Away = ivEventStatisticsTeamColor1Away;
    this.ivEventStatisticsTeamColor1Home = ivEventStatisticsTeamColor1Home;
    this.ivEventStatisticsTeamColor2Away = ivEventStatisticsTeamColor2Away;
    this.ivEventStatisticsTeamColor2Home = ivEventStatisticsTeamColor2Home;
    this.ivEventStatisticsTeamImageAway = ivEventStatisticsTeamImageAway;
    this.ivEventStatisticsTeamImageHome = ivEventStatisticsTeamImageHome;
    this.llEventStatisticsPeriodTypeButtonsContainer = llEventStatisticsPeriodTypeButtonsContainer;
    this.pbEventStatisticsLoading = pbEventStatisticsLoading;
    this.rvEventStatistics = rvEventStatistics;
    this.srlEventStatistics = srlEventStatistics;
    this.tvEventStatisticsMessage = tvEventStatisticsMessage;
    this.tvEventStatisticsTeamNameAway = tvEventStatisticsTeamNameAway;
    this.tvEventStatisticsTeamNameHome = tvEventStatisticsTeamNameHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received; the views held by the other fields were
    // all found beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentEventStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from returning parent, so bind gets the layout's own top
    // view. Attaching, when asked for, happens through addView, which dereferences parent.
    View root = inflater.inflate(R.layout.fragment_event_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventStatisticsBinding bind(@NonNull View rootView) {
    // Holds the id tried most recently. It is assigned before each lookup, so when a lookup breaks
    // out of the labeled block it names the view that was not found.
    int id;
    // Labeled block: any break skips the constructor call and goes to the error path below. Only
    // the return at the end leaves the method normally.
    missingId: {
      id = R.id.bEventStatisticsAll;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view
      // carries the id. Its type parameter lets the result be assigned straight to
      // AppCompatButton.
      AppCompatButton bEventStatisticsAll = ViewBindings.findChildViewById(rootView, id);
      if (bEventStatisticsAll == null) {
        break missingId;
      }

      id = R.id.bEventStatisticsFirstHalf;
      AppCompatButton bEventStatisticsFirstHalf = ViewBindings.findChildViewById(rootView, id);
      if (bEventStatisticsFirstHalf == null) {
        break missingId;
      }

      id = R.id.bEventStatisticsSecondHalf;
      AppCompatButton bEventStatisticsSecondHalf = ViewBindings.findChildViewById(rootView, id);
      if (bEventStatisticsSecondHalf == null) {
        break missingId;
      }

      id = R.id.cstEventStatisticsTeamNamesContainer;
      CardView cstEventStatisticsTeamNamesContainer = ViewBindings.findChildViewById(rootView, id);
      if (cstEventStatisticsTeamNamesContainer == null) {
        break missingId;
      }

      id = R.id.ivEventStatisticsTeamColor1Away;
      AppCompatImageView ivEventStatisticsTeamColor1Away = ViewBindings.findChildViewById(rootView, id);
      if (ivEventStatisticsTeamColor1Away == null) {
        break missingId;
      }

      id = R.id.ivEventStatisticsTeamColor1Home;
      AppCompatImageView ivEventStatisticsTeamColor1Home = ViewBindings.findChildViewById(rootView, id);
      if (ivEventStatisticsTeamColor1Home == null) {
        break missingId;
      }

      id = R.id.ivEventStatisticsTeamColor2Away;
      AppCompatImageView ivEventStatisticsTeamColor2Away = ViewBindings.findChildViewById(rootView, id);
      if (ivEventStatisticsTeamColor2Away == null) {
        break missingId;
      }

      id = R.id.ivEventStatisticsTeamColor2Home;
      AppCompatImageView ivEventStatisticsTeamColor2Home = ViewBindings.findChildViewById(rootView, id);
      if (ivEventStatisticsTeamColor2Home == null) {
        break missingId;
      }

      id = R.id.ivEventStatisticsTeamImageAway;
      AppCompatImageView ivEventStatisticsTeamImageAway = ViewBindings.findChildViewById(rootView, id);
      if (ivEventStatisticsTeamImageAway == null) {
        break missingId;
      }

      id = R.id.ivEventStatisticsTeamImageHome;
      AppCompatImageView ivEventStatisticsTeamImageHome = ViewBindings.findChildViewById(rootView, id);
      if (ivEventStatisticsTeamImageHome == null) {
        break missingId;
      }

      id = R.id.llEventStatisticsPeriodTypeButtonsContainer;
      LinearLayout llEventStatisticsPeriodTypeButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEventStatisticsPeriodTypeButtonsContainer == null) {
        break missingId;
      }

      id = R.id.pbEventStatisticsLoading;
      ProgressBar pbEventStatisticsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbEventStatisticsLoading == null) {
        break missingId;
      }

      id = R.id.rvEventStatistics;
      RecyclerView rvEventStatistics = ViewBindings.findChildViewById(rootView, id);
      if (rvEventStatistics == null) {
        break missingId;
      }

      id = R.id.srlEventStatistics;
      SwipeRefreshLayout srlEventStatistics = ViewBindings.findChildViewById(rootView, id);
      if (srlEventStatistics == null) {
        break missingId;
      }

      id = R.id.tvEventStatisticsMessage;
      TextView tvEventStatisticsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEventStatisticsMessage == null) {
        break missingId;
      }

      id = R.id.tvEventStatisticsTeamNameAway;
      TextView tvEventStatisticsTeamNameAway = ViewBindings.findChildViewById(rootView, id);
      if (tvEventStatisticsTeamNameAway == null) {
        break missingId;
      }

      id = R.id.tvEventStatisticsTeamNameHome;
      TextView tvEventStatisticsTeamNameHome = ViewBindings.findChildViewById(rootView, id);
      if (tvEventStatisticsTeamNameHome == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root cast happens here, after the
      // lookups, so a missing child is reported before a wrong root type.
      return new FragmentEventStatisticsBinding((RelativeLayout) rootView, bEventStatisticsAll,
          bEventStatisticsFirstHalf, bEventStatisticsSecondHalf,
          cstEventStatisticsTeamNamesContainer, ivEventStatisticsTeamColor1Away,
          ivEventStatisticsTeamColor1Home, ivEventStatisticsTeamColor2Away,
          ivEventStatisticsTeamColor2Home, ivEventStatisticsTeamImageAway,
          ivEventStatisticsTeamImageHome, llEventStatisticsPeriodTypeButtonsContainer,
          pbEventStatisticsLoading, rvEventStatistics, srlEventStatistics, tvEventStatisticsMessage,
          tvEventStatisticsTeamNameAway, tvEventStatisticsTeamNameHome);
    }
    // Example: if the layout lacks tvEventStatisticsTeamNameHome, the first sixteen lookups
    // succeed and id equals R.id.tvEventStatisticsTeamNameHome. getResourceName then yields a
    // string of the form package:id/tvEventStatisticsTeamNameHome, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return promise, and the error surfaces
    // at whichever bind or inflate call was made.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
