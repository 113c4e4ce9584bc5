/*
 * Collects the views of the animated reaction layout: a Lottie animation view, a nested
 * RelativeLayout, a LinearLayout and two views kept as plain View. Inflation and binding both end
 * in bind, which checks five ids in turn. It either builds the binding or throws a
 * NullPointerException naming the first absent id. The root itself is not looked up by id; it is
 * the view handed to bind, cast to RelativeLayout.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdalix.footballife.R;

public final class CustomAnimatedReactionViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView cstAnimatedReaction;

  @NonNull
  public final RelativeLayout cstAnimatedReactionContainer;

  /**
   * Typed as plain View, so a widget of any class under this id satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View cstAnimatedReactionResultBar;

  @NonNull
  public final LinearLayout cstAnimatedReactionResultContainer;

  @NonNull
  public final View cstAnimatedReactionSelectionBackground;

  private CustomAnimatedReactionViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView cstAnimatedReaction,
      @NonNull RelativeLayout cstAnimatedReactionContainer,
      @NonNull View cstAnimatedReactionResultBar,
      @NonNull LinearLayout cstAnimatedReactionResultContainer,
      @NonNull View cstAnimatedReactionSelectionBackground) {
    this.rootView = rootView;
    this.cstAnimatedReaction = cstAnimatedReaction;
    this.cstAnimatedReactionContainer = cstAnimatedReactionContainer;
    this.cstAnimatedReactionResultBar = cstAnimatedReactionResultBar;
    this.cstAnimatedReactionResultContainer = cstAnimatedReactionResultContainer;
    this.cstAnimatedReactionSelectionBackground = cstAnimatedReactionSelectionBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAnimatedReactionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAnimatedReactionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, not the parent; the
    // parent, if non-null, only contributes layout params.
    View root = inflater.inflate(R.layout.custom_animated_reaction_view, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAnimatedReactionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cstAnimatedReaction;
      // The generic lookup is cast to LottieAnimationView on assignment. A view of another class
      // under this id therefore raises ClassCastException rather than the missing-view error.
      LottieAnimationView cstAnimatedReaction = ViewBindings.findChildViewById(rootView, id);
      if (cstAnimatedReaction == null) {
        break missingId;
      }

      id = R.id.cstAnimatedReactionContainer;
      RelativeLayout cstAnimatedReactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (cstAnimatedReactionContainer == null) {
        break missingId;
      }

      id = R.id.cstAnimatedReactionResultBar;
      View cstAnimatedReactionResultBar = ViewBindings.findChildViewById(rootView, id);
      if (cstAnimatedReactionResultBar == null) {
        break missingId;
      }

      id = R.id.cstAnimatedReactionResultContainer;
      LinearLayout cstAnimatedReactionResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (cstAnimatedReactionResultContainer == null) {
        break missingId;
      }

      id = R.id.cstAnimatedReactionSelectionBackground;
      View cstAnimatedReactionSelectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (cstAnimatedReactionSelectionBackground == null) {
        break missingId;
      }

      return new CustomAnimatedReactionViewBinding((RelativeLayout) rootView,
          cstAnimatedReaction, cstAnimatedReactionContainer, cstAnimatedReactionResultBar,
          cstAnimatedReactionResultContainer, cstAnimatedReactionSelectionBackground);
    }
    // Example: with the animation and container found but cstAnimatedReactionResultBar missing, id
    // is that bar's id and the two remaining lookups are skipped. Its resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
