package com.ixdalix.footballife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdalix.footballife.R;

/**
 * Holds the views of the row_item_fixture_title layout, a fixture section title; the root is a
 * LinearLayout.
 */
public final class RowItemFixtureTitleBinding implements ViewBinding {
  /**
   * The LinearLayout root that getRoot returns, as checked by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRowFixtureTitle;

  private RowItemFixtureTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRowFixtureTitle) {
    this.rootView = rootView;
    this.tvRowFixtureTitle = tvRowFixtureTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemFixtureTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the root's layout_ attributes are applied even if attachToParent is false.
   */
  @NonNull
  public static RowItemFixtureTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_fixture_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemFixtureTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Looked up among the views below the root; the root's own id does not count.
      id = R.id.tvRowFixtureTitle;
      TextView tvRowFixtureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowFixtureTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemFixtureTitleBinding((LinearLayout) rootView, tvRowFixtureTitle);
    }
    // Yields a name like "com.ixdalix.footballife:id/tvRowFixtureTitle", appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
