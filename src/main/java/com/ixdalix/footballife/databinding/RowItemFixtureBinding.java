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
import com.ixdalix.footballife.ui.MyTeamNextEventView;

/**
 * Holds the views of the row_item_fixture layout, one fixture match; the root is a LinearLayout.
 */
public final class RowItemFixtureBinding implements ViewBinding {
  /**
   * Typed as LinearLayout; getRoot returns it without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyTeamNextEventView mtnevRowFixture;

  private RowItemFixtureBinding(@NonNull LinearLayout rootView,
      @NonNull MyTeamNextEventView mtnevRowFixture) {
    this.rootView = rootView;
    this.mtnevRowFixture = mtnevRowFixture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowItemFixtureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the root's layout_ attributes apply, whether or not it is attached.
   */
  @NonNull
  public static RowItemFixtureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root is returned; parent must be non-null when attaching.
    View root = inflater.inflate(R.layout.row_item_fixture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowItemFixtureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The search covers the views under the root, never the root itself.
      id = R.id.mtnevRowFixture;
      MyTeamNextEventView mtnevRowFixture = ViewBindings.findChildViewById(rootView, id);
      if (mtnevRowFixture == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RowItemFixtureBinding((LinearLayout) rootView, mtnevRowFixture);
    }
    // Gives e.g. "com.ixdalix.footballife:id/mtnevRowFixture" for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
