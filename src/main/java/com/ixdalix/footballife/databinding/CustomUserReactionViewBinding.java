/*
 * Looks up the six AnimatedReactionView children of a LinearLayout-rooted reaction layout and
 * keeps them, with the root, in one object whose fields never change. Both inflate overloads end
 * in bind. bind finds each child by id in a fixed order and builds the object only when all six
 * are present; otherwise it throws and names the first id it could not find. Callers then read the
 * public fields directly and use getRoot to place the layout.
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
import com.ixdalix.footballife.ui.AnimatedReactionView;

/**
 * The constructor is private, so instances come only from bind; every field is final and set once,
 * so a binding always refers to the same views.
 */
public final class CustomUserReactionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimatedReactionView arvNewsDetailsTextAngry;

  @NonNull
  public final AnimatedReactionView arvNewsDetailsTextCool;

  @NonNull
  public final AnimatedReactionView arvNewsDetailsTextLaugh;

  @NonNull
  public final AnimatedReactionView arvNewsDetailsTextLike;

  @NonNull
  public final AnimatedReactionView arvNewsDetailsTextSad;

  @NonNull
  public final AnimatedReactionView arvNewsDetailsTextWow;

  private CustomUserReactionViewBinding(@NonNull LinearLayout rootView,
      @NonNull AnimatedReactionView arvNewsDetailsTextAngry,
      @NonNull AnimatedReactionView arvNewsDetailsTextCool,
      @NonNull AnimatedReactionView arvNewsDetailsTextLaugh,
      @NonNull AnimatedReactionView arvNewsDetailsTextLike,
      @NonNull AnimatedReactionView arvNewsDetailsTextSad,
      @NonNull AnimatedReactionView arvNewsDetailsTextWow) {
    this.rootView = rootView;
    this.arvNewsDetailsTextAngry = arvNewsDetailsTextAngry;
    this.arvNewsDetailsTextCool = arvNewsDetailsTextCool;
    this.arvNewsDetailsTextLaugh = arvNewsDetailsTextLaugh;
    this.arvNewsDetailsTextLike = arvNewsDetailsTextLike;
    this.arvNewsDetailsTextSad = arvNewsDetailsTextSad;
    this.arvNewsDetailsTextWow = arvNewsDetailsTextWow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUserReactionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUserReactionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it. Attach stays
    // false so that inflate returns the root itself, not the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.custom_user_reaction_view, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUserReactionViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view so its id can be reported.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, and id still holds the
    // id of that lookup. For example, if the Laugh view is absent, the Angry and Cool lookups
    // succeed, id ends as the Laugh id, and the later lookups never run.
    missingId: {
      id = R.id.arvNewsDetailsTextAngry;
      AnimatedReactionView arvNewsDetailsTextAngry = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsTextAngry == null) {
        break missingId;
      }

      id = R.id.arvNewsDetailsTextCool;
      AnimatedReactionView arvNewsDetailsTextCool = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsTextCool == null) {
        break missingId;
      }

      id = R.id.arvNewsDetailsTextLaugh;
      AnimatedReactionView arvNewsDetailsTextLaugh = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsTextLaugh == null) {
        break missingId;
      }

      id = R.id.arvNewsDetailsTextLike;
      AnimatedReactionView arvNewsDetailsTextLike = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsTextLike == null) {
        break missingId;
      }

      id = R.id.arvNewsDetailsTextSad;
      AnimatedReactionView arvNewsDetailsTextSad = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsTextSad == null) {
        break missingId;
      }

      id = R.id.arvNewsDetailsTextWow;
      AnimatedReactionView arvNewsDetailsTextWow = ViewBindings.findChildViewById(rootView, id);
      if (arvNewsDetailsTextWow == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast throws ClassCastException if
      // the given root is not a LinearLayout.
      return new CustomUserReactionViewBinding((LinearLayout) rootView, arvNewsDetailsTextAngry,
          arvNewsDetailsTextCool, arvNewsDetailsTextLaugh, arvNewsDetailsTextLike,
          arvNewsDetailsTextSad, arvNewsDetailsTextWow);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
