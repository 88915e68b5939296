/*
 * Exposes the dialog_app_share_selector layout's two FrameLayouts and two TextViews through final
 * typed fields, with a LinearLayout root. An instance comes from inflate or bind. bind requires
 * all four ids to be present and reports the first missing one by its resource name.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class DialogAppShareSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonShareWx;

  @NonNull
  public final FrameLayout buttonShareWxGroup;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Callers cannot construct this directly; bind supplies views it has already checked for null.
   */
  private DialogAppShareSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonShareWx, @NonNull FrameLayout buttonShareWxGroup,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.buttonShareWx = buttonShareWx;
    this.buttonShareWxGroup = buttonShareWxGroup;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppShareSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent gives the root matching layout parameters even when attachToParent is
   * false. When it is true, addView appends the root, which throws on a null parent.
   */
  @NonNull
  public static DialogAppShareSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_share_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked from button_share_wx to textView2, and the first null result breaks out of the
   * labeled block with id left on that entry. For example, a layout lacking only textView2 passes
   * three checks and fails on the fourth.
   */
  @NonNull
  public static DialogAppShareSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_share_wx;
      FrameLayout buttonShareWx = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareWx == null) {
        break missingId;
      }

      id = R.id.button_share_wx_group;
      FrameLayout buttonShareWxGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareWxGroup == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, matching the type getRoot returns.
      return new DialogAppShareSelectorBinding((LinearLayout) rootView, buttonShareWx,
          buttonShareWxGroup, textView, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
