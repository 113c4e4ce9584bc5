/*
 * Collects the views of a RelativeLayout-rooted match-lineups layout into one object whose fields
 * never change. It holds a team logo, name, formation and not-confirmed text for each side, a
 * container for each side plus an outer one, a substitutes view, a loading ProgressBar, a
 * SwipeRefreshLayout wrapping a NestedScrollView, a message TextView and a substitutes header.
 * Both inflate overloads end in bind. bind looks up all seventeen children in a fixed order and
 * builds the binding only if each is found; otherwise it throws and names the first missing id.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.lineup.LineupSubstitutesView;

public final class FragmentEventLineupsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Away and home views come in matching pairs of logo, name, formation, not-confirmed text and
   * container, so each side-specific field has a counterpart for the other side.
   */
  @NonNull
  public final ImageView ivEventLineupsAwayTeamLogo;

  @NonNull
  public final ImageView ivEventLineupsHomeTeamLogo;

  @NonNull
  public final LinearLayout llEventLineups;

  @NonNull
  public final LinearLayout llEventLineupsAway;

  @NonNull
  public final LinearLayout llEventLineupsHome;

  /**
   * bind assigns this from a generic lookup, so a view with this id but another type makes that
   * assignment throw ClassCastException instead of returning null.
   */
  @NonNull
  public final LineupSubstitutesView lsvEventLineupsSubstitutes;

  @NonNull
  public final ProgressBar pbEventLineupsLoading;

  @NonNull
  public final SwipeRefreshLayout srlEventLineups;

  @NonNull
  public final NestedScrollView svEventLineups;

  @NonNull
  public final TextView tvEventLineupsAwayNotConfirmed;

  @NonNull
  public final TextView tvEventLineupsAwayTeamFormation;

  @NonNull
  public final TextView tvEventLineupsAwayTeamName;

  @NonNull
  public final TextView tvEventLineupsHomeNotConfirmed;

  @NonNull
  public final TextView tvEventLineupsHomeTeamFormation;

  @NonNull
  public final TextView tvEventLineupsHomeTeamName;

  @NonNull
  public final TextView tvEventLineupsMessage;

  @NonNull
  public final TextView tvEventLineupsSubstitutesHeader;

  /**
   * Takes the root, then the seventeen children in the same order that bind looks them up and
   * passes them; only bind calls it.
   */
  private FragmentEventLineupsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEventLineupsAwayTeamLogo, @NonNull ImageView ivEventLineupsHomeTeamLogo,
      @NonNull LinearLayout llEventLineups, @NonNull LinearLayout llEventLineupsAway,
      @NonNull LinearLayout llEventLineupsHome,
      @NonNull LineupSubstitutesView lsvEventLineupsSubstitutes,
      @NonNull ProgressBar pbEventLineupsLoading, @NonNull SwipeRefreshLayout srlEventLineups,
      @NonNull NestedScrollView svEventLineups, @NonNull TextView tvEventLineupsAwayNotConfirmed,
      @NonNull TextView tvEventLineupsAwayTeamFormation,
      @NonNull TextView tvEventLineupsAwayTeamName,
      @NonNull TextView tvEventLineupsHomeNotConfirmed,
      @NonNull TextView tvEventLineupsHomeTeamFormation,
      @NonNull TextView tvEventLineupsHomeTeamName, @NonNull TextView tvEventLineupsMessage,
      @NonNull TextView tvEventLineupsSubstitutesHeader) {
    this.rootView = rootView;
    this.ivEventLineupsAwayTeamLogo = ivEventLineupsAwayTeamLogo;
    this.ivEventLineupsHomeTeamLogo = ivEventLineupsHomeTeamLogo;
    this.llEventLineups = llEventLineups;
    this.llEventLineupsAway = llEventLineupsAway;
    this.llEventLineupsHome = llEventLineupsHome;
    this.lsvEventLineupsSubstitutes = lsvEventLineupsSubstitutes;
    this.pbEventLineupsLoading = pbEventLineupsLoading;
    this.srlEventLineups = srlEventLineups;
    this.svEventLineups = svEventLineups;
    this.tvEventLineupsAwayNotConfirmed = tvEventLineupsAwayNotConfirmed;
    this.tvEventLineupsAwayTeamFormation = tvEventLineupsAwayTeamFormation;
    this.tvEventLineupsAwayTeamName = tvEventLineupsAwayTeamName;
    this.tvEventLineupsHomeNotConfirmed = tvEventLineupsHomeNotConfirmed;
    this.tvEventLineupsHomeTeamFormation = tvEventLineupsHomeTeamFormation;
    this.tvEventLineupsHomeTeamName = tvEventLineupsHomeTeamName;
    this.tvEventLineupsMessage = tvEventLineupsMessage;
    this.tvEventLineupsSubstitutesHeader = tvEventLineupsSubstitutesHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventLineupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is left detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventLineupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the root for bind. The parent, when given, only
    // resolves layout params here, and it must be non-null if attachToParent is true, because
    // addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_event_lineups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventLineupsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its id can be reported.
    int id;
    // The lookups run in a fixed order and the first null one breaks to the throw. For example, if
    // both ivEventLineupsHomeTeamLogo and svEventLineups are missing, id is left as the home logo
    // id, since that lookup comes second, and the message names only it. The other views are not
    // checked after the break.
    missingId: {
      id = R.id.ivEventLineupsAwayTeamLogo;
      ImageView ivEventLineupsAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEventLineupsAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.ivEventLineupsHomeTeamLogo;
      ImageView ivEventLineupsHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivEventLineupsHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.llEventLineups;
      LinearLayout llEventLineups = ViewBindings.findChildViewById(rootView, id);
      if (llEventLineups == null) {
        break missingId;
      }

      id = R.id.llEventLineupsAway;
      LinearLayout llEventLineupsAway = ViewBindings.findChildViewById(rootView, id);
      if (llEventLineupsAway == null) {
        break missingId;
      }

      id = R.id.llEventLineupsHome;
      LinearLayout llEventLineupsHome = ViewBindings.findChildViewById(rootView, id);
      if (llEventLineupsHome == null) {
        break missingId;
      }

      id = R.id.lsvEventLineupsSubstitutes;
      // This lookup can also fail with ClassCastException when a view has this id but is not a
      // LineupSubstitutesView; only a missing view leads to the break.
      LineupSubstitutesView lsvEventLineupsSubstitutes = ViewBindings.findChildViewById(rootView, id);
      if (lsvEventLineupsSubstitutes == null) {
        break missingId;
      }

      id = R.id.pbEventLineupsLoading;
      ProgressBar pbEventLineupsLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbEventLineupsLoading == null) {
        break missingId;
      }

      id = R.id.srlEventLineups;
      SwipeRefreshLayout srlEventLineups = ViewBindings.findChildViewById(rootView, id);
      if (srlEventLineups == null) {
        break missingId;
      }

      id = R.id.svEventLineups;
      NestedScrollView svEventLineups = ViewBindings.findChildViewById(rootView, id);
      if (svEventLineups == null) {
        break missingId;
      }

      id = R.id.tvEventLineupsAwayNotConfirmed;
      TextView tvEventLineupsAwayNotConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLineupsAwayNotConfirmed == null) {
        break missingId;
      }

      id = R.id.tvEventLineupsAwayTeamFormation;
      TextView tvEventLineupsAwayTeamFormation = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLineupsAwayTeamFormation == null) {
        break missingId;
      }

      id = R.id.tvEventLineupsAwayTeamName;
      TextView tvEventLineupsAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLineupsAwayTeamName == null) {
        break missingId;
      }

      id = R.id.tvEventLineupsHomeNotConfirmed;
      TextView tvEventLineupsHomeNotConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLineupsHomeNotConfirmed == null) {
        break missingId;
      }

      id = R.id.tvEventLineupsHomeTeamFormation;
      TextView tvEventLineupsHomeTeamFormation = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLineupsHomeTeamFormation == null) {
        break missingId;
      }

      id = R.id.tvEventLineupsHomeTeamName;
      TextView tvEventLineupsHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLineupsHomeTeamName == null) {
        break missingId;
      }

      id = R.id.tvEventLineupsMessage;
      TextView tvEventLineupsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLineupsMessage == null) {
        break missingId;
      }

      id = R.id.tvEventLineupsSubstitutesHeader;
      TextView tvEventLineupsSubstitutesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEventLineupsSubstitutesHeader == null) {
        break missingId;
      }

      // All seventeen lookups returned non-null to reach here; the arguments follow the
      // constructor's parameter order, and the root cast requires a RelativeLayout.
      return new FragmentEventLineupsBinding((RelativeLayout) rootView, ivEventLineupsAwayTeamLogo,
          ivEventLineupsHomeTeamLogo, llEventLineups, llEventLineupsAway, llEventLineupsHome,
          lsvEventLineupsSubstitutes, pbEventLineupsLoading, srlEventLineups, svEventLineups,
          tvEventLineupsAwayNotConfirmed, tvEventLineupsAwayTeamFormation,
          tvEventLineupsAwayTeamName, tvEventLineupsHomeNotConfirmed,
          tvEventLineupsHomeTeamFormation, tvEventLineupsHomeTeamName, tvEventLineupsMessage,
          tvEventLineupsSubstitutesHeader);
    }
    // getResourceName turns the id of the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
