/*
 * Keeps typed references to the views of the para_status3 layout, rooted at a RelativeLayout.
 * inflate creates the tree and delegates to bind, which finds eleven required descendants by id in
 * a fixed order and throws on the first one that is absent. quadro is not searched for; it is the
 * root itself. Fields are final and set once, so a binding stays tied to one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public final class ParaStatus3Binding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as quadro; the two refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelar;

  @NonNull
  public final Button enviar;

  @NonNull
  public final ShapeableImageView foto;

  @NonNull
  public final RoundedImageView foto2;

  @NonNull
  public final ShapeableImageView foto3;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final RoundedImageView imagemperfil2;

  @NonNull
  public final ShapeableImageView imagemperfil3;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final EmojiconEditText nomeg;

  @NonNull
  public final RelativeLayout quadro;

  @NonNull
  public final ImageView verifi;

  /**
   * The constructor is private, so instances come only from bind, once all lookups have returned
   * non-null views.
   */
  private ParaStatus3Binding(@NonNull RelativeLayout rootView, @NonNull Button cancelar,
      @NonNull Button enviar, @NonNull ShapeableImageView foto, @NonNull RoundedImageView foto2,
      @NonNull ShapeableImageView foto3, @NonNull RoundedImageView imagemperfil,
      @NonNull RoundedImageView imagemperfil2, @NonNull ShapeableImageView imagemperfil3,
      @NonNull ImageView menu, @NonNull EmojiconEditText nomeg, @NonNull RelativeLayout quadro,
      @NonNull ImageView verifi) {
    this.rootView = rootView;
    this.cancelar = cancelar;
    this.enviar = enviar;
    this.foto = foto;
    this.foto2 = foto2;
    this.foto3 = foto3;
    this.imagemperfil = imagemperfil;
    this.imagemperfil2 = imagemperfil2;
    this.imagemperfil3 = imagemperfil3;
    this.menu = menu;
    this.nomeg = nomeg;
    this.quadro = quadro;
    this.verifi = verifi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParaStatus3Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller receives a detached root to add wherever it
    // needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParaStatus3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root itself. Attaching to
    // the parent, when requested, happens next and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.para_status3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParaStatus3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup lets a break report which view was absent. For example, if
    // cancelar and enviar exist but foto does not, id is R.id.foto when the block is left, and the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.cancelar;
      Button cancelar = ViewBindings.findChildViewById(rootView, id);
      if (cancelar == null) {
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

      id = R.id.foto2;
      RoundedImageView foto2 = ViewBindings.findChildViewById(rootView, id);
      if (foto2 == null) {
        break missingId;
      }

      id = R.id.foto3;
      ShapeableImageView foto3 = ViewBindings.findChildViewById(rootView, id);
      if (foto3 == null) {
        break missingId;
      }

      id = R.id.imagemperfil;
      RoundedImageView imagemperfil = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfil == null) {
        break missingId;
      }

      id = R.id.imagemperfil2;
      RoundedImageView imagemperfil2 = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfil2 == null) {
        break missingId;
      }

      id = R.id.imagemperfil3;
      ShapeableImageView imagemperfil3 = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfil3 == null) {
        break missingId;
      }

      id = R.id.menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.nomeg;
      EmojiconEditText nomeg = ViewBindings.findChildViewById(rootView, id);
      if (nomeg == null) {
        break missingId;
      }

      // The root is not a descendant of itself, so findChildViewById cannot find it. The cast
      // supplies it directly and would throw ClassCastException if the layout's root type changed.
      RelativeLayout quadro = (RelativeLayout) rootView;

      id = R.id.verifi;
      ImageView verifi = ViewBindings.findChildViewById(rootView, id);
      if (verifi == null) {
        break missingId;
      }

      return new ParaStatus3Binding((RelativeLayout) rootView, cancelar, enviar, foto, foto2, foto3,
          imagemperfil, imagemperfil2, imagemperfil3, menu, nomeg, quadro, verifi);
    }
    // getResourceName gives the readable name of the last id set, which belongs to the missing
    // view, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
