/*
 * Binds the para_status layout: bind looks up four child views in a fixed order under a
 * RelativeLayout root and uses the root itself as quadro. If any lookup fails it throws, naming
 * the first missing id. Instances come only from bind, reached directly or through either inflate
 * overload.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

public final class ParaStatusBinding implements ViewBinding {
  /**
   * Same object as quadro; bind sets both from the one root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button contar;

  @NonNull
  public final RoundedImageView foto;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final TextView paratextos;

  @NonNull
  public final RelativeLayout quadro;

  private ParaStatusBinding(@NonNull RelativeLayout rootView, @NonNull Button contar,
      @NonNull RoundedImageView foto, @NonNull RoundedImageView imagemperfil,
      @NonNull TextView paratextos, @NonNull RelativeLayout quadro) {
    this.rootView = rootView;
    this.contar = contar;
    this.foto = foto;
    this.imagemperfil = imagemperfil;
    this.paratextos = paratextos;
    this.quadro = quadro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParaStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParaStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below, so the inflater
    // returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.para_status, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParaStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still set; for example, if contar is found but foto is
    // not, the message names foto and imagemperfil and paratextos are never searched.
    missingId: {
      id = R.id.contar;
      Button contar = ViewBindings.findChildViewById(rootView, id);
      if (contar == null) {
        break missingId;
      }

      id = R.id.foto;
      RoundedImageView foto = ViewBindings.findChildViewById(rootView, id);
      if (foto == null) {
        break missingId;
      }

      id = R.id.imagemperfil;
      RoundedImageView imagemperfil = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfil == null) {
        break missingId;
      }

      id = R.id.paratextos;
      TextView paratextos = ViewBindings.findChildViewById(rootView, id);
      if (paratextos == null) {
        break missingId;
      }

      // quadro is the root itself, so it needs no lookup and can never be the id reported as
      // missing.
      RelativeLayout quadro = (RelativeLayout) rootView;

      // The cast throws ClassCastException if the given view is not a RelativeLayout.
      return new ParaStatusBinding((RelativeLayout) rootView, contar, foto, imagemperfil,
          paratextos, quadro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
