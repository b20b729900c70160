/*
 * Wraps the root of the uploading layout. bind looks up no child views; it checks the root for
 * null and casts it to RelativeLayout.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltefen.chatanimesfans.R;

/**
 * Holds the views of the uploading layout, one field per XML ID. The layout has no IDs, so the
 * binding holds only its root. It is the root of the {@code <include>} uploading in
 * activity_main1, chat_publico and chat_publicomqtt.
 */
public final class UploadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only bind calls this, after the null check and the cast.
   */
  private UploadingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root; it is attached afterwards only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.uploading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadingBinding bind(@NonNull View rootView) {
    // Guards against null at run time too, throwing an exception with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
    return new UploadingBinding((RelativeLayout) rootView);
  }
}
