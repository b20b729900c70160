/*
 * Inflates or wraps the activity_grupos_tipos_idiomas layout and looks up its sixteen child views
 * by ID once, so callers use final fields instead of repeated findViewById calls. Both inflate
 * overloads end in bind, which does every lookup in a fixed order and calls the private
 * constructor only when all views were found. getRoot then returns the RelativeLayout that was
 * passed to bind. A binding is built once per inflated tree and keeps no other state.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * Holds the views of the activity_grupos_tipos_idiomas layout, one field per XML ID. bind either
 * fills every field or throws for the first view that is missing.
 */
public final class ActivityGruposTiposIdiomasBinding implements ViewBinding {
  /**
   * Same object as the View given to bind, cast to RelativeLayout when bind builds the binding; a
   * layout whose root is another type throws ClassCastException there, so no binding is ever
   * constructed for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addgru;

  @NonNull
  public final FloatingActionButton addgrupo;

  @NonNull
  public final Button cancelar;

  @NonNull
  public final EmojiconEditText editEmojicon;

  @NonNull
  public final Button enviar;

  @NonNull
  public final ShapeableImageView foto;

  @NonNull
  public final ImageView fundoImagem;

  @NonNull
  public final TextView identificar;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final RecyclerView myGridView;

  @NonNull
  public final EmojiconEditText nomeg;

  @NonNull
  public final RelativeLayout paraAdview;

  @NonNull
  public final FloatingActionButton pesquisar;

  @NonNull
  public final ProgressBar progresso2;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final LinearLayout wait;

  /**
   * Private, so bind is the only way to build one, and bind passes only views it has already
   * checked for null.
   */
  private ActivityGruposTiposIdiomasBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addgru, @NonNull FloatingActionButton addgrupo,
      @NonNull Button cancelar, @NonNull EmojiconEditText editEmojicon, @NonNull Button enviar,
      @NonNull ShapeableImageView foto, @NonNull ImageView fundoImagem,
      @NonNull TextView identificar, @NonNull RoundedImageView imagemperfil,
      @NonNull RecyclerView myGridView, @NonNull EmojiconEditText nomeg,
      @NonNull RelativeLayout paraAdview, @NonNull FloatingActionButton pesquisar,
      @NonNull ProgressBar progresso2, @NonNull SwipeRefreshLayout swipe,
      @NonNull LinearLayout wait) {
    this.rootView = rootView;
    this.addgru = addgru;
    this.addgrupo = addgrupo;
    this.cancelar = cancelar;
    this.editEmojicon = editEmojicon;
    this.enviar = enviar;
    this.foto = foto;
    this.fundoImagem = fundoImagem;
    this.identificar = identificar;
    this.imagemperfil = imagemperfil;
    this.myGridView = myGridView;
    this.nomeg = nomeg;
    this.paraAdview = paraAdview;
    this.pesquisar = pesquisar;
    this.progresso2 = progresso2;
    this.swipe = swipe;
    this.wait = wait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGruposTiposIdiomasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from the XML are not resolved against
    // any container; use the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGruposTiposIdiomasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root, not the parent, is returned and
    // handed to bind, and attaching is done by hand below. A non-null parent still generates the
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_grupos_tipos_idiomas, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGruposTiposIdiomasBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried; after a break it still names the view that was not
    // found, and the error message reports that name.
    int id;
    // Each missing view breaks out of this labeled block and skips the return, so the only way to
    // reach the code after the block is the throw.
    missingId: {
      id = R.id.addgru;
      // findChildViewById searches the root's descendants, not the root itself, and its generic
      // result is cast to the declared type; a view with this ID but another class throws
      // ClassCastException instead of the missing-view error.
      RelativeLayout addgru = ViewBindings.findChildViewById(rootView, id);
      if (addgru == null) {
        break missingId;
      }

      id = R.id.addgrupo;
      FloatingActionButton addgrupo = ViewBindings.findChildViewById(rootView, id);
      if (addgrupo == null) {
        break missingId;
      }

      id = R.id.cancelar;
      Button cancelar = ViewBindings.findChildViewById(rootView, id);
      if (cancelar == null) {
        break missingId;
      }

      id = R.id.editEmojicon;
      EmojiconEditText editEmojicon = ViewBindings.findChildViewById(rootView, id);
      if (editEmojicon == null) {
        break missingId;
      }

      id = R.id.enviar;
      Button enviar = ViewBindings.findChildViewById(rootView, id);
      if (enviar == null) {
        break missingId;
      }

      id = R.id.foto;
      ShapeableImageView foto = ViewBindings.findChildViewById(rootView, id);
      if (foto == null) {
        break missingId;
      }

      id = R.id.fundoImagem;
      ImageView fundoImagem = ViewBindings.findChildViewById(rootView, id);
      if (fundoImagem == null) {
        break missingId;
      }

      id = R.id.identificar;
      TextView identificar = ViewBindings.findChildViewById(rootView, id);
      if (identificar == null) {
        break missingId;
      }

      id = R.id.imagemperfil;
      RoundedImageView imagemperfil = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfil == null) {
        break missingId;
      }

      id = R.id.myGridView;
      RecyclerView myGridView = ViewBindings.findChildViewById(rootView, id);
      if (myGridView == null) {
        break missingId;
      }

      id = R.id.nomeg;
      EmojiconEditText nomeg = ViewBindings.findChildViewById(rootView, id);
      if (nomeg == null) {
        break missingId;
      }

      id = R.id.paraAdview;
      RelativeLayout paraAdview = ViewBindings.findChildViewById(rootView, id);
      if (paraAdview == null) {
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

      // Reached only when all sixteen lookups returned non-null.
      return new ActivityGruposTiposIdiomasBinding((RelativeLayout) rootView, addgru, addgrupo,
          cancelar, editEmojicon, enviar, foto, fundoImagem, identificar, imagemperfil, myGridView,
          nomeg, paraAdview, pesquisar, progresso2, swipe, wait);
    }
    // getResourceName gives the full name in the form package:id/name. If swipe is absent but wait
    // is present, the message names swipe, because the lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
