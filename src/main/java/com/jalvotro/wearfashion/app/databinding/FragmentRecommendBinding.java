/*
 * Binds R.layout.fragment_recommend, whose FrameLayout root holds a ViewPager2, three ImageView
 * buttons and a description TextView. Callers inflate through either overload or pass an existing
 * root to bind, which resolves the five children in order and constructs the binding only when
 * none is missing. Each binding owns references into a single view tree, reachable from getRoot.
 */
package com.jalvotro.wearfashion.app.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.jalvotro.wearfashion.app.R;

public final class FragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as ImageView even though the id names a button, so click handling has to be attached
   * to this view by the caller.
   */
  @NonNull
  public final ImageView buttonPhotoFavorite;

  @NonNull
  public final ImageView buttonPhotoLike;

  @NonNull
  public final ImageView buttonPhotoShare;

  @NonNull
  public final TextView tvImageDescription;

  /**
   * Holds the pager without an adapter. Pages appear only after the caller sets one, and the other
   * views in this binding are not linked to its current page.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView buttonPhotoFavorite, @NonNull ImageView buttonPhotoLike,
      @NonNull ImageView buttonPhotoShare, @NonNull TextView tvImageDescription,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.buttonPhotoFavorite = buttonPhotoFavorite;
    this.buttonPhotoLike = buttonPhotoLike;
    this.buttonPhotoShare = buttonPhotoShare;
    this.tvImageDescription = tvImageDescription;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that contains these ids under it. The final cast still requires the root to
   * be a FrameLayout.
   */
  @NonNull
  public static FragmentRecommendBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_photo_favorite;
      ImageView buttonPhotoFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhotoFavorite == null) {
        break missingId;
      }

      id = R.id.button_photo_like;
      ImageView buttonPhotoLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhotoLike == null) {
        break missingId;
      }

      id = R.id.button_photo_share;
      ImageView buttonPhotoShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhotoShare == null) {
        break missingId;
      }

      id = R.id.tv_image_description;
      TextView tvImageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvImageDescription == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so none of the constructor arguments can be
      // null.
      return new FragmentRecommendBinding((FrameLayout) rootView, buttonPhotoFavorite,
          buttonPhotoLike, buttonPhotoShare, tvImageDescription, viewPager);
    }
    // Example: if view_pager is missing, the first four lookups succeed and the fifth breaks out
    // with id equal to R.id.view_pager. The exception message then ends with that resource's name,
    // and the four views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
