package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Holds the views of the profile_dialog layout, one field per XML ID. bind either fills every
 * field or throws for the first view that is missing.
 */
public final class ProfileDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addamigos;

  @NonNull
  public final LinearLayout ataque;

  @NonNull
  public final LinearLayout canal;

  @NonNull
  public final LinearLayout denunciar;

  @NonNull
  public final LinearLayout doarotacoins;

  @NonNull
  public final LinearLayout doarpontos;

  @NonNull
  public final EmojiconTextView nome;

  @NonNull
  public final LinearLayout paramenu;

  @NonNull
  public final LinearLayout perfil;

  @NonNull
  public final LinearLayout privado;

  @NonNull
  public final LinearLayout procurado;

  @NonNull
  public final RoundedImageView profileImage;

  private ProfileDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addamigos,
      @NonNull LinearLayout ataque, @NonNull LinearLayout canal, @NonNull LinearLayout denunciar,
      @NonNull LinearLayout doarotacoins, @NonNull LinearLayout doarpontos,
      @NonNull EmojiconTextView nome, @NonNull LinearLayout paramenu, @NonNull LinearLayout perfil,
      @NonNull LinearLayout privado, @NonNull LinearLayout procurado,
      @NonNull RoundedImageView profileImage) {
    this.rootView = rootView;
    this.addamigos = addamigos;
    this.ataque = ataque;
    this.canal = canal;
    this.denunciar = denunciar;
    this.doarotacoins = doarotacoins;
    this.doarpontos = doarpontos;
    this.nome = nome;
    this.paramenu = paramenu;
    this.perfil = perfil;
    this.privado = privado;
    this.procurado = procurado;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addamigos;
      LinearLayout addamigos = ViewBindings.findChildViewById(rootView, id);
      if (addamigos == null) {
        break missingId;
      }

      id = R.id.ataque;
      LinearLayout ataque = ViewBindings.findChildViewById(rootView, id);
      if (ataque == null) {
        break missingId;
      }

      id = R.id.canal;
      LinearLayout canal = ViewBindings.findChildViewById(rootView, id);
      if (canal == null) {
        break missingId;
      }

      id = R.id.denunciar;
      LinearLayout denunciar = ViewBindings.findChildViewById(rootView, id);
      if (denunciar == null) {
        break missingId;
      }

      id = R.id.doarotacoins;
      LinearLayout doarotacoins = ViewBindings.findChildViewById(rootView, id);
      if (doarotacoins == null) {
        break missingId;
      }

      id = R.id.doarpontos;
      LinearLayout doarpontos = ViewBindings.findChildViewById(rootView, id);
      if (doarpontos == null) {
        break missingId;
      }

      id = R.id.nome;
      EmojiconTextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.paramenu;
      LinearLayout paramenu = ViewBindings.findChildViewById(rootView, id);
      if (paramenu == null) {
        break missingId;
      }

      id = R.id.perfil;
      LinearLayout perfil = ViewBindings.findChildViewById(rootView, id);
      if (perfil == null) {
        break missingId;
      }

      id = R.id.privado;
      LinearLayout privado = ViewBindings.findChildViewById(rootView, id);
      if (privado == null) {
        break missingId;
      }

      id = R.id.procurado;
      LinearLayout procurado = ViewBindings.findChildViewById(rootView, id);
      if (procurado == null) {
        break missingId;
      }

      id = R.id.profile_image;
      RoundedImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      return new ProfileDialogBinding((LinearLayout) rootView, addamigos, ataque, canal, denunciar,
          doarotacoins, doarpontos, nome, paramenu, perfil, privado, procurado, profileImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
