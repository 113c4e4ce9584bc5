/*
 * Binds the live-scores event row layout to nine typed, final fields: a ConstraintLayout for the
 * match, a nested LinearLayout for the tournament heading, and seven TextViews. inflate loads the
 * layout detached, adds it to the parent only on request, and always ends in bind. bind finds each
 * view by id in turn and constructs the binding only when all nine exist. The fields are fixed for
 * the binding's life, so one instance maps exactly one inflated row.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

/**
 * Holds the views of the row_item_live_scores_event layout, a live scores match row with its
 * tournament heading; the root is a LinearLayout.
 */
public final class RowItemLiveScoresEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container fields are typed by their own class, so if the layout changes a container's type,
   * this field, the constructor and the matching local in bind must change with it.
   */
  @NonNull
  public final ConstraintLayout clLiveScoresEvent;

  @NonNull
  public final LinearLayout llLiveScoresTournament;

  @NonNull
  public final TextView tvLiveScoresEventAwayTeamName;

  @NonNull
  public final TextView tvLiveScoresEventAwayTeamScore;

  @NonNull
  public final TextView tvLiveScoresEventHomeTeamName;

  @NonNull
  public final TextView tvLiveScoresEventHomeTeamScore;

  @NonNull
  public final TextView tvLiveScoresEventStartTime;

  @NonNull
  public final TextView tvLiveScoresEventStatusInfo;

  @NonNull
  public final TextView tvLiveScoresTournamentName;

  private RowItemLiveScoresEventBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clLiveScoresEvent, @NonNull LinearLayout llLiveScoresTournament,
      @NonNull TextView tvLiveScoresEventAwayTeamName,
      @NonNull TextView tvLiveScoresEventAwayTeamScore,
      @NonNull TextView tvLiveScoresEventHomeTeamName,
      @NonNull TextView tvLiveScoresEventHomeTeamScore,
      @NonNull TextView tvLiveScoresEventStartTime, @NonNull TextView tvLiveScoresEventStatusInfo,
      @NonNull TextView tvLiveScoresTournamentName) {
    this.rootView = rootView;
    this.clLiveScoresEvent = clLiveScoresEvent;
    this.llLiveScoresTournament = llLiveScoresTournament;
    this.tvLiveScoresEventAwayTeamName = tvLiveScoresEventAwayTeamName;
    this.tvLiveScoresEventAwayTeamScore = tvLiveScoresEventAwayTeamScore;
    this.tvLiveScoresEventHomeTeamName = tvLiveScoresEventHomeTeamName;
    this.tvLiveScoresEventHomeTeamScore = tvLiveScoresEventHomeTeamScore;
    this.tvLiveScoresEventStartTime = tvLiveScoresEventStartTime;
    this.tvLiveScoresEventStatusInfo = tvLiveScoresEventStatusInfo;
    this.tvLiveScoresTournamentName = tvLiveScoresTournamentName;
  }

  /**
   * Returns the LinearLayout that bind received as its root, not llLiveScoresTournament, even
   * though both are LinearLayouts.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemLiveScoresEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's XML layout params, so a caller that needs them
    // should use the three-argument form with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowItemLiveScoresEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_live_scores_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reached for both attached and detached roots; a failure there leaves an already
    // attached root inside parent.
    return bind(root);
  }

  @NonNull
  public static RowItemLiveScoresEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The nine lookups run in alphabetical id order and stop at the first miss. If only
      // tvLiveScoresTournamentName is missing, all eight earlier lookups succeed and the message
      // names that id. A view found with a different class than the local's type fails with
      // ClassCastException at the assignment instead.
      id = R.id.clLiveScoresEvent;
      ConstraintLayout clLiveScoresEvent = ViewBindings.findChildViewById(rootView, id);
      if (clLiveScoresEvent == null) {
        break missingId;
      }

      id = R.id.llLiveScoresTournament;
      // bind casts only the root to LinearLayout; this nested LinearLayout is checked by its own
      // typed lookup, so either one can fail independently.
      LinearLayout llLiveScoresTournament = ViewBindings.findChildViewById(rootView, id);
      if (llLiveScoresTournament == null) {
        break missingId;
      }

      id = R.id.tvLiveScoresEventAwayTeamName;
      TextView tvLiveScoresEventAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScoresEventAwayTeamName == null) {
        break missingId;
      }

      id = R.id.tvLiveScoresEventAwayTeamScore;
      TextView tvLiveScoresEventAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScoresEventAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.tvLiveScoresEventHomeTeamName;
      TextView tvLiveScoresEventHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScoresEventHomeTeamName == null) {
        break missingId;
      }

      id = R.id.tvLiveScoresEventHomeTeamScore;
      TextView tvLiveScoresEventHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScoresEventHomeTeamScore == null) {
        break missingId;
      }

      id = R.id.tvLiveScoresEventStartTime;
      TextView tvLiveScoresEventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScoresEventStartTime == null) {
        break missingId;
      }

      id = R.id.tvLiveScoresEventStatusInfo;
      TextView tvLiveScoresEventStatusInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScoresEventStatusInfo == null) {
        break missingId;
      }

      id = R.id.tvLiveScoresTournamentName;
      TextView tvLiveScoresTournamentName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScoresTournamentName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemLiveScoresEventBinding((LinearLayout) rootView, clLiveScoresEvent,
          llLiveScoresTournament, tvLiveScoresEventAwayTeamName, tvLiveScoresEventAwayTeamScore,
          tvLiveScoresEventHomeTeamName, tvLiveScoresEventHomeTeamScore, tvLiveScoresEventStartTime,
          tvLiveScoresEventStatusInfo, tvLiveScoresTournamentName);
    }
    // When the very first lookup fails, id is R.id.clLiveScoresEvent, and getResourceName turns it
    // into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus that name, e.g. Missing required view with ID:
    // com.ixdalix.footballife:id/clLiveScoresEvent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
