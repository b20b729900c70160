/*
 * Wraps the onlineaudios layout so callers reach its thirteen child views through typed final
 * fields instead of repeated id lookups. A caller either inflates the layout through one of the
 * two inflate overloads, both of which end in bind, or hands an already inflated view to bind
 * directly. bind searches for every required view under the root in a fixed order and builds the
 * instance only when all of them are found. Otherwise it throws, naming the first id it could not
 * find. getRoot gives back the LinearLayout under which every field was found.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class OnlineaudiosBinding implements ViewBinding {
  /**
   * The inflated root, which bind casts to LinearLayout; every public view field below was looked
   * up under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout amigosPerfil;

  @NonNull
  public final ImageView editar;

  @NonNull
  public final ImageButton excluir;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final ImageView lixeira;

  @NonNull
  public final ImageView mymenu;

  @NonNull
  public final EmojiconTextView online;

  @NonNull
  public final ImageButton paraPlay;

  @NonNull
  public final RoundedImageView perfilImagem;

  @NonNull
  public final ProgressBar progresso;

  @NonNull
  public final EmojiconTextView quantidade;

  @NonNull
  public final TextView star;

  @NonNull
  public final TextView views;

  /**
   * Private, so the only way to get an instance is bind, which reaches this call only after every
   * lookup returned a non-null view.
   */
  private OnlineaudiosBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout amigosPerfil,
      @NonNull ImageView editar, @NonNull ImageButton excluir,
      @NonNull RoundedImageView imagemperfil, @NonNull ImageView lixeira, @NonNull ImageView mymenu,
      @NonNull EmojiconTextView online, @NonNull ImageButton paraPlay,
      @NonNull RoundedImageView perfilImagem, @NonNull ProgressBar progresso,
      @NonNull EmojiconTextView quantidade, @NonNull TextView star, @NonNull TextView views) {
    this.rootView = rootView;
    this.amigosPerfil = amigosPerfil;
    this.editar = editar;
    this.excluir = excluir;
    this.imagemperfil = imagemperfil;
    this.lixeira = lixeira;
    this.mymenu = mymenu;
    this.online = online;
    this.paraPlay = paraPlay;
    this.perfilImagem = perfilImagem;
    this.progresso = progresso;
    this.quantidade = quantidade;
    this.star = star;
    this.views = views;
  }

  /**
   * Returns the same object bind received, typed as LinearLayout rather than the plain View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineaudiosBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params for the root from, and the
    // view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineaudiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so matching layout params are built; attaching is always false
    // here and done by hand below, so the inflater returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.onlineaudios, parent, false);
    // Calling with attachToParent true and a null parent makes addView throw a
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineaudiosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was missing; for example, if editar is found but excluir is not, the
    // message names excluir and lixeira and the rest are never searched.
    missingId: {
      id = R.id.amigosPerfil;
      RelativeLayout amigosPerfil = ViewBindings.findChildViewById(rootView, id);
      if (amigosPerfil == null) {
        break missingId;
      }

      id = R.id.editar;
      ImageView editar = ViewBindings.findChildViewById(rootView, id);
      if (editar == null) {
        break missingId;
      }

      id = R.id.excluir;
      ImageButton excluir = ViewBindings.findChildViewById(rootView, id);
      if (excluir == null) {
        break missingId;
      }

      id = R.id.imagemperfil;
      RoundedImageView imagemperfil = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfil == null) {
        break missingId;
      }

      id = R.id.lixeira;
      ImageView lixeira = ViewBindings.findChildViewById(rootView, id);
      if (lixeira == null) {
        break missingId;
      }

      id = R.id.mymenu;
      ImageView mymenu = ViewBindings.findChildViewById(rootView, id);
      if (mymenu == null) {
        break missingId;
      }

      id = R.id.online;
      EmojiconTextView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.paraPlay;
      ImageButton paraPlay = ViewBindings.findChildViewById(rootView, id);
      if (paraPlay == null) {
        break missingId;
      }

      id = R.id.perfilImagem;
      RoundedImageView perfilImagem = ViewBindings.findChildViewById(rootView, id);
      if (perfilImagem == null) {
        break missingId;
      }

      id = R.id.progresso;
      ProgressBar progresso = ViewBindings.findChildViewById(rootView, id);
      if (progresso == null) {
        break missingId;
      }

      id = R.id.quantidade;
      EmojiconTextView quantidade = ViewBindings.findChildViewById(rootView, id);
      if (quantidade == null) {
        break missingId;
      }

      id = R.id.star;
      TextView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the given view is not a LinearLayout.
      return new OnlineaudiosBinding((LinearLayout) rootView, amigosPerfil, editar, excluir,
          imagemperfil, lixeira, mymenu, online, paraPlay, perfilImagem, progresso, quantidade,
          star, views);
    }
    // Runs only after a break; getResourceName turns the int id into its package:type/name form so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
