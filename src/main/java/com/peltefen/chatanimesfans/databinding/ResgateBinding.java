/*
 * Wraps the root of the resgate layout. bind only checks the root and casts it, because no child
 * views are looked up.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.peltefen.chatanimesfans.R;

/**
 * Holds the views of the resgate layout, one field per XML ID. The layout has no IDs, so the
 * binding holds only its root. It is the root of the {@code <include>} paraResgate in
 * activity_main1.
 */
public final class ResgateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only reachable through bind, after the null check and the cast.
   */
  private ResgateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResgateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResgateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the return value; it is attached afterwards only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.resgate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResgateBinding bind(@NonNull View rootView) {
    // Rejects null at run time as well, so a caller that ignores the annotation gets an exception
    // naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayout; any other view class throws ClassCastException.
    return new ResgateBinding((LinearLayout) rootView);
  }
}
