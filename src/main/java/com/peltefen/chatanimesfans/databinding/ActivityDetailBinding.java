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
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Holds the views of the activity_detail layout, one field per XML ID. bind either fills every
 * field or throws for the first view that is missing.
 */
public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final CardView acanal;

  @NonNull
  public final FloatingActionButton addMais2;

  @NonNull
  public final ImageButton addposts;

  @NonNull
  public final FloatingActionButton addpostsPerfil;

  @NonNull
  public final CardView amigos;

  @NonNull
  public final ImageView backdrop;

  @NonNull
  public final TextView bloqueadoSIM;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView contarSeguidores;

  @NonNull
  public final TextView contarSeguindo;

  @NonNull
  public final ImageView cristal0;

  @NonNull
  public final ImageView cristal1;

  @NonNull
  public final ImageView cristal2;

  @NonNull
  public final ImageView cristal3;

  @NonNull
  public final EmojiconTextView descricao;

  @NonNull
  public final DrawerLayout drawerLayout;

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
  public final RelativeLayout exoplay;

  @NonNull
  public final RoundedImageView fundoImagem;

  @NonNull
  public final RelativeLayout fundoPeixe;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final ImageView imagemperfilfundo;

  @NonNull
  public final RecyclerView myRecycle;

  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final EmojiconTextView myname;

  @NonNull
  public final EmojiconTextView mypontos;

  @NonNull
  public final EmojiconTextView nivel;

  @NonNull
  public final LinearLayout nome2;

  @NonNull
  public final RelativeLayout paraAdview;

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
  public final ProgressBar progressPontos2Top;

  @NonNull
  public final ProgressBar progressPontos3;

  @NonNull
  public final ProgressBar progressPontosTop;

  @NonNull
  public final RelativeLayout progresso2;

  @NonNull
  public final RelativeLayout progresso3;

  @NonNull
  public final ProgressBar progressver;

  @NonNull
  public final TextView top1;

  @NonNull
  public final TextView top2;

  @NonNull
  public final TextView top3;

  @NonNull
  public final RelativeLayout userblock;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final TextView visitarPerfil;

  private ActivityDetailBinding(@NonNull DrawerLayout rootView, @NonNull CardView acanal,
      @NonNull FloatingActionButton addMais2, @NonNull ImageButton addposts,
      @NonNull FloatingActionButton addpostsPerfil, @NonNull CardView amigos,
      @NonNull ImageView backdrop, @NonNull TextView bloqueadoSIM,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView contarSeguidores,
      @NonNull TextView contarSeguindo, @NonNull ImageView cristal0, @NonNull ImageView cristal1,
      @NonNull ImageView cristal2, @NonNull ImageView cristal3, @NonNull EmojiconTextView descricao,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView esfe1, @NonNull ImageView esfe2,
      @NonNull ImageView esfe3, @NonNull ImageView esfe4, @NonNull ImageView esfe5,
      @NonNull ImageView esfe6, @NonNull ImageView esfe7, @NonNull RelativeLayout exoplay,
      @NonNull RoundedImageView fundoImagem, @NonNull RelativeLayout fundoPeixe,
      @NonNull RoundedImageView imagemperfil, @NonNull ImageView imagemperfilfundo,
      @NonNull RecyclerView myRecycle, @NonNull RecyclerView myRecycleView,
      @NonNull EmojiconTextView myname, @NonNull EmojiconTextView mypontos,
      @NonNull EmojiconTextView nivel, @NonNull LinearLayout nome2,
      @NonNull RelativeLayout paraAdview, @NonNull RelativeLayout pegarOtacoins,
      @NonNull ImageView peixe, @NonNull ImageView peixe2, @NonNull TextView pontos,
      @NonNull ProgressBar progressPontos, @NonNull ProgressBar progressPontos2Top,
      @NonNull ProgressBar progressPontos3, @NonNull ProgressBar progressPontosTop,
      @NonNull RelativeLayout progresso2, @NonNull RelativeLayout progresso3,
      @NonNull ProgressBar progressver, @NonNull TextView top1, @NonNull TextView top2,
      @NonNull TextView top3, @NonNull RelativeLayout userblock, @NonNull PlayerView videoView,
      @NonNull TextView visitarPerfil) {
    this.rootView = rootView;
    this.acanal = acanal;
    this.addMais2 = addMais2;
    this.addposts = addposts;
    this.addpostsPerfil = addpostsPerfil;
    this.amigos = amigos;
    this.backdrop = backdrop;
    this.bloqueadoSIM = bloqueadoSIM;
    this.collapsingToolbar = collapsingToolbar;
    this.contarSeguidores = contarSeguidores;
    this.contarSeguindo = contarSeguindo;
    this.cristal0 = cristal0;
    this.cristal1 = cristal1;
    this.cristal2 = cristal2;
    this.cristal3 = cristal3;
    this.descricao = descricao;
    this.drawerLayout = drawerLayout;
    this.esfe1 = esfe1;
    this.esfe2 = esfe2;
    this.esfe3 = esfe3;
    this.esfe4 = esfe4;
    this.esfe5 = esfe5;
    this.esfe6 = esfe6;
    this.esfe7 = esfe7;
    this.exoplay = exoplay;
    this.fundoImagem = fundoImagem;
    this.fundoPeixe = fundoPeixe;
    this.imagemperfil = imagemperfil;
    this.imagemperfilfundo = imagemperfilfundo;
    this.myRecycle = myRecycle;
    this.myRecycleView = myRecycleView;
    this.myname = myname;
    this.mypontos = mypontos;
    this.nivel = nivel;
    this.nome2 = nome2;
    this.paraAdview = paraAdview;
    this.pegarOtacoins = pegarOtacoins;
    this.peixe = peixe;
    this.peixe2 = peixe2;
    this.pontos = pontos;
    this.progressPontos = progressPontos;
    this.progressPontos2Top = progressPontos2Top;
    this.progressPontos3 = progressPontos3;
    this.progressPontosTop = progressPontosTop;
    this.progresso2 = progresso2;
    this.progresso3 = progresso3;
    this.progressver = progressver;
    this.top1 = top1;
    this.top2 = top2;
    this.top3 = top3;
    this.userblock = userblock;
    this.videoView = videoView;
    this.visitarPerfil = visitarPerfil;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.acanal;
      CardView acanal = ViewBindings.findChildViewById(rootView, id);
      if (acanal == null) {
        break missingId;
      }

      id = R.id.addMais2;
      FloatingActionButton addMais2 = ViewBindings.findChildViewById(rootView, id);
      if (addMais2 == null) {
        break missingId;
      }

      id = R.id.addposts;
      ImageButton addposts = ViewBindings.findChildViewById(rootView, id);
      if (addposts == null) {
        break missingId;
      }

      id = R.id.addpostsPerfil;
      FloatingActionButton addpostsPerfil = ViewBindings.findChildViewById(rootView, id);
      if (addpostsPerfil == null) {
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

      id = R.id.bloqueadoSIM;
      TextView bloqueadoSIM = ViewBindings.findChildViewById(rootView, id);
      if (bloqueadoSIM == null) {
        break missingId;
      }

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

      id = R.id.cristal0;
      ImageView cristal0 = ViewBindings.findChildViewById(rootView, id);
      if (cristal0 == null) {
        break missingId;
      }

      id = R.id.cristal1;
      ImageView cristal1 = ViewBindings.findChildViewById(rootView, id);
      if (cristal1 == null) {
        break missingId;
      }

      id = R.id.cristal2;
      ImageView cristal2 = ViewBindings.findChildViewById(rootView, id);
      if (cristal2 == null) {
        break missingId;
      }

      id = R.id.cristal3;
      ImageView cristal3 = ViewBindings.findChildViewById(rootView, id);
      if (cristal3 == null) {
        break missingId;
      }

      id = R.id.descricao;
      EmojiconTextView descricao = ViewBindings.findChildViewById(rootView, id);
      if (descricao == null) {
        break missingId;
      }

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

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

      id = R.id.exoplay;
      RelativeLayout exoplay = ViewBindings.findChildViewById(rootView, id);
      if (exoplay == null) {
        break missingId;
      }

      id = R.id.fundoImagem;
      RoundedImageView fundoImagem = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.imagemperfilfundo;
      ImageView imagemperfilfundo = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfilfundo == null) {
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

      id = R.id.paraAdview;
      RelativeLayout paraAdview = ViewBindings.findChildViewById(rootView, id);
      if (paraAdview == null) {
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

      id = R.id.progressPontos2Top;
      ProgressBar progressPontos2Top = ViewBindings.findChildViewById(rootView, id);
      if (progressPontos2Top == null) {
        break missingId;
      }

      id = R.id.progressPontos3;
      ProgressBar progressPontos3 = ViewBindings.findChildViewById(rootView, id);
      if (progressPontos3 == null) {
        break missingId;
      }

      id = R.id.progressPontosTop;
      ProgressBar progressPontosTop = ViewBindings.findChildViewById(rootView, id);
      if (progressPontosTop == null) {
        break missingId;
      }

      id = R.id.progresso2;
      RelativeLayout progresso2 = ViewBindings.findChildViewById(rootView, id);
      if (progresso2 == null) {
        break missingId;
      }

      id = R.id.progresso3;
      RelativeLayout progresso3 = ViewBindings.findChildViewById(rootView, id);
      if (progresso3 == null) {
        break missingId;
      }

      id = R.id.progressver;
      ProgressBar progressver = ViewBindings.findChildViewById(rootView, id);
      if (progressver == null) {
        break missingId;
      }

      id = R.id.top1;
      TextView top1 = ViewBindings.findChildViewById(rootView, id);
      if (top1 == null) {
        break missingId;
      }

      id = R.id.top2;
      TextView top2 = ViewBindings.findChildViewById(rootView, id);
      if (top2 == null) {
        break missingId;
      }

      id = R.id.top3;
      TextView top3 = ViewBindings.findChildViewById(rootView, id);
      if (top3 == null) {
        break missingId;
      }

      id = R.id.userblock;
      RelativeLayout userblock = ViewBindings.findChildViewById(rootView, id);
      if (userblock == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.visitarPerfil;
      TextView visitarPerfil = ViewBindings.findChildViewById(rootView, id);
      if (visitarPerfil == null) {
        break missingId;
      }

      return new ActivityDetailBinding((DrawerLayout) rootView, acanal, addMais2, addposts,
          addpostsPerfil, amigos, backdrop, bloqueadoSIM, collapsingToolbar, contarSeguidores,
          contarSeguindo, cristal0, cristal1, cristal2, cristal3, descricao, drawerLayout, esfe1,
          esfe2, esfe3, esfe4, esfe5, esfe6, esfe7, exoplay, fundoImagem, fundoPeixe, imagemperfil,
          imagemperfilfundo, myRecycle, myRecycleView, myname, mypontos, nivel, nome2, paraAdview,
          pegarOtacoins, peixe, peixe2, pontos, progressPontos, progressPontos2Top, progressPontos3,
          progressPontosTop, progresso2, progresso3, progressver, top1, top2, top3, userblock,
          videoView, visitarPerfil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
