/*
 * Binds the activity_mainonline layout: its eight child views are found by ID once and kept in
 * final fields alongside the RelativeLayout root. inflate creates the view tree and passes it to
 * bind. bind checks each ID in turn and either constructs the binding or throws, naming the first
 * ID it could not find. Nothing is looked up again after construction, so views that are added or
 * replaced later are not reflected in the fields.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * Holds the views of the activity_mainonline layout, one field per XML ID. bind either fills every
 * field or throws for the first view that is missing.
 */
public final class ActivityMainonlineBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as a RelativeLayout so getRoot can return the concrete type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EmojiconEditText editEmojicon;

  @NonNull
  public final ImageView fundoImagem;

  @NonNull
  public final LinearLayout mylayout;

  @NonNull
  public final FloatingActionButton pesquisar;

  @NonNull
  public final ProgressBar progresso2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final LinearLayout wait;

  private ActivityMainonlineBinding(@NonNull RelativeLayout rootView,
      @NonNull EmojiconEditText editEmojicon, @NonNull ImageView fundoImagem,
      @NonNull LinearLayout mylayout, @NonNull FloatingActionButton pesquisar,
      @NonNull ProgressBar progresso2, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipe, @NonNull LinearLayout wait) {
    this.rootView = rootView;
    this.editEmojicon = editEmojicon;
    this.fundoImagem = fundoImagem;
    this.mylayout = mylayout;
    this.pesquisar = pesquisar;
    this.progresso2 = progresso2;
    this.recyclerView = recyclerView;
    this.swipe = swipe;
    this.wait = wait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainonlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainonlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams but the root is not attached to it here, because inflate
    // would then return the parent instead of the layout root. addView below attaches the root
    // when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_mainonline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainonlineBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup leaves id set to that view's ID and falls through to the
    // throw; when every lookup succeeds, the return inside the block exits first.
    missingId: {
      id = R.id.editEmojicon;
      // Only descendants of rootView are searched; a view of another class under this ID throws
      // ClassCastException, not the missing-ID error.
      EmojiconEditText editEmojicon = ViewBindings.findChildViewById(rootView, id);
      if (editEmojicon == null) {
        break missingId;
      }

      id = R.id.fundoImagem;
      ImageView fundoImagem = ViewBindings.findChildViewById(rootView, id);
      if (fundoImagem == null) {
        break missingId;
      }

      id = R.id.mylayout;
      LinearLayout mylayout = ViewBindings.findChildViewById(rootView, id);
      if (mylayout == null) {
        break missingId;
      }

      id = R.id.pesquisar;
      FloatingActionButton pesquisar = ViewBindings.findChildViewById(rootView, id);
      if (pesquisar == null) {
        break missingId;
      }

      id = R.id.progresso2;
      ProgressBar progresso2 = ViewBindings.findChildViewById(rootView, id);
      if (progresso2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.wait;
      LinearLayout wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a RelativeLayout,
      // for example the root of a different layout.
      return new ActivityMainonlineBinding((RelativeLayout) rootView, editEmojicon, fundoImagem,
          mylayout, pesquisar, progresso2, recyclerView, swipe, wait);
    }
    // Resolves id to its full resource name. If recyclerView is missing while the earlier IDs are
    // present, the message ends in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
