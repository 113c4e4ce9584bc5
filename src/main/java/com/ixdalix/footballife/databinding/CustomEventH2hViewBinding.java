/*
 * Wraps the custom_event_h2h_view layout in a typed holder whose fields point at its nine named
 * child views. Every instance comes from bind, which either inflate overload reaches after
 * inflating the layout. bind looks up each child by id in a fixed order and either builds the
 * holder or throws for the first id it cannot find. A caller therefore gets either every view or
 * an exception, never a partly filled binding.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomEventH2hViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cstEventH2HBottomInfo;

  @NonNull
  public final TextView cstEventH2HBottomInfoLabel;

  @NonNull
  public final TextView cstEventH2HEventAwayTeamName;

  @NonNull
  public final TextView cstEventH2HEventAwayTeamScore;

  @NonNull
  public final ConstraintLayout cstEventH2HEventContainer;

  @NonNull
  public final TextView cstEventH2HEventDate;

  @NonNull
  public final TextView cstEventH2HEventHomeTeamName;

  @NonNull
  public final TextView cstEventH2HEventHomeTeamScore;

  @NonNull
  public final TextView cstEventH2HTournamentName;

  /**
   * Private, so bind is the only path that builds an instance, and it passes only views it has
   * already checked for null.
   */
  private CustomEventH2hViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cstEventH2HBottomInfo, @NonNull TextView cstEventH2HBottomInfoLabel,
      @NonNull TextView cstEventH2HEventAwayTeamName,
      @NonNull TextView cstEventH2HEventAwayTeamScore,
      @NonNull ConstraintLayout cstEventH2HEventContainer,
      @NonNull TextView cstEventH2HEventDate, @NonNull TextView cstEventH2HEventHomeTeamName,
      @NonNull TextView cstEventH2HEventHomeTeamScore,
      @NonNull TextView cstEventH2HTournamentName) {
    this.rootView = rootView;
    this.cstEventH2HBottomInfo = cstEventH2HBottomInfo;
    this.cstEventH2HBottomInfoLabel = cstEventH2HBottomInfoLabel;
    this.cstEventH2HEventAwayTeamName = cstEventH2HEventAwayTeamName;
    this.cstEventH2HEventAwayTeamScore = cstEventH2HEventAwayTeamScore;
    this.cstEventH2HEventContainer = cstEventH2HEventContainer;
    this.cstEventH2HEventDate = cstEventH2HEventDate;
    this.cstEventH2HEventHomeTeamName = cstEventH2HEventHomeTeamName;
    this.cstEventH2HEventHomeTeamScore = cstEventH2HEventHomeTeamScore;
    this.cstEventH2HTournamentName = cstEventH2HTournamentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomEventH2hViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's root layout_ attributes have no parent to resolve against.
    // Callers that need those parameters should use the three-argument overload with a real
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomEventH2hViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than the parent, and bind
    // needs that root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.custom_event_h2h_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomEventH2hViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If the date view and the tournament name
      // are both absent, the first five lookups succeed, the date lookup sets id and breaks, and
      // the tournament name is never checked.
      id = R.id.cstEventH2HBottomInfo;
      CardView cstEventH2HBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (cstEventH2HBottomInfo == null) {
        break missingId;
      }

      id = R.id.cstEventH2HBottomInfoLabel;
      TextView cstEventH2HBottomInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (cstEventH2HBottomInfoLabel == null) {
        break missingId;
      }

      id = R.id.cstEventH2HEventAwayTeamName;
      TextView cstEventH2HEventAwayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cstEventH2HEventAwayTeamName == null) {
        break missingId;
      }

      id = R.id.cstEventH2HEventAwayTeamScore;
      TextView cstEventH2HEventAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cstEventH2HEventAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.cstEventH2HEventContainer;
      ConstraintLayout cstEventH2HEventContainer = ViewBindings.findChildViewById(rootView, id);
      if (cstEventH2HEventContainer == null) {
        break missingId;
      }

      id = R.id.cstEventH2HEventDate;
      TextView cstEventH2HEventDate = ViewBindings.findChildViewById(rootView, id);
      if (cstEventH2HEventDate == null) {
        break missingId;
      }

      id = R.id.cstEventH2HEventHomeTeamName;
      TextView cstEventH2HEventHomeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (cstEventH2HEventHomeTeamName == null) {
        break missingId;
      }

      id = R.id.cstEventH2HEventHomeTeamScore;
      TextView cstEventH2HEventHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (cstEventH2HEventHomeTeamScore == null) {
        break missingId;
      }

      id = R.id.cstEventH2HTournamentName;
      TextView cstEventH2HTournamentName = ViewBindings.findChildViewById(rootView, id);
      if (cstEventH2HTournamentName == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views, so every field of the new binding is
      // non-null.
      return new CustomEventH2hViewBinding((LinearLayout) rootView, cstEventH2HBottomInfo,
          cstEventH2HBottomInfoLabel, cstEventH2HEventAwayTeamName, cstEventH2HEventAwayTeamScore,
          cstEventH2HEventContainer, cstEventH2HEventDate, cstEventH2HEventHomeTeamName,
          cstEventH2HEventHomeTeamScore, cstEventH2HTournamentName);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not as a null field or a resource
    // exception, so callers handling bind failures must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
