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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Holds the views of the modelmensagem1 layout, one field per XML ID. bind either fills every
 * field or throws for the first view that is missing.
 */
public final class Modelmensagem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ajustar;

  @NonNull
  public final LinearLayout bloco1Nome;

  @NonNull
  public final ImageView botaop;

  @NonNull
  public final ImageView botaopMusicas;

  @NonNull
  public final FloatingActionButton compartilharBotao;

  @NonNull
  public final ImageView cristal0;

  @NonNull
  public final ImageView cristal1;

  @NonNull
  public final ImageView cristal3;

  @NonNull
  public final ImageView cristalselect;

  @NonNull
  public final ImageView curtida;

  @NonNull
  public final TextView denunciar;

  @NonNull
  public final LinearLayout fundoWhats;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final RelativeLayout layoutCompart2;

  @NonNull
  public final LinearLayout layoutPontos;

  @NonNull
  public final LinearLayout layouttext;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearFoto;

  @NonNull
  public final ImageView linhaImagem;

  @NonNull
  public final EmojiconTextView mensagem;

  @NonNull
  public final EmojiconTextView mensagemIcompart;

  @NonNull
  public final RelativeLayout mensagemfundoCor;

  @NonNull
  public final EmojiconTextView nome;

  @NonNull
  public final CardView paraChatsGif;

  @NonNull
  public final TextView pontos;

  @NonNull
  public final ProgressBar progressPontos;

  @NonNull
  public final ProgressBar progressbb;

  @NonNull
  public final RelativeLayout reativo;

  @NonNull
  public final RelativeLayout reproduzir;

  @NonNull
  public final LinearLayout reproduzirMusicas;

  @NonNull
  public final TextView tempo;

  @NonNull
  public final LinearLayout textoLinha;

  @NonNull
  public final TextView top1;

  @NonNull
  public final TextView traduzir;

  @NonNull
  public final ImageView tumbnail;

  private Modelmensagem1Binding(@NonNull LinearLayout rootView, @NonNull TextView ajustar,
      @NonNull LinearLayout bloco1Nome, @NonNull ImageView botaop, @NonNull ImageView botaopMusicas,
      @NonNull FloatingActionButton compartilharBotao, @NonNull ImageView cristal0,
      @NonNull ImageView cristal1, @NonNull ImageView cristal3, @NonNull ImageView cristalselect,
      @NonNull ImageView curtida, @NonNull TextView denunciar, @NonNull LinearLayout fundoWhats,
      @NonNull RoundedImageView imagemperfil, @NonNull RelativeLayout layoutCompart2,
      @NonNull LinearLayout layoutPontos, @NonNull LinearLayout layouttext,
      @NonNull LinearLayout linear, @NonNull LinearLayout linearFoto,
      @NonNull ImageView linhaImagem, @NonNull EmojiconTextView mensagem,
      @NonNull EmojiconTextView mensagemIcompart, @NonNull RelativeLayout mensagemfundoCor,
      @NonNull EmojiconTextView nome, @NonNull CardView paraChatsGif, @NonNull TextView pontos,
      @NonNull ProgressBar progressPontos, @NonNull ProgressBar progressbb,
      @NonNull RelativeLayout reativo, @NonNull RelativeLayout reproduzir,
      @NonNull LinearLayout reproduzirMusicas, @NonNull TextView tempo,
      @NonNull LinearLayout textoLinha, @NonNull TextView top1, @NonNull TextView traduzir,
      @NonNull ImageView tumbnail) {
    this.rootView = rootView;
    this.ajustar = ajustar;
    this.bloco1Nome = bloco1Nome;
    this.botaop = botaop;
    this.botaopMusicas = botaopMusicas;
    this.compartilharBotao = compartilharBotao;
    this.cristal0 = cristal0;
    this.cristal1 = cristal1;
    this.cristal3 = cristal3;
    this.cristalselect = cristalselect;
    this.curtida = curtida;
    this.denunciar = denunciar;
    this.fundoWhats = fundoWhats;
    this.imagemperfil = imagemperfil;
    this.layoutCompart2 = layoutCompart2;
    this.layoutPontos = layoutPontos;
    this.layouttext = layouttext;
    this.linear = linear;
    this.linearFoto = linearFoto;
    this.linhaImagem = linhaImagem;
    this.mensagem = mensagem;
    this.mensagemIcompart = mensagemIcompart;
    this.mensagemfundoCor = mensagemfundoCor;
    this.nome = nome;
    this.paraChatsGif = paraChatsGif;
    this.pontos = pontos;
    this.progressPontos = progressPontos;
    this.progressbb = progressbb;
    this.reativo = reativo;
    this.reproduzir = reproduzir;
    this.reproduzirMusicas = reproduzirMusicas;
    this.tempo = tempo;
    this.textoLinha = textoLinha;
    this.top1 = top1;
    this.traduzir = traduzir;
    this.tumbnail = tumbnail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Modelmensagem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Modelmensagem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modelmensagem1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Modelmensagem1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ajustar;
      TextView ajustar = ViewBindings.findChildViewById(rootView, id);
      if (ajustar == null) {
        break missingId;
      }

      id = R.id.bloco1Nome;
      LinearLayout bloco1Nome = ViewBindings.findChildViewById(rootView, id);
      if (bloco1Nome == null) {
        break missingId;
      }

      id = R.id.botaop;
      ImageView botaop = ViewBindings.findChildViewById(rootView, id);
      if (botaop == null) {
        break missingId;
      }

      id = R.id.botaopMusicas;
      ImageView botaopMusicas = ViewBindings.findChildViewById(rootView, id);
      if (botaopMusicas == null) {
        break missingId;
      }

      id = R.id.compartilharBotao;
      FloatingActionButton compartilharBotao = ViewBindings.findChildViewById(rootView, id);
      if (compartilharBotao == null) {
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

      id = R.id.cristal3;
      ImageView cristal3 = ViewBindings.findChildViewById(rootView, id);
      if (cristal3 == null) {
        break missingId;
      }

      id = R.id.cristalselect;
      ImageView cristalselect = ViewBindings.findChildViewById(rootView, id);
      if (cristalselect == null) {
        break missingId;
      }

      id = R.id.curtida;
      ImageView curtida = ViewBindings.findChildViewById(rootView, id);
      if (curtida == null) {
        break missingId;
      }

      id = R.id.denunciar;
      TextView denunciar = ViewBindings.findChildViewById(rootView, id);
      if (denunciar == null) {
        break missingId;
      }

      id = R.id.fundoWhats;
      LinearLayout fundoWhats = ViewBindings.findChildViewById(rootView, id);
      if (fundoWhats == null) {
        break missingId;
      }

      id = R.id.imagemperfil;
      RoundedImageView imagemperfil = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfil == null) {
        break missingId;
      }

      id = R.id.layoutCompart2;
      RelativeLayout layoutCompart2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompart2 == null) {
        break missingId;
      }

      id = R.id.layoutPontos;
      LinearLayout layoutPontos = ViewBindings.findChildViewById(rootView, id);
      if (layoutPontos == null) {
        break missingId;
      }

      id = R.id.layouttext;
      LinearLayout layouttext = ViewBindings.findChildViewById(rootView, id);
      if (layouttext == null) {
        break missingId;
      }

      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.linearFoto;
      LinearLayout linearFoto = ViewBindings.findChildViewById(rootView, id);
      if (linearFoto == null) {
        break missingId;
      }

      id = R.id.linhaImagem;
      ImageView linhaImagem = ViewBindings.findChildViewById(rootView, id);
      if (linhaImagem == null) {
        break missingId;
      }

      id = R.id.mensagem;
      EmojiconTextView mensagem = ViewBindings.findChildViewById(rootView, id);
      if (mensagem == null) {
        break missingId;
      }

      id = R.id.mensagemIcompart;
      EmojiconTextView mensagemIcompart = ViewBindings.findChildViewById(rootView, id);
      if (mensagemIcompart == null) {
        break missingId;
      }

      id = R.id.mensagemfundoCor;
      RelativeLayout mensagemfundoCor = ViewBindings.findChildViewById(rootView, id);
      if (mensagemfundoCor == null) {
        break missingId;
      }

      id = R.id.nome;
      EmojiconTextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.paraChatsGif;
      CardView paraChatsGif = ViewBindings.findChildViewById(rootView, id);
      if (paraChatsGif == null) {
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

      id = R.id.progressbb;
      ProgressBar progressbb = ViewBindings.findChildViewById(rootView, id);
      if (progressbb == null) {
        break missingId;
      }

      id = R.id.reativo;
      RelativeLayout reativo = ViewBindings.findChildViewById(rootView, id);
      if (reativo == null) {
        break missingId;
      }

      id = R.id.reproduzir;
      RelativeLayout reproduzir = ViewBindings.findChildViewById(rootView, id);
      if (reproduzir == null) {
        break missingId;
      }

      id = R.id.reproduzirMusicas;
      LinearLayout reproduzirMusicas = ViewBindings.findChildViewById(rootView, id);
      if (reproduzirMusicas == null) {
        break missingId;
      }

      id = R.id.tempo;
      TextView tempo = ViewBindings.findChildViewById(rootView, id);
      if (tempo == null) {
        break missingId;
      }

      id = R.id.textoLinha;
      LinearLayout textoLinha = ViewBindings.findChildViewById(rootView, id);
      if (textoLinha == null) {
        break missingId;
      }

      id = R.id.top1;
      TextView top1 = ViewBindings.findChildViewById(rootView, id);
      if (top1 == null) {
        break missingId;
      }

      id = R.id.traduzir;
      TextView traduzir = ViewBindings.findChildViewById(rootView, id);
      if (traduzir == null) {
        break missingId;
      }

      id = R.id.tumbnail;
      ImageView tumbnail = ViewBindings.findChildViewById(rootView, id);
      if (tumbnail == null) {
        break missingId;
      }

      return new Modelmensagem1Binding((LinearLayout) rootView, ajustar, bloco1Nome, botaop,
          botaopMusicas, compartilharBotao, cristal0, cristal1, cristal3, cristalselect, curtida,
          denunciar, fundoWhats, imagemperfil, layoutCompart2, layoutPontos, layouttext, linear,
          linearFoto, linhaImagem, mensagem, mensagemIcompart, mensagemfundoCor, nome, paraChatsGif,
          pontos, progressPontos, progressbb, reativo, reproduzir, reproduzirMusicas, tempo,
          textoLinha, top1, traduzir, tumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
