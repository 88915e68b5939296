/*
 * Binds the dialog_app_version_info layout, a LinearLayout with two buttons and a TextView, to
 * typed final fields. inflate creates the tree and passes it to bind. bind checks the three ids in
 * order and throws a NullPointerException naming the first one absent.
 */
package com.jalvotro.wearfashion.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvotro.wearfashion.app.R;

public final class DialogAppVersionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonIgnore;

  @NonNull
  public final Button buttonUpgrade;

  @NonNull
  public final TextView tvVersionInfo;

  private DialogAppVersionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonIgnore, @NonNull Button buttonUpgrade,
      @NonNull TextView tvVersionInfo) {
    this.rootView = rootView;
    this.buttonIgnore = buttonIgnore;
    this.buttonUpgrade = buttonUpgrade;
    this.tvVersionInfo = tvVersionInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root carries no container layout parameters and stays
   * detached.
   */
  @NonNull
  public static DialogAppVersionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * addView does the attaching rather than the inflater, so bind always receives this layout's
   * root. attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DialogAppVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app_version_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks button_ignore, then button_upgrade, then tv_version_info. If both buttons were missing,
   * the message would name button_ignore. The root view must be a LinearLayout for the final cast.
   */
  @NonNull
  public static DialogAppVersionInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button_ignore;
      Button buttonIgnore = ViewBindings.findChildViewById(rootView, id);
      if (buttonIgnore == null) {
        break missingId;
      }

      id = R.id.button_upgrade;
      Button buttonUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_version_info;
      TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionInfo == null) {
        break missingId;
      }

      return new DialogAppVersionInfoBinding((LinearLayout) rootView, buttonIgnore, buttonUpgrade,
          tvVersionInfo);
    }
    // Builds the message from the full resource name of the id at which the search stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
