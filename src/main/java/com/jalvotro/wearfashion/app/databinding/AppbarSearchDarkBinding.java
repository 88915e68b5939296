/*
 * Holds typed references to the appbar_search_dark layout's root LinearLayout and seven children,
 * among them an EditText for input, a TextView under btn_search and a nested LinearLayout that is
 * itself looked up by ID. bind checks the seven IDs in declaration order and returns a holder only
 * when all are present; otherwise it throws naming the first absent one.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class AppbarSearchDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBack;

  @NonNull
  public final ImageView actionBackIcon;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivInputClear;

  @NonNull
  public final LinearLayout searchInput;

  private AppbarSearchDarkBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actionBack,
      @NonNull ImageView actionBackIcon, @NonNull TextView btnSearch,
      @NonNull EditText etSearchInput, @NonNull ImageView imageView,
      @NonNull ImageView ivInputClear, @NonNull LinearLayout searchInput) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBackIcon = actionBackIcon;
    this.btnSearch = btnSearch;
    this.etSearchInput = etSearchInput;
    this.imageView = imageView;
    this.ivInputClear = ivInputClear;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbarSearchDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbarSearchDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below does it, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.appbar_search_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbarSearchDarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups in sequence share one error path through this label, and id is reassigned
    // before each so the break carries the failing ID.
    missingId: {
      id = R.id.action_back;
      FrameLayout actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_back_icon;
      ImageView actionBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionBackIcon == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      // The EditText is found like the other views; a view of another type under et_search_input
      // throws ClassCastException at this assignment.
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_input_clear;
      ImageView ivInputClear = ViewBindings.findChildViewById(rootView, id);
      if (ivInputClear == null) {
        break missingId;
      }

      id = R.id.search_input;
      // Unlike the root, this LinearLayout is found by ID, so its absence is reported like that of
      // any other child.
      LinearLayout searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new AppbarSearchDarkBinding((LinearLayout) rootView, actionBack, actionBackIcon,
          btnSearch, etSearchInput, imageView, ivInputClear, searchInput);
    }
    // Example: if the first four views exist but imageView does not, id is R.id.imageView and the
    // message ends in "id/imageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
