/*
 * Binds the fragment_statistics layout: a RelativeLayout root with an error view, a progress bar
 * and a RecyclerView. The inflate overloads create the layout and hand it to bind. bind resolves
 * the three children in order and either returns a fully populated instance or throws for the
 * first one that is missing.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.ErrorView;

public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the root it is given to RelativeLayout, so no other root
   * type can be stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorView evSeasonStatisticsError;

  @NonNull
  public final ProgressBar pbSeasonStatisticsLoading;

  @NonNull
  public final RecyclerView rvSeasonStatisticsList;

  /**
   * The constructor is private and only bind calls it, after every lookup has returned a view.
   */
  private FragmentStatisticsBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorView evSeasonStatisticsError, @NonNull ProgressBar pbSeasonStatisticsLoading,
      @NonNull RecyclerView rvSeasonStatisticsList) {
    this.rootView = rootView;
    this.evSeasonStatisticsError = evSeasonStatisticsError;
    this.pbSeasonStatisticsLoading = pbSeasonStatisticsLoading;
    this.rvSeasonStatisticsList = rvSeasonStatisticsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params, because attaching is decided
    // separately by the flag.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On any null result, the code breaks out of this block with id set to the missing view's ID.
    // It does not continue to the later lookups.
    missingId: {
      id = R.id.evSeasonStatisticsError;
      ErrorView evSeasonStatisticsError = ViewBindings.findChildViewById(rootView, id);
      if (evSeasonStatisticsError == null) {
        break missingId;
      }

      id = R.id.pbSeasonStatisticsLoading;
      ProgressBar pbSeasonStatisticsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSeasonStatisticsLoading == null) {
        break missingId;
      }

      id = R.id.rvSeasonStatisticsList;
      RecyclerView rvSeasonStatisticsList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasonStatisticsList == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast requires the root to be a
      // RelativeLayout.
      return new FragmentStatisticsBinding((RelativeLayout) rootView, evSeasonStatisticsError,
          pbSeasonStatisticsLoading, rvSeasonStatisticsList);
    }
    // A missing rvSeasonStatisticsList gives a message ending in a name of the form
    // package:id/rvSeasonStatisticsList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
