/*
 * Inflates the fragment_fixture layout and exposes its RelativeLayout root plus eleven child
 * views: three AppCompatButtons, a LinearLayout, two ProgressBars, a nested RelativeLayout, a
 * RecyclerView, a SwipeRefreshLayout and two TextViews. Callers get an instance only through
 * inflate or bind. inflate builds the view tree and delegates to bind, which resolves each child
 * by id and throws if any is absent. Every field reference is final and set once by the private
 * constructor.
 */
package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

public final class FragmentFixtureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton bFixtureNext;

  @NonNull
  public final AppCompatButton bFixturePrevious;

  @NonNull
  public final AppCompatButton bFixtureRoundInfo;

  @NonNull
  public final LinearLayout llFixtureContainer;

  /**
   * Two ProgressBars with distinct ids. bind looks up pbFixtureLoading before
   * pbFixtureLoadingBottom, so if both are missing only the first is named.
   */
  @NonNull
  public final ProgressBar pbFixtureLoading;

  @NonNull
  public final ProgressBar pbFixtureLoadingBottom;

  /**
   * A RelativeLayout child distinct from rootView. Only the root is cast in bind; this one comes
   * back already typed from its lookup.
   */
  @NonNull
  public final RelativeLayout rlFixtureButtons;

  @NonNull
  public final RecyclerView rvFixture;

  @NonNull
  public final SwipeRefreshLayout srlFixture;

  @NonNull
  public final TextView tvFixtureMessage;

  @NonNull
  public final TextView tvFixtureRoundInfo;

  private FragmentFixtureBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton bFixtureNext, @NonNull AppCompatButton bFixturePrevious,
      @NonNull AppCompatButton bFixtureRoundInfo, @NonNull LinearLayout llFixtureContainer,
      @NonNull ProgressBar pbFixtureLoading, @NonNull ProgressBar pbFixtureLoadingBottom,
      @NonNull RelativeLayout rlFixtureButtons, @NonNull RecyclerView rvFixture,
      @NonNull SwipeRefreshLayout srlFixture, @NonNull TextView tvFixtureMessage,
      @NonNull TextView tvFixtureRoundInfo) {
    this.rootView = rootView;
    this.bFixtureNext = bFixtureNext;
    this.bFixturePrevious = bFixturePrevious;
    this.bFixtureRoundInfo = bFixtureRoundInfo;
    this.llFixtureContainer = llFixtureContainer;
    this.pbFixtureLoading = pbFixtureLoading;
    this.pbFixtureLoadingBottom = pbFixtureLoadingBottom;
    this.rlFixtureButtons = rlFixtureButtons;
    this.rvFixture = rvFixture;
    this.srlFixture = srlFixture;
    this.tvFixtureMessage = tvFixtureMessage;
    this.tvFixtureRoundInfo = tvFixtureRoundInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFixtureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the layout is inflated without a parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated top view itself, which bind needs as its root.
    // Attachment, when requested, is done by the addView call, which then dereferences parent.
    View root = inflater.inflate(R.layout.fragment_fixture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixtureBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress so the error path can report the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.bFixtureNext;
      AppCompatButton bFixtureNext = ViewBindings.findChildViewById(rootView, id);
      if (bFixtureNext == null) {
        break missingId;
      }

      id = R.id.bFixturePrevious;
      AppCompatButton bFixturePrevious = ViewBindings.findChildViewById(rootView, id);
      if (bFixturePrevious == null) {
        break missingId;
      }

      id = R.id.bFixtureRoundInfo;
      AppCompatButton bFixtureRoundInfo = ViewBindings.findChildViewById(rootView, id);
      if (bFixtureRoundInfo == null) {
        break missingId;
      }

      id = R.id.llFixtureContainer;
      LinearLayout llFixtureContainer = ViewBindings.findChildViewById(rootView, id);
      if (llFixtureContainer == null) {
        break missingId;
      }

      id = R.id.pbFixtureLoading;
      ProgressBar pbFixtureLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbFixtureLoading == null) {
        break missingId;
      }

      id = R.id.pbFixtureLoadingBottom;
      ProgressBar pbFixtureLoadingBottom = ViewBindings.findChildViewById(rootView, id);
      if (pbFixtureLoadingBottom == null) {
        break missingId;
      }

      // A missing id here stops bind before rvFixture and the later views are tried.
      id = R.id.rlFixtureButtons;
      RelativeLayout rlFixtureButtons = ViewBindings.findChildViewById(rootView, id);
      if (rlFixtureButtons == null) {
        break missingId;
      }

      id = R.id.rvFixture;
      RecyclerView rvFixture = ViewBindings.findChildViewById(rootView, id);
      if (rvFixture == null) {
        break missingId;
      }

      id = R.id.srlFixture;
      SwipeRefreshLayout srlFixture = ViewBindings.findChildViewById(rootView, id);
      if (srlFixture == null) {
        break missingId;
      }

      id = R.id.tvFixtureMessage;
      TextView tvFixtureMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureMessage == null) {
        break missingId;
      }

      id = R.id.tvFixtureRoundInfo;
      TextView tvFixtureRoundInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFixtureRoundInfo == null) {
        break missingId;
      }

      // Runs only after eleven non-null lookups. Casting rootView to RelativeLayout fails with
      // ClassCastException if the layout's top view is of another type.
      return new FragmentFixtureBinding((RelativeLayout) rootView, bFixtureNext, bFixturePrevious,
          bFixtureRoundInfo, llFixtureContainer, pbFixtureLoading, pbFixtureLoadingBottom,
          rlFixtureButtons, rvFixture, srlFixture, tvFixtureMessage, tvFixtureRoundInfo);
    }
    // For example, a missing tvFixtureRoundInfo leaves id at R.id.tvFixtureRoundInfo, the last
    // assignment, and the message ends in its package:id/tvFixtureRoundInfo name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
