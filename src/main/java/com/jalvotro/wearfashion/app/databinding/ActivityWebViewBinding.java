/*
 * Binds the web-view screen layout, whose root LinearLayout contains two included sub-layouts that
 * are bound as nested holders. bind finds each include by ID and hands it to that holder's own
 * bind, so a fully built instance carries both the nested AppbarBinding and the
 * ContentWebViewBinding.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppbarBinding appBar;

  @NonNull
  public final ContentWebViewBinding contentView;

  @NonNull
  public final LinearLayout mainContent;

  private ActivityWebViewBinding(@NonNull LinearLayout rootView, @NonNull AppbarBinding appBar,
      @NonNull ContentWebViewBinding contentView, @NonNull LinearLayout mainContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentView = contentView;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    // Inflation never attaches, and addView is the only attach step, so parent must be non-null
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed include lookup breaks here with id set to that include's ID, which the error path
    // below turns into its resource name.
    missingId: {
      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // AppbarBinding.bind checks six IDs inside the included view and throws its own exception
      // naming the first missing one, before content_view is looked up.
      AppbarBinding binding_appBar = AppbarBinding.bind(appBar);

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      ContentWebViewBinding binding_contentView = ContentWebViewBinding.bind(contentView);

      // The root itself serves as mainContent, so no lookup runs and both fields hold the same
      // view; a root that is not a LinearLayout throws ClassCastException.
      LinearLayout mainContent = (LinearLayout) rootView;

      return new ActivityWebViewBinding((LinearLayout) rootView, binding_appBar, binding_contentView,
          mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
