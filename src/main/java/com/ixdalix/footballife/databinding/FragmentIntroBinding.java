/*
 * Inflates the fragment_intro layout, whose top view is a FrameLayout, and binds an ImageView and
 * a TextView from it. inflate hands the new root to bind, which finds both children by id. bind
 * throws a NullPointerException naming the first one absent and otherwise builds the instance.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class FragmentIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFrIntro;

  @NonNull
  public final TextView tvFrIntro;

  private FragmentIntroBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFrIntro,
      @NonNull TextView tvFrIntro) {
    this.rootView = rootView;
    this.ivFrIntro = ivFrIntro;
    this.tvFrIntro = tvFrIntro;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the FrameLayout itself. A true
    // attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivFrIntro;
      ImageView ivFrIntro = ViewBindings.findChildViewById(rootView, id);
      if (ivFrIntro == null) {
        break missingId;
      }

      id = R.id.tvFrIntro;
      TextView tvFrIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvFrIntro == null) {
        break missingId;
      }

      // The cast requires the top view to be a FrameLayout; a view of another type throws
      // ClassCastException here.
      return new FragmentIntroBinding((FrameLayout) rootView, ivFrIntro, tvFrIntro);
    }
    // id still holds the last id tried, ivFrIntro or tvFrIntro, so the message names the view that
    // could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
