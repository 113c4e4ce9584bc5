/*
 * Exposes the six named children of the fragment_statistics_cards layout, plus its RelativeLayout
 * root, as final fields. The children are two AppCompatButtons, an error view, a LinearLayout, a
 * progress bar and a RecyclerView. Both inflate paths end in bind. bind looks up each child under
 * the root and builds the binding only when all six are present; otherwise it throws a
 * NullPointerException naming the first one that was not found.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.ErrorView;

public final class FragmentStatisticsCardsBinding implements ViewBinding {
  /**
   * The root view that getRoot returns. Its type is set by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton bSeasonStatisticsCardsRed;

  @NonNull
  public final AppCompatButton bSeasonStatisticsCardsYellow;

  @NonNull
  public final ErrorView evSeasonStatisticsCardsError;

  @NonNull
  public final LinearLayout llSeasonStatisticsCardsButtons;

  @NonNull
  public final ProgressBar pbSeasonStatisticsCardsLoading;

  @NonNull
  public final RecyclerView rvSeasonStatisticsCardsList;

  /**
   * The constructor is private, so instances come only from bind. That means every field here has
   * already been checked for null.
   */
  private FragmentStatisticsCardsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton bSeasonStatisticsCardsRed,
      @NonNull AppCompatButton bSeasonStatisticsCardsYellow,
      @NonNull ErrorView evSeasonStatisticsCardsError,
      @NonNull LinearLayout llSeasonStatisticsCardsButtons,
      @NonNull ProgressBar pbSeasonStatisticsCardsLoading,
      @NonNull RecyclerView rvSeasonStatisticsCardsList) {
    this.rootView = rootView;
    this.bSeasonStatisticsCardsRed = bSeasonStatisticsCardsRed;
    this.bSeasonStatisticsCardsYellow = bSeasonStatisticsCardsYellow;
    this.evSeasonStatisticsCardsError = evSeasonStatisticsCardsError;
    this.llSeasonStatisticsCardsButtons = llSeasonStatisticsCardsButtons;
    this.pbSeasonStatisticsCardsLoading = pbSeasonStatisticsCardsLoading;
    this.rvSeasonStatisticsCardsList = rvSeasonStatisticsCardsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is equivalent to passing no parent and no attachment. The result is a detached
    // root without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is supplied, it is passed so that layout params are generated for it. The
    // inflater is still told not to attach, so attaching happens at most once, below.
    View root = inflater.inflate(R.layout.fragment_statistics_cards, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true ends in a NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsCardsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block acts as a single exit for all six checks. Whichever check fails first
    // leaves its ID in id for the error message.
    missingId: {
      // The two button lookups come first, so a missing red or yellow button is reported ahead of
      // any other absent view.
      id = R.id.bSeasonStatisticsCardsRed;
      AppCompatButton bSeasonStatisticsCardsRed = ViewBindings.findChildViewById(rootView, id);
      if (bSeasonStatisticsCardsRed == null) {
        break missingId;
      }

      id = R.id.bSeasonStatisticsCardsYellow;
      AppCompatButton bSeasonStatisticsCardsYellow = ViewBindings.findChildViewById(rootView, id);
      if (bSeasonStatisticsCardsYellow == null) {
        break missingId;
      }

      id = R.id.evSeasonStatisticsCardsError;
      ErrorView evSeasonStatisticsCardsError = ViewBindings.findChildViewById(rootView, id);
      if (evSeasonStatisticsCardsError == null) {
        break missingId;
      }

      id = R.id.llSeasonStatisticsCardsButtons;
      LinearLayout llSeasonStatisticsCardsButtons = ViewBindings.findChildViewById(rootView, id);
      if (llSeasonStatisticsCardsButtons == null) {
        break missingId;
      }

      id = R.id.pbSeasonStatisticsCardsLoading;
      ProgressBar pbSeasonStatisticsCardsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSeasonStatisticsCardsLoading == null) {
        break missingId;
      }

      id = R.id.rvSeasonStatisticsCardsList;
      RecyclerView rvSeasonStatisticsCardsList = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasonStatisticsCardsList == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with a ClassCastException if the layout's root has some
      // other type.
      return new FragmentStatisticsCardsBinding((RelativeLayout) rootView,
          bSeasonStatisticsCardsRed, bSeasonStatisticsCardsYellow, evSeasonStatisticsCardsError,
          llSeasonStatisticsCardsButtons, pbSeasonStatisticsCardsLoading,
          rvSeasonStatisticsCardsList);
    }
    // If bSeasonStatisticsCardsYellow is the first view missing, the message is "Missing required
    // view with ID: " followed by a name of the form package:id/bSeasonStatisticsCardsYellow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
