/*
 * Binds the activity_bloco_notas layout to typed fields. inflate builds the tree from the layout
 * and passes its root to bind, which looks up eleven required children by ID and either builds the
 * binding or throws with the first missing ID. The root must be a RelativeLayout, and each
 * instance only holds references to views of the tree it was built from.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Every field is final and non-null, because the constructor is private and bind reaches it only
 * after all eleven lookups succeed.
 */
public final class ActivityBlocoNotasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * adicionar and editar are both FloatingActionButton, so swapping their positions in the
   * constructor call would compile and bind each one to the other's view.
   */
  @NonNull
  public final FloatingActionButton adicionar;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button cancelar;

  @NonNull
  public final FloatingActionButton editar;

  @NonNull
  public final CardView escrever;

  @NonNull
  public final ImageView fundo;

  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final Button salvar;

  @NonNull
  public final EmojiconEditText textobloco;

  @NonNull
  public final EmojiconTextView textoblocover;

  @NonNull
  public final Toolbar toolbar3;

  /**
   * Parameters match fields by position; only bind calls this.
   */
  private ActivityBlocoNotasBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton adicionar, @NonNull AppBarLayout appbar,
      @NonNull Button cancelar, @NonNull FloatingActionButton editar, @NonNull CardView escrever,
      @NonNull ImageView fundo, @NonNull RecyclerView myRecycleView, @NonNull Button salvar,
      @NonNull EmojiconEditText textobloco, @NonNull EmojiconTextView textoblocover,
      @NonNull Toolbar toolbar3) {
    this.rootView = rootView;
    this.adicionar = adicionar;
    this.appbar = appbar;
    this.cancelar = cancelar;
    this.editar = editar;
    this.escrever = escrever;
    this.fundo = fundo;
    this.myRecycleView = myRecycleView;
    this.salvar = salvar;
    this.textobloco = textobloco;
    this.textoblocover = textoblocover;
    this.toolbar3 = toolbar3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlocoNotasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityBlocoNotasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root, while false leaves attaching to the check
    // below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_bloco_notas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlocoNotasBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run in declaration order, so if both salvar and toolbar3 are absent, the exception
    // names salvar.
    missingId: {
      id = R.id.adicionar;
      FloatingActionButton adicionar = ViewBindings.findChildViewById(rootView, id);
      if (adicionar == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.cancelar;
      Button cancelar = ViewBindings.findChildViewById(rootView, id);
      if (cancelar == null) {
        break missingId;
      }

      id = R.id.editar;
      FloatingActionButton editar = ViewBindings.findChildViewById(rootView, id);
      if (editar == null) {
        break missingId;
      }

      id = R.id.escrever;
      CardView escrever = ViewBindings.findChildViewById(rootView, id);
      if (escrever == null) {
        break missingId;
      }

      id = R.id.fundo;
      ImageView fundo = ViewBindings.findChildViewById(rootView, id);
      if (fundo == null) {
        break missingId;
      }

      id = R.id.myRecycleView;
      // The RecyclerView is returned just as it sits in the tree; this code sets no adapter or
      // layout manager on it.
      RecyclerView myRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (myRecycleView == null) {
        break missingId;
      }

      id = R.id.salvar;
      Button salvar = ViewBindings.findChildViewById(rootView, id);
      if (salvar == null) {
        break missingId;
      }

      id = R.id.textobloco;
      EmojiconEditText textobloco = ViewBindings.findChildViewById(rootView, id);
      if (textobloco == null) {
        break missingId;
      }

      id = R.id.textoblocover;
      EmojiconTextView textoblocover = ViewBindings.findChildViewById(rootView, id);
      if (textoblocover == null) {
        break missingId;
      }

      id = R.id.toolbar3;
      Toolbar toolbar3 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar3 == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root throws
      // ClassCastException after every lookup has passed.
      return new ActivityBlocoNotasBinding((RelativeLayout) rootView, adicionar, appbar, cancelar,
          editar, escrever, fundo, myRecycleView, salvar, textobloco, textoblocover, toolbar3);
    }
    // The break leaves id at the ID that was not found, and the message carries its full resource
    // name, so the failing view can be traced in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
