/*
 * Holds typed references to the views of the otrosappmodel layout, so callers can reach each one
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind,
 * which looks up every required child by id and stops at the first one that is absent. Callers can
 * also call bind directly on a tree inflated elsewhere. All references are final and set once in
 * the private constructor, so a binding stays tied to the single LinearLayout-rooted tree it was
 * built from.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class OtrosappmodelBinding implements ViewBinding {
  /**
   * This is the top view of the tree. bind casts the view it receives to LinearLayout, so a root
   * of another type fails with ClassCastException, but only after all children have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout acao;

  @NonNull
  public final Button bloquear;

  @NonNull
  public final ImageView comSemSenha;

  @NonNull
  public final Button denunciante;

  @NonNull
  public final ImageView editar;

  @NonNull
  public final WebView fullWeb;

  @NonNull
  public final EmojiconTextView idioma;

  @NonNull
  public final ImageView imagemPreview;

  @NonNull
  public final RelativeLayout imagemPreviewLayout;

  @NonNull
  public final ImageView lixeira;

  @NonNull
  public final EmojiconTextView nome3;

  @NonNull
  public final EmojiconTextView nomeAdimin;

  @NonNull
  public final EmojiconTextView nomeGrupo;

  @NonNull
  public final RoundedImageView perfilImagem;

  @NonNull
  public final RelativeLayout quadro4;

  @NonNull
  public final EmojiconTextView tempo;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null before it is stored here.
   */
  private OtrosappmodelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout acao,
      @NonNull Button bloquear, @NonNull ImageView comSemSenha, @NonNull Button denunciante,
      @NonNull ImageView editar, @NonNull WebView fullWeb, @NonNull EmojiconTextView idioma,
      @NonNull ImageView imagemPreview, @NonNull RelativeLayout imagemPreviewLayout,
      @NonNull ImageView lixeira, @NonNull EmojiconTextView nome3,
      @NonNull EmojiconTextView nomeAdimin, @NonNull EmojiconTextView nomeGrupo,
      @NonNull RoundedImageView perfilImagem, @NonNull RelativeLayout quadro4,
      @NonNull EmojiconTextView tempo) {
    this.rootView = rootView;
    this.acao = acao;
    this.bloquear = bloquear;
    this.comSemSenha = comSemSenha;
    this.denunciante = denunciante;
    this.editar = editar;
    this.fullWeb = fullWeb;
    this.idioma = idioma;
    this.imagemPreview = imagemPreview;
    this.imagemPreviewLayout = imagemPreviewLayout;
    this.lixeira = lixeira;
    this.nome3 = nome3;
    this.nomeAdimin = nomeAdimin;
    this.nomeGrupo = nomeGrupo;
    this.perfilImagem = perfilImagem;
    this.quadro4 = quadro4;
    this.tempo = tempo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, whether that tree was inflated here or by
    // the caller.
    return rootView;
  }

  @NonNull
  public static OtrosappmodelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtrosappmodelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so the result is the layout root
    // rather than the parent. The parent still supplies layout parameters, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.otrosappmodel, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtrosappmodelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so when a lookup returns null, breaking out of this block
    // leaves id holding exactly that view's id, and later views are not searched. For example, if
    // acao is found but bloquear is not, the exception below names bloquear.
    missingId: {
      id = R.id.acao;
      // findChildViewById searches below rootView, not rootView itself. A view with the right id
      // but a different type fails with ClassCastException at this assignment instead of taking
      // the null path.
      LinearLayout acao = ViewBindings.findChildViewById(rootView, id);
      if (acao == null) {
        break missingId;
      }

      id = R.id.bloquear;
      Button bloquear = ViewBindings.findChildViewById(rootView, id);
      if (bloquear == null) {
        break missingId;
      }

      id = R.id.comSemSenha;
      ImageView comSemSenha = ViewBindings.findChildViewById(rootView, id);
      if (comSemSenha == null) {
        break missingId;
      }

      id = R.id.denunciante;
      Button denunciante = ViewBindings.findChildViewById(rootView, id);
      if (denunciante == null) {
        break missingId;
      }

      id = R.id.editar;
      ImageView editar = ViewBindings.findChildViewById(rootView, id);
      if (editar == null) {
        break missingId;
      }

      id = R.id.fullWeb;
      WebView fullWeb = ViewBindings.findChildViewById(rootView, id);
      if (fullWeb == null) {
        break missingId;
      }

      id = R.id.idioma;
      EmojiconTextView idioma = ViewBindings.findChildViewById(rootView, id);
      if (idioma == null) {
        break missingId;
      }

      id = R.id.imagemPreview;
      ImageView imagemPreview = ViewBindings.findChildViewById(rootView, id);
      if (imagemPreview == null) {
        break missingId;
      }

      id = R.id.imagemPreviewLayout;
      RelativeLayout imagemPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagemPreviewLayout == null) {
        break missingId;
      }

      id = R.id.lixeira;
      ImageView lixeira = ViewBindings.findChildViewById(rootView, id);
      if (lixeira == null) {
        break missingId;
      }

      id = R.id.nome3;
      EmojiconTextView nome3 = ViewBindings.findChildViewById(rootView, id);
      if (nome3 == null) {
        break missingId;
      }

      id = R.id.nomeAdimin;
      EmojiconTextView nomeAdimin = ViewBindings.findChildViewById(rootView, id);
      if (nomeAdimin == null) {
        break missingId;
      }

      id = R.id.nomeGrupo;
      EmojiconTextView nomeGrupo = ViewBindings.findChildViewById(rootView, id);
      if (nomeGrupo == null) {
        break missingId;
      }

      id = R.id.perfilImagem;
      RoundedImageView perfilImagem = ViewBindings.findChildViewById(rootView, id);
      if (perfilImagem == null) {
        break missingId;
      }

      id = R.id.quadro4;
      RelativeLayout quadro4 = ViewBindings.findChildViewById(rootView, id);
      if (quadro4 == null) {
        break missingId;
      }

      id = R.id.tempo;
      EmojiconTextView tempo = ViewBindings.findChildViewById(rootView, id);
      if (tempo == null) {
        break missingId;
      }

      // Reached only when all sixteen children were found. The cast of rootView is the last step
      // that can fail.
      return new OtrosappmodelBinding((LinearLayout) rootView, acao, bloquear, comSemSenha,
          denunciante, editar, fullWeb, idioma, imagemPreview, imagemPreviewLayout, lixeira, nome3,
          nomeAdimin, nomeGrupo, perfilImagem, quadro4, tempo);
    }
    // Converts the numeric id to its package:type/entry resource name for a readable message. If
    // the id had no resource entry, getResourceName would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
