/*
 * Wraps the substitutes panel, a card holding a RecyclerView, and exposes both views as fields for
 * the caller to fill. inflate creates the layout and hands it to bind. bind verifies that both
 * children exist before building the instance and otherwise throws a NullPointerException naming
 * the one that is missing.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class CustomLineupSubstitutesViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cstLineupSubstitutesContainer;

  @NonNull
  public final RecyclerView cstLineupSubstitutesItems;

  /**
   * Private; bind is the only caller and passes non-null views.
   */
  private CustomLineupSubstitutesViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cstLineupSubstitutesContainer,
      @NonNull RecyclerView cstLineupSubstitutesItems) {
    this.rootView = rootView;
    this.cstLineupSubstitutesContainer = cstLineupSubstitutesContainer;
    this.cstLineupSubstitutesItems = cstLineupSubstitutesItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLineupSubstitutesViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLineupSubstitutesViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the substitutes view itself is returned. It is added
    // to parent only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.custom_lineup_substitutes_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLineupSubstitutesViewBinding bind(@NonNull View rootView) {
    int id;
    // The label lets either failed lookup break to the shared error path with id still holding the
    // ID that was not found. For example, a missing card reports
    // R.id.cstLineupSubstitutesContainer and the list is never searched.
    missingId: {
      id = R.id.cstLineupSubstitutesContainer;
      CardView cstLineupSubstitutesContainer = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupSubstitutesContainer == null) {
        break missingId;
      }

      id = R.id.cstLineupSubstitutesItems;
      RecyclerView cstLineupSubstitutesItems = ViewBindings.findChildViewById(rootView, id);
      if (cstLineupSubstitutesItems == null) {
        break missingId;
      }

      // Both views were found here. A root that is not a LinearLayout makes this cast throw
      // ClassCastException.
      return new CustomLineupSubstitutesViewBinding((LinearLayout) rootView,
          cstLineupSubstitutesContainer, cstLineupSubstitutesItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
