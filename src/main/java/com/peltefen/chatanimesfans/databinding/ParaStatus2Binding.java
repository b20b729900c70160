/*
 * Binds the para_status2 layout, whose root is itself a RecyclerView, so bind performs no child
 * lookup and only casts the view it is given.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.peltefen.chatanimesfans.R;

public final class ParaStatus2Binding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same object as rootView; both come from the one view passed to bind.
   */
  @NonNull
  public final RecyclerView myRecycle;

  private ParaStatus2Binding(@NonNull RecyclerView rootView, @NonNull RecyclerView myRecycle) {
    this.rootView = rootView;
    this.myRecycle = myRecycle;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ParaStatus2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParaStatus2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.para_status2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParaStatus2Binding bind(@NonNull View rootView) {
    // Needed because casting null succeeds, so without this check a null argument would yield a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RecyclerView.
    RecyclerView myRecycle = (RecyclerView) rootView;
    return new ParaStatus2Binding((RecyclerView) rootView, myRecycle);
  }
}
