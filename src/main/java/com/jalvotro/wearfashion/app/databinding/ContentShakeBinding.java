/*
 * Holds typed references to the eleven views of the content_shake layout under a RelativeLayout
 * root: four LinearLayouts, five ImageViews, a ProgressBar and a TextView. Callers get an instance
 * from one of the inflate overloads, or from bind on a tree that already exists. bind checks every
 * id before constructing, so a returned binding never has a null field.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class ContentShakeBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot, narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemProgressbar;

  @NonNull
  public final LinearLayout itemResult;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout mainLinearBottom;

  @NonNull
  public final LinearLayout mainLinearTop;

  @NonNull
  public final ImageView mainShakeBottom;

  @NonNull
  public final ImageView mainShakeBottomLine;

  @NonNull
  public final ImageView mainShakeTop;

  @NonNull
  public final ImageView mainShakeTopLine;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDescription;

  private ContentShakeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemProgressbar, @NonNull LinearLayout itemResult,
      @NonNull ImageView ivImg, @NonNull LinearLayout mainLinearBottom,
      @NonNull LinearLayout mainLinearTop, @NonNull ImageView mainShakeBottom,
      @NonNull ImageView mainShakeBottomLine, @NonNull ImageView mainShakeTop,
      @NonNull ImageView mainShakeTopLine, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.itemProgressbar = itemProgressbar;
    this.itemResult = itemResult;
    this.ivImg = ivImg;
    this.mainLinearBottom = mainLinearBottom;
    this.mainLinearTop = mainLinearTop;
    this.mainShakeBottom = mainShakeBottom;
    this.mainShakeBottomLine = mainShakeBottomLine;
    this.mainShakeTop = mainShakeTop;
    this.mainShakeTopLine = mainShakeTopLine;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and attachToParent false. The root then has no layout
   * parameters from a container until one is added.
   */
  @NonNull
  public static ContentShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards, so bind receives the layout
   * root rather than the parent. A true flag with a null parent fails at addView.
   */
  @NonNull
  public static ContentShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_shake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, item_progressbar first and tv_description last. Each one
   * reassigns id before its search, so id always names the view currently being looked for.
   */
  @NonNull
  public static ContentShakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_progressbar;
      LinearLayout itemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (itemProgressbar == null) {
        break missingId;
      }

      id = R.id.item_result;
      LinearLayout itemResult = ViewBindings.findChildViewById(rootView, id);
      if (itemResult == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.main_linear_bottom;
      LinearLayout mainLinearBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearBottom == null) {
        break missingId;
      }

      id = R.id.main_linear_top;
      LinearLayout mainLinearTop = ViewBindings.findChildViewById(rootView, id);
      if (mainLinearTop == null) {
        break missingId;
      }

      id = R.id.main_shake_bottom;
      ImageView mainShakeBottom = ViewBindings.findChildViewById(rootView, id);
      if (mainShakeBottom == null) {
        break missingId;
      }

      id = R.id.main_shake_bottom_line;
      ImageView mainShakeBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (mainShakeBottomLine == null) {
        break missingId;
      }

      id = R.id.main_shake_top;
      ImageView mainShakeTop = ViewBindings.findChildViewById(rootView, id);
      if (mainShakeTop == null) {
        break missingId;
      }

      id = R.id.main_shake_top_line;
      ImageView mainShakeTopLine = ViewBindings.findChildViewById(rootView, id);
      if (mainShakeTopLine == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. This line runs only when all
      // eleven lookups returned non-null views.
      return new ContentShakeBinding((RelativeLayout) rootView, itemProgressbar, itemResult, ivImg,
          mainLinearBottom, mainLinearTop, mainShakeBottom, mainShakeBottomLine, mainShakeTop,
          mainShakeTopLine, progressBar, tvDescription);
    }
    // Example: if main_shake_top were missing but main_shake_top_line present, id still equals
    // R.id.main_shake_top here, so the message names that entry. The break happened before id
    // could be reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
