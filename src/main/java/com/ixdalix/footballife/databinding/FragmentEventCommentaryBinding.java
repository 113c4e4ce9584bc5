/*
 * Wraps a RelativeLayout-rooted commentary layout that exposes no child views, so the binding
 * holds only the root; both inflate overloads end in bind, which checks the root and casts it.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdalix.footballife.R;

public final class FragmentEventCommentaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private FragmentEventCommentaryBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventCommentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventCommentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the root; when attachToParent is true the root is
    // added to parent afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_event_commentary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventCommentaryBinding bind(@NonNull View rootView) {
    // Nothing else here dereferences rootView, and casting null succeeds, so without this check a
    // null root would give a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentEventCommentaryBinding((RelativeLayout) rootView);
  }
}
