/*
 * Binds the appbar_main layout to the same three typed fields as AppbarHomeBinding, and differs
 * from it only in the layout it inflates. bind either finds the search button, logo and tab layout
 * by ID and returns a complete holder, or throws naming the first missing one.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;
import com.google.android.material.tabs.TabLayout;

public final class AppbarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton actionSearch;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TabLayout tabLayoutMain;

  private AppbarMainBinding(@NonNull LinearLayout rootView, @NonNull ImageButton actionSearch,
      @NonNull ImageView logo, @NonNull TabLayout tabLayoutMain) {
    this.rootView = rootView;
    this.actionSearch = actionSearch;
    this.logo = logo;
    this.tabLayoutMain = tabLayoutMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.appbar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check breaks to the error path with id still set to the ID that failed; the return at
    // the end is reached only when all three views are found.
    missingId: {
      id = R.id.action_search;
      ImageButton actionSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionSearch == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.tabLayout_main;
      TabLayout tabLayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMain == null) {
        break missingId;
      }

      // The root is cast rather than looked up and must be a LinearLayout.
      return new AppbarMainBinding((LinearLayout) rootView, actionSearch, logo, tabLayoutMain);
    }
    // Example: if only tabLayout_main is missing, id is R.id.tabLayout_main and the message ends
    // in "id/tabLayout_main".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
