/*
 * Binds the dialog_photo_context_menu layout, a LinearLayout root with a single TextView, so
 * callers reach that view through a typed field. inflate builds the tree and bind checks the one
 * id, throwing a NullPointerException with its resource name when it is absent.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class DialogPhotoContextMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonFollow;

  private DialogPhotoContextMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonFollow) {
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and added with addView only when attachToParent is true, which
   * then requires a non-null parent.
   */
  @NonNull
  public static DialogPhotoContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_photo_context_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, id can only be R.id.button_follow when the labeled block is left. The
   * root must be a LinearLayout for the cast to succeed.
   */
  @NonNull
  public static DialogPhotoContextMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_follow;
      TextView buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      return new DialogPhotoContextMenuBinding((LinearLayout) rootView, buttonFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
