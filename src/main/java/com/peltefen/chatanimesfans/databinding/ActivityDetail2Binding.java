/*
 * Connects the activity_detail2 layout to typed fields. inflate builds the view tree from XML and
 * always goes through bind, which searches the tree for each required ID in a fixed order and only
 * then calls the private constructor, so no half-filled binding can exist. getRoot returns the
 * tree's top view, and the other fields are read in place of separate findViewById calls. All
 * fields are final, so a binding stays tied to the one tree it was built from.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Holds the views of the activity_detail2 layout, one field per XML ID. bind either fills every
 * field or throws for the first view that is missing.
 */
public final class ActivityDetail2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root view to RelativeLayout, so a layout whose top element
   * has another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addMais2;

  @NonNull
  public final CardView amigos;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView contarSeguidores;

  @NonNull
  public final TextView contarSeguindo;

  @NonNull
  public final ImageView cristal2;

  @NonNull
  public final EmojiconTextView descricao;

  /**
   * esfe1 to esfe7 are seven separate views, each with its own ID and its own lookup in bind.
   */
  @NonNull
  public final ImageView esfe1;

  @NonNull
  public final ImageView esfe2;

  @NonNull
  public final ImageView esfe3;

  @NonNull
  public final ImageView esfe4;

  @NonNull
  public final ImageView esfe5;

  @NonNull
  public final ImageView esfe6;

  @NonNull
  public final ImageView esfe7;

  @NonNull
  public final ImageView fundoImagem;

  @NonNull
  public final RelativeLayout fundoPeixe;

  /**
   * RoundedImageView comes from the makeramen library, so the XML element under this ID must be of
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final RoundedImageView imagemperfil;

  /**
   * myRecycle and myRecycleView are two distinct lists with different IDs; because they share a
   * type, mixing them up is not caught at compile time.
   */
  @NonNull
  public final RecyclerView myRecycle;

  @NonNull
  public final RecyclerView myRecycleView;

  /**
   * myname, mypontos and nivel are EmojiconTextViews from the emojicon library, as is descricao,
   * rather than plain TextViews.
   */
  @NonNull
  public final EmojiconTextView myname;

  @NonNull
  public final EmojiconTextView mypontos;

  @NonNull
  public final EmojiconTextView nivel;

  @NonNull
  public final LinearLayout nome2;

  @NonNull
  public final ImageView olho;

  @NonNull
  public final RelativeLayout pegarOtacoins;

  @NonNull
  public final ImageView peixe;

  @NonNull
  public final ImageView peixe2;

  @NonNull
  public final TextView pontos;

  @NonNull
  public final ProgressBar progressPontos;

  @NonNull
  public final ProgressBar progressver;

  /**
   * seguidores and seguindo are CardViews, while contarSeguidores and contarSeguindo are separate
   * TextViews with their own IDs.
   */
  @NonNull
  public final CardView seguidores;

  @NonNull
  public final CardView seguindo;

  @NonNull
  public final TextView visitarPerfil;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. The parameter
   * order must match the call in bind exactly; since thirteen parameters are ImageView, a
   * misordered call would still compile and put views in the wrong fields.
   */
  private ActivityDetail2Binding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addMais2, @NonNull CardView amigos, @NonNull ImageView backdrop,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView contarSeguidores,
      @NonNull TextView contarSeguindo, @NonNull ImageView cristal2,
      @NonNull EmojiconTextView descricao, @NonNull ImageView esfe1, @NonNull ImageView esfe2,
      @NonNull ImageView esfe3, @NonNull ImageView esfe4, @NonNull ImageView esfe5,
      @NonNull ImageView esfe6, @NonNull ImageView esfe7, @NonNull ImageView fundoImagem,
      @NonNull RelativeLayout fundoPeixe, @NonNull RoundedImageView imagemperfil,
      @NonNull RecyclerView myRecycle, @NonNull RecyclerView myRecycleView,
      @NonNull EmojiconTextView myname, @NonNull EmojiconTextView mypontos,
      @NonNull EmojiconTextView nivel, @NonNull LinearLayout nome2, @NonNull ImageView olho,
      @NonNull RelativeLayout pegarOtacoins, @NonNull ImageView peixe, @NonNull ImageView peixe2,
      @NonNull TextView pontos, @NonNull ProgressBar progressPontos,
      @NonNull ProgressBar progressver, @NonNull CardView seguidores, @NonNull CardView seguindo,
      @NonNull TextView visitarPerfil) {
    this.rootView = rootView;
    this.addMais2 = addMais2;
    this.amigos = amigos;
    this.backdrop = backdrop;
    this.collapsingToolbar = collapsingToolbar;
    this.contarSeguidores = contarSeguidores;
    this.contarSeguindo = contarSeguindo;
    this.cristal2 = cristal2;
    this.descricao = descricao;
    this.esfe1 = esfe1;
    this.esfe2 = esfe2;
    this.esfe3 = esfe3;
    this.esfe4 = esfe4;
    this.esfe5 = esfe5;
    this.esfe6 = esfe6;
    this.esfe7 = esfe7;
    this.fundoImagem = fundoImagem;
    this.fundoPeixe = fundoPeixe;
    this.imagemperfil = imagemperfil;
    this.myRecycle = myRecycle;
    this.myRecycleView = myRecycleView;
    this.myname = myname;
    this.mypontos = mypontos;
    this.nivel = nivel;
    this.nome2 = nome2;
    this.olho = olho;
    this.pegarOtacoins = pegarOtacoins;
    this.peixe = peixe;
    this.peixe2 = peixe2;
    this.pontos = pontos;
    this.progressPontos = progressPontos;
    this.progressver = progressver;
    this.seguidores = seguidores;
    this.seguindo = seguindo;
    this.visitarPerfil = visitarPerfil;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type and hands back the
   * same view that bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element have no parent to resolve
   * against and are dropped by LayoutInflater.
   */
  @NonNull
  public static ActivityDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which is what bind needs; parent is still passed so the root gets matching
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_detail2, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added, so if a view is missing the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDetail2Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; when a lookup fails, control leaves the block with
    // id still set to that ID, which the error path then names.
    int id;
    // A labeled block serves as a jump target: each failed lookup breaks to the shared error code
    // below, and the only normal exit is the return at its end.
    missingId: {
      id = R.id.addMais2;
      // findChildViewById searches the descendants of rootView, so the view may sit at any depth
      // in the layout, and it returns null when none has the ID.
      FloatingActionButton addMais2 = ViewBindings.findChildViewById(rootView, id);
      if (addMais2 == null) {
        break missingId;
      }

      id = R.id.amigos;
      CardView amigos = ViewBindings.findChildViewById(rootView, id);
      if (amigos == null) {
        break missingId;
      }

      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      // The only ID in this layout not spelled like its field: collapsing_toolbar in XML becomes
      // the camel-case collapsingToolbar.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contarSeguidores;
      TextView contarSeguidores = ViewBindings.findChildViewById(rootView, id);
      if (contarSeguidores == null) {
        break missingId;
      }

      id = R.id.contarSeguindo;
      TextView contarSeguindo = ViewBindings.findChildViewById(rootView, id);
      if (contarSeguindo == null) {
        break missingId;
      }

      id = R.id.cristal2;
      ImageView cristal2 = ViewBindings.findChildViewById(rootView, id);
      if (cristal2 == null) {
        break missingId;
      }

      id = R.id.descricao;
      EmojiconTextView descricao = ViewBindings.findChildViewById(rootView, id);
      if (descricao == null) {
        break missingId;
      }

      id = R.id.esfe1;
      ImageView esfe1 = ViewBindings.findChildViewById(rootView, id);
      if (esfe1 == null) {
        break missingId;
      }

      id = R.id.esfe2;
      ImageView esfe2 = ViewBindings.findChildViewById(rootView, id);
      if (esfe2 == null) {
        break missingId;
      }

      // Lookups run in the field order shown, so the first missing ID in that order is reported:
      // with esfe3 and olho both missing, the message names esfe3.
      id = R.id.esfe3;
      ImageView esfe3 = ViewBindings.findChildViewById(rootView, id);
      if (esfe3 == null) {
        break missingId;
      }

      id = R.id.esfe4;
      ImageView esfe4 = ViewBindings.findChildViewById(rootView, id);
      if (esfe4 == null) {
        break missingId;
      }

      id = R.id.esfe5;
      ImageView esfe5 = ViewBindings.findChildViewById(rootView, id);
      if (esfe5 == null) {
        break missingId;
      }

      id = R.id.esfe6;
      ImageView esfe6 = ViewBindings.findChildViewById(rootView, id);
      if (esfe6 == null) {
        break missingId;
      }

      id = R.id.esfe7;
      ImageView esfe7 = ViewBindings.findChildViewById(rootView, id);
      if (esfe7 == null) {
        break missingId;
      }

      id = R.id.fundoImagem;
      ImageView fundoImagem = ViewBindings.findChildViewById(rootView, id);
      if (fundoImagem == null) {
        break missingId;
      }

      id = R.id.fundoPeixe;
      RelativeLayout fundoPeixe = ViewBindings.findChildViewById(rootView, id);
      if (fundoPeixe == null) {
        break missingId;
      }

      id = R.id.imagemperfil;
      RoundedImageView imagemperfil = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfil == null) {
        break missingId;
      }

      id = R.id.myRecycle;
      RecyclerView myRecycle = ViewBindings.findChildViewById(rootView, id);
      if (myRecycle == null) {
        break missingId;
      }

      id = R.id.myRecycleView;
      RecyclerView myRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (myRecycleView == null) {
        break missingId;
      }

      id = R.id.myname;
      EmojiconTextView myname = ViewBindings.findChildViewById(rootView, id);
      if (myname == null) {
        break missingId;
      }

      id = R.id.mypontos;
      EmojiconTextView mypontos = ViewBindings.findChildViewById(rootView, id);
      if (mypontos == null) {
        break missingId;
      }

      id = R.id.nivel;
      EmojiconTextView nivel = ViewBindings.findChildViewById(rootView, id);
      if (nivel == null) {
        break missingId;
      }

      id = R.id.nome2;
      LinearLayout nome2 = ViewBindings.findChildViewById(rootView, id);
      if (nome2 == null) {
        break missingId;
      }

      id = R.id.olho;
      ImageView olho = ViewBindings.findChildViewById(rootView, id);
      if (olho == null) {
        break missingId;
      }

      id = R.id.pegarOtacoins;
      RelativeLayout pegarOtacoins = ViewBindings.findChildViewById(rootView, id);
      if (pegarOtacoins == null) {
        break missingId;
      }

      id = R.id.peixe;
      ImageView peixe = ViewBindings.findChildViewById(rootView, id);
      if (peixe == null) {
        break missingId;
      }

      id = R.id.peixe2;
      ImageView peixe2 = ViewBindings.findChildViewById(rootView, id);
      if (peixe2 == null) {
        break missingId;
      }

      id = R.id.pontos;
      TextView pontos = ViewBindings.findChildViewById(rootView, id);
      if (pontos == null) {
        break missingId;
      }

      id = R.id.progressPontos;
      ProgressBar progressPontos = ViewBindings.findChildViewById(rootView, id);
      if (progressPontos == null) {
        break missingId;
      }

      id = R.id.progressver;
      ProgressBar progressver = ViewBindings.findChildViewById(rootView, id);
      if (progressver == null) {
        break missingId;
      }

      // The generic return takes its class from the variable, so a view of a different class under
      // this ID fails with ClassCastException rather than the missing-view message.
      id = R.id.seguidores;
      CardView seguidores = ViewBindings.findChildViewById(rootView, id);
      if (seguidores == null) {
        break missingId;
      }

      id = R.id.seguindo;
      CardView seguindo = ViewBindings.findChildViewById(rootView, id);
      if (seguindo == null) {
        break missingId;
      }

      id = R.id.visitarPerfil;
      TextView visitarPerfil = ViewBindings.findChildViewById(rootView, id);
      if (visitarPerfil == null) {
        break missingId;
      }

      // Reached only after all 34 lookups succeed; the arguments follow the constructor's
      // parameter order with rootView first.
      return new ActivityDetail2Binding((RelativeLayout) rootView, addMais2, amigos, backdrop,
          collapsingToolbar, contarSeguidores, contarSeguindo, cristal2, descricao, esfe1, esfe2,
          esfe3, esfe4, esfe5, esfe6, esfe7, fundoImagem, fundoPeixe, imagemperfil, myRecycle,
          myRecycleView, myname, mypontos, nivel, nome2, olho, pegarOtacoins, peixe, peixe2, pontos,
          progressPontos, progressver, seguidores, seguindo, visitarPerfil);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so a missing
    // olho is reported with a name ending in id/olho rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and its callers need no throws clause and receive it
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
