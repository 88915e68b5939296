/*
 * Binds the content_about layout: it inflates the layout, finds six TextView children by id and
 * exposes them as final fields next to the LinearLayout root. Both inflate paths end in bind, and
 * bind holds the only call to the private constructor. A missing child stops binding with an
 * exception that names that id, so any returned object has every field set.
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

/**
 * Each instance holds fixed references. Nothing here rebinds them, so they stay tied to the view
 * tree that was bound.
 */
public final class ContentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemCheckUpdate;

  @NonNull
  public final TextView itemComment;

  @NonNull
  public final TextView itemShare;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvUseAgreement;

  @NonNull
  public final TextView tvVersion;

  /**
   * This constructor is private, so bind is the only way in, and bind's null checks cover every
   * argument.
   */
  private ContentAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView itemCheckUpdate,
      @NonNull TextView itemComment, @NonNull TextView itemShare,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvUseAgreement,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.itemCheckUpdate = itemCheckUpdate;
    this.itemComment = itemComment;
    this.itemShare = itemShare;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvUseAgreement = tvUseAgreement;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates without a parent, so the root gets no layout params from a container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent, while the
    // attach step is left to the lines below.
    View root = inflater.inflate(R.layout.content_about, parent, false);
    if (attachToParent) {
      // parent must be non-null here: attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_check_update;
      TextView itemCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckUpdate == null) {
        break missingId;
      }

      id = R.id.item_comment;
      TextView itemComment = ViewBindings.findChildViewById(rootView, id);
      if (itemComment == null) {
        break missingId;
      }

      id = R.id.item_share;
      TextView itemShare = ViewBindings.findChildViewById(rootView, id);
      if (itemShare == null) {
        break missingId;
      }

      id = R.id.tv_privacy_agreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tv_use_agreement;
      TextView tvUseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUseAgreement == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // This line is reached only once all six lookups succeed. The cast throws ClassCastException
      // if rootView is not a LinearLayout.
      return new ContentAboutBinding((LinearLayout) rootView, itemCheckUpdate, itemComment,
          itemShare, tvPrivacyAgreement, tvUseAgreement, tvVersion);
    }
    // id still holds the first lookup that came back null. For example, with item_comment absent
    // the message names item_comment, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
