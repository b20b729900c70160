/*
 * Gives typed access to the views of the para_status1 layout, whose root is a RelativeLayout. The
 * inflate overloads build the tree and pass it to bind, which collects fifteen required
 * descendants by id and throws if one is missing. bind also accepts a tree inflated by other code.
 * The root is exposed twice, through getRoot and through the quadro field, and both are the same
 * object.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ParaStatus1Binding implements ViewBinding {
  /**
   * This is the same object as quadro; both come from casting the view given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audio;

  @NonNull
  public final TextView contar;

  @NonNull
  public final TextView contarComentarios;

  @NonNull
  public final ShapeableImageView foto;

  @NonNull
  public final RoundedImageView foto2;

  @NonNull
  public final ShapeableImageView foto3;

  @NonNull
  public final RoundedImageView grad;

  @NonNull
  public final ImageView imagemh;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final RoundedImageView imagemperfil2;

  @NonNull
  public final ShapeableImageView imagemperfil3;

  @NonNull
  public final LinearLayout layoutParaComentar;

  @NonNull
  public final EmojiconTextView paratextos;

  /**
   * Holds the root view rather than a child, so changes made through quadro apply to the same view
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout quadro;

  @NonNull
  public final ImageView verifi;

  @NonNull
  public final ImageView video;

  /**
   * The constructor is private; only bind calls it, after every looked-up child has been checked
   * for null.
   */
  private ParaStatus1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView audio,
      @NonNull TextView contar, @NonNull TextView contarComentarios,
      @NonNull ShapeableImageView foto, @NonNull RoundedImageView foto2,
      @NonNull ShapeableImageView foto3, @NonNull RoundedImageView grad, @NonNull ImageView imagemh,
      @NonNull RoundedImageView imagemperfil, @NonNull RoundedImageView imagemperfil2,
      @NonNull ShapeableImageView imagemperfil3, @NonNull LinearLayout layoutParaComentar,
      @NonNull EmojiconTextView paratextos, @NonNull RelativeLayout quadro, @NonNull ImageView verifi,
      @NonNull ImageView video) {
    this.rootView = rootView;
    this.audio = audio;
    this.contar = contar;
    this.contarComentarios = contarComentarios;
    this.foto = foto;
    this.foto2 = foto2;
    this.foto3 = foto3;
    this.grad = grad;
    this.imagemh = imagemh;
    this.imagemperfil = imagemperfil;
    this.imagemperfil2 = imagemperfil2;
    this.imagemperfil3 = imagemperfil3;
    this.layoutParaComentar = layoutParaComentar;
    this.paratextos = paratextos;
    this.quadro = quadro;
    this.verifi = verifi;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParaStatus1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without layout parameters from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParaStatus1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than passed to the inflater, so the inflater
    // always returns the layout root. The parent, when given, only supplies layout parameters at
    // this point.
    View root = inflater.inflate(R.layout.para_status1, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true is not allowed here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParaStatus1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every search, so a break leaves the id of the first missing view. The
    // search stops there, so at most one missing view is reported per call.
    missingId: {
      id = R.id.audio;
      ImageView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.contar;
      TextView contar = ViewBindings.findChildViewById(rootView, id);
      if (contar == null) {
        break missingId;
      }

      id = R.id.contarComentarios;
      TextView contarComentarios = ViewBindings.findChildViewById(rootView, id);
      if (contarComentarios == null) {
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

      id = R.id.grad;
      RoundedImageView grad = ViewBindings.findChildViewById(rootView, id);
      if (grad == null) {
        break missingId;
      }

      id = R.id.imagemh;
      ImageView imagemh = ViewBindings.findChildViewById(rootView, id);
      if (imagemh == null) {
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

      id = R.id.layoutParaComentar;
      LinearLayout layoutParaComentar = ViewBindings.findChildViewById(rootView, id);
      if (layoutParaComentar == null) {
        break missingId;
      }

      id = R.id.paratextos;
      EmojiconTextView paratextos = ViewBindings.findChildViewById(rootView, id);
      if (paratextos == null) {
        break missingId;
      }

      // quadro is the root itself, and findChildViewById only searches beneath the root, so it is
      // taken by cast instead of lookup and has no null check. id still holds R.id.paratextos
      // here, which does no harm because nothing can break out before the next lookup resets it.
      RelativeLayout quadro = (RelativeLayout) rootView;

      id = R.id.verifi;
      ImageView verifi = ViewBindings.findChildViewById(rootView, id);
      if (verifi == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. rootView is passed both as the root and as
      // quadro.
      return new ParaStatus1Binding((RelativeLayout) rootView, audio, contar, contarComentarios,
          foto, foto2, foto3, grad, imagemh, imagemperfil, imagemperfil2, imagemperfil3,
          layoutParaComentar, paratextos, quadro, verifi, video);
    }
    // Turns the int id into a full resource name for the message. For example, a missing video
    // view yields a name ending in id/video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
