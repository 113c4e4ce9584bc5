/*
 * Builds a horizontal row of player slots, either from a fresh inflation or from a view that
 * already exists, and exposes the seven LineupPlayerView children as typed final fields. Both
 * inflate overloads end in bind. bind looks up each slot by ID in order and returns a finished
 * instance only if every lookup succeeds. Otherwise it throws a NullPointerException that names
 * the first missing ID. getRoot hands back the LinearLayout that holds the row.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;
import com.ixdalix.footballife.ui.lineup.LineupPlayerView;

public final class CustomLineupPlayerLineViewBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, so callers get the row container through the
   * ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The slot fields are final and assigned once in the constructor, and bind ensures none of them
   * is null.
   */
  @NonNull
  public final LineupPlayerView cstLineupPlayerLine1;

  @NonNull
  public final LineupPlayerView cstLineupPlayerLine2;

  @NonNull
  public final LineupPlayerView cstLineupPlayerLine3;

  @NonNull
  public final LineupPlayerView cstLineupPlayerLine4;

  @NonNull
  public final LineupPlayerView cstLineupPlayerLine5;

  @NonNull
  public final LineupPlayerView cstLineupPlayerLine6;

  @NonNull
  public final LineupPlayerView cstLineupPlayerLine7;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked.
   */
  private CustomLineupPlayerLineViewBinding(@NonNull LinearLayout rootView,
      @NonNull LineupPlayerView cstLineupPlayerLine1, @NonNull LineupPlayerView cstLineupPlayerLine2,
      @NonNull LineupPlayerView cstLineupPlayerLine3, @NonNull LineupPlayerView cstLineupPlayerLine4,
      @NonNull LineupPlayerView cstLineupPlayerLine5, @NonNull LineupPlayerView cstLineupPlayerLine6,
      @NonNull LineupPlayerView cstLineupPlayerLine7) {
    this.rootView = rootView;
    this.cstLineupPlayerLine1 = cstLineupPlayerLine1;
    this.cstLineupPlayerLine2 = cstLineupPlayerLine2;
    this.cstLineupPlayerLine3 = cstLineupPlayerLine3;
    this.cstLineupPlayerLine4 = cstLineupPlayerLine4;
    this.cstLineupPlayerLine5 = cstLineupPlayerLine5;
    this.cstLineupPlayerLine6 = cstLineupPlayerLine6;
    this.cstLineupPlayerLine7 = cstLineupPlayerLine7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLineupPlayerLineViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the caller must attach
    // it and give it a size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLineupPlayerLineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the parent only supplies layout params and the
    // call returns the row itself, not the parent, for bind to use.
    View root = inflater.inflate(R.layout.custom_lineup_player_line_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLineupPlayerLineViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. A break therefore leaves id naming the view
    // that was not found and jumps to the error path after the block.
    missingId: {
      id = R.id.cstLineupPlayerLine1;
      LineupPlayerView cstLineupPlayerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupPlayerLine1 == null) {
        break missingId;
      }

      id = R.id.cstLineupPlayerLine2;
      LineupPlayerView cstLineupPlayerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupPlayerLine2 == null) {
        break missingId;
      }

      id = R.id.cstLineupPlayerLine3;
      LineupPlayerView cstLineupPlayerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupPlayerLine3 == null) {
        break missingId;
      }

      id = R.id.cstLineupPlayerLine4;
      // Example: if slot 4 is absent, slots 1 to 3 are found and id stays at
      // R.id.cstLineupPlayerLine4. The exception names that ID, and slots 5 to 7 are never
      // searched.
      LineupPlayerView cstLineupPlayerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupPlayerLine4 == null) {
        break missingId;
      }

      id = R.id.cstLineupPlayerLine5;
      LineupPlayerView cstLineupPlayerLine5 = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupPlayerLine5 == null) {
        break missingId;
      }

      id = R.id.cstLineupPlayerLine6;
      LineupPlayerView cstLineupPlayerLine6 = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupPlayerLine6 == null) {
        break missingId;
      }

      id = R.id.cstLineupPlayerLine7;
      LineupPlayerView cstLineupPlayerLine7 = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupPlayerLine7 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CustomLineupPlayerLineViewBinding((LinearLayout) rootView, cstLineupPlayerLine1,
          cstLineupPlayerLine2, cstLineupPlayerLine3, cstLineupPlayerLine4, cstLineupPlayerLine5,
          cstLineupPlayerLine6, cstLineupPlayerLine7);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
