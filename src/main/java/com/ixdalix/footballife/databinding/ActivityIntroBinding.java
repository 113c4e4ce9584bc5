/*
 * Binds the intro layout's views to typed fields: a ConstraintLayout root with an image button, a
 * circular progress indicator, a RelativeLayout, a TabLayout and a ViewPager2. inflate creates the
 * tree from R.layout.activity_intro. bind then resolves the five children by id and returns an
 * instance only when all of them are present. The root here is a ConstraintLayout, so getRoot and
 * the cast in bind both use that type.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdalix.footballife.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public final class ActivityIntroBinding implements ViewBinding {
  /**
   * Returned by getRoot() typed as ConstraintLayout, which is narrower than the View the
   * ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton bIntroNext;

  @NonNull
  public final CircularProgressIndicator cpiIntroNext;

  @NonNull
  public final RelativeLayout rlIntroNextContainer;

  @NonNull
  public final TabLayout tlIntro;

  @NonNull
  public final ViewPager2 vpIntro;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton bIntroNext,
      @NonNull CircularProgressIndicator cpiIntroNext,
      @NonNull RelativeLayout rlIntroNextContainer, @NonNull TabLayout tlIntro,
      @NonNull ViewPager2 vpIntro) {
    this.rootView = rootView;
    this.bIntroNext = bIntroNext;
    this.cpiIntroNext = cpiIntroNext;
    this.rlIntroNextContainer = rlIntroNextContainer;
    this.tlIntro = tlIntro;
    this.vpIntro = vpIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root view, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater itself never attaches; addView is used instead, and only when attachToParent is
   * true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout, and NullPointerException
   * naming the first of the five ids not found under it.
   */
  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bIntroNext;
      AppCompatImageButton bIntroNext = ViewBindings.findChildViewById(rootView, id);
      if (bIntroNext == null) {
        break missingId;
      }

      // The progress indicator is checked after the button, so a layout missing both reports
      // bIntroNext.
      id = R.id.cpiIntroNext;
      CircularProgressIndicator cpiIntroNext = ViewBindings.findChildViewById(rootView, id);
      if (cpiIntroNext == null) {
        break missingId;
      }

      id = R.id.rlIntroNextContainer;
      RelativeLayout rlIntroNextContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlIntroNextContainer == null) {
        break missingId;
      }

      id = R.id.tlIntro;
      TabLayout tlIntro = ViewBindings.findChildViewById(rootView, id);
      if (tlIntro == null) {
        break missingId;
      }

      id = R.id.vpIntro;
      ViewPager2 vpIntro = ViewBindings.findChildViewById(rootView, id);
      if (vpIntro == null) {
        break missingId;
      }

      // Reached only once every lookup has returned a view.
      return new ActivityIntroBinding((ConstraintLayout) rootView, bIntroNext, cpiIntroNext,
          rlIntroNextContainer, tlIntro, vpIntro);
    }
    // getResourceName resolves the id left by the failed check; an id the resources do not know
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
