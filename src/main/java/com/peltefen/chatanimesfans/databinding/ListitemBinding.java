/*
 * Binds the views of the R.layout.listitem layout to typed final fields, so callers reach each
 * child without their own findViewById calls. Instances come only from bind. Callers either pass
 * it an existing view or use an inflate overload, which inflates the layout and then delegates to
 * bind. bind looks up each child by id in a fixed order and stops at the first id with no matching
 * descendant, throwing a NullPointerException that names that resource. Otherwise it passes the
 * root and every found view to the private constructor. The object keeps no state beyond these
 * references, and getRoot returns the LinearLayout root.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Holds one reference per looked-up child plus the root; every field is final and set once in the
 * constructor, so a binding stays tied to the view tree it was built from.
 */
public final class ListitemBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind; callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null in any constructed binding, because bind throws before
   * construction whenever a lookup returns null.
   */
  @NonNull
  public final LinearLayout acimaPerfil;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RelativeLayout adContainerInmobi;

  @NonNull
  public final FrameLayout adFrame;

  /**
   * The view with this id in the layout must be an AdView, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final AdView adView11;

  @NonNull
  public final ImageView amei;

  @NonNull
  public final ImageView animatioLikes;

  @NonNull
  public final LinearLayout bannerContainerFacebook;

  @NonNull
  public final ImageView botaop;

  @NonNull
  public final ImageView botaopMusicas;

  @NonNull
  public final LinearLayout centralLayout;

  @NonNull
  public final ImageView comentarios;

  @NonNull
  public final FragmentContainerView comentariosfFragment;

  @NonNull
  public final TextView contarLikes;

  @NonNull
  public final TextView contaramei;

  @NonNull
  public final TextView contarcomentarios;

  @NonNull
  public final TextView contardislike;

  @NonNull
  public final TextView contarrisa;

  @NonNull
  public final TextView contarzangado;

  @NonNull
  public final TextView denunciar;

  @NonNull
  public final ImageView dislike;

  @NonNull
  public final EmojiconEditText editEmojicon;

  @NonNull
  public final LinearLayout editarLayout;

  @NonNull
  public final LinearLayout emojinLayout;

  @NonNull
  public final ImageButton enviar;

  @NonNull
  public final RelativeLayout fotoperfil;

  @NonNull
  public final WebView fullWeb;

  @NonNull
  public final ImageView imagemDaLinha;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final RoundedImageView imagemperfil2;

  @NonNull
  public final RoundedImageView imagemperfilfundo;

  @NonNull
  public final RelativeLayout imagerVer3;

  @NonNull
  public final ImageView likes;

  @NonNull
  public final ImageView lixeira;

  @NonNull
  public final TextView myTextView;

  @NonNull
  public final EmojiconTextView nome;

  @NonNull
  public final EmojiconTextView nome2;

  @NonNull
  public final LinearLayout outroPerfil;

  @NonNull
  public final RelativeLayout paraAdview;

  @NonNull
  public final LinearLayout paraComentarios;

  @NonNull
  public final LinearLayout paraoscomenrarios;

  @NonNull
  public final LinearLayout paraverComentarios;

  @NonNull
  public final ProgressBar progressbb;

  @NonNull
  public final RelativeLayout reproduzir;

  @NonNull
  public final LinearLayout reproduzirMusicas;

  @NonNull
  public final ImageView risa;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final EmojiconTextView subtitle;

  @NonNull
  public final TextView tempo;

  @NonNull
  public final EmojiconTextView textoDaLinha;

  @NonNull
  public final TextView traduzir;

  @NonNull
  public final ImageView tumbnail;

  @NonNull
  public final CardView verComentarios;

  @NonNull
  public final ImageView verifi;

  @NonNull
  public final ImageView zangado;

  /**
   * Private, so only bind calls it. Many parameters share a type (TextView, ImageView,
   * LinearLayout), so two same-typed arguments swapped would still compile but leave fields
   * pointing at the wrong views; the call in bind must keep exactly this order.
   */
  private ListitemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout acimaPerfil,
      @NonNull RelativeLayout adContainer, @NonNull RelativeLayout adContainerInmobi,
      @NonNull FrameLayout adFrame, @NonNull AdView adView11, @NonNull ImageView amei,
      @NonNull ImageView animatioLikes, @NonNull LinearLayout bannerContainerFacebook,
      @NonNull ImageView botaop, @NonNull ImageView botaopMusicas,
      @NonNull LinearLayout centralLayout, @NonNull ImageView comentarios,
      @NonNull FragmentContainerView comentariosfFragment, @NonNull TextView contarLikes,
      @NonNull TextView contaramei, @NonNull TextView contarcomentarios,
      @NonNull TextView contardislike, @NonNull TextView contarrisa, @NonNull TextView contarzangado,
      @NonNull TextView denunciar, @NonNull ImageView dislike,
      @NonNull EmojiconEditText editEmojicon, @NonNull LinearLayout editarLayout,
      @NonNull LinearLayout emojinLayout, @NonNull ImageButton enviar,
      @NonNull RelativeLayout fotoperfil, @NonNull WebView fullWeb,
      @NonNull ImageView imagemDaLinha, @NonNull RoundedImageView imagemperfil,
      @NonNull RoundedImageView imagemperfil2, @NonNull RoundedImageView imagemperfilfundo,
      @NonNull RelativeLayout imagerVer3, @NonNull ImageView likes, @NonNull ImageView lixeira,
      @NonNull TextView myTextView, @NonNull EmojiconTextView nome, @NonNull EmojiconTextView nome2,
      @NonNull LinearLayout outroPerfil, @NonNull RelativeLayout paraAdview,
      @NonNull LinearLayout paraComentarios, @NonNull LinearLayout paraoscomenrarios,
      @NonNull LinearLayout paraverComentarios, @NonNull ProgressBar progressbb,
      @NonNull RelativeLayout reproduzir, @NonNull LinearLayout reproduzirMusicas,
      @NonNull ImageView risa, @NonNull SeekBar seekBar, @NonNull EmojiconTextView subtitle,
      @NonNull TextView tempo, @NonNull EmojiconTextView textoDaLinha, @NonNull TextView traduzir,
      @NonNull ImageView tumbnail, @NonNull CardView verComentarios, @NonNull ImageView verifi,
      @NonNull ImageView zangado) {
    // Plain assignments with no checks; non-null values are guaranteed by bind, not here.
    this.rootView = rootView;
    this.acimaPerfil = acimaPerfil;
    this.adContainer = adContainer;
    this.adContainerInmobi = adContainerInmobi;
    this.adFrame = adFrame;
    this.adView11 = adView11;
    this.amei = amei;
    this.animatioLikes = animatioLikes;
    this.bannerContainerFacebook = bannerContainerFacebook;
    this.botaop = botaop;
    this.botaopMusicas = botaopMusicas;
    this.centralLayout = centralLayout;
    this.comentarios = comentarios;
    this.comentariosfFragment = comentariosfFragment;
    this.contarLikes = contarLikes;
    this.contaramei = contaramei;
    this.contarcomentarios = contarcomentarios;
    this.contardislike = contardislike;
    this.contarrisa = contarrisa;
    this.contarzangado = contarzangado;
    this.denunciar = denunciar;
    this.dislike = dislike;
    this.editEmojicon = editEmojicon;
    this.editarLayout = editarLayout;
    this.emojinLayout = emojinLayout;
    this.enviar = enviar;
    this.fotoperfil = fotoperfil;
    this.fullWeb = fullWeb;
    this.imagemDaLinha = imagemDaLinha;
    this.imagemperfil = imagemperfil;
    this.imagemperfil2 = imagemperfil2;
    this.imagemperfilfundo = imagemperfilfundo;
    this.imagerVer3 = imagerVer3;
    this.likes = likes;
    this.lixeira = lixeira;
    this.myTextView = myTextView;
    this.nome = nome;
    this.nome2 = nome2;
    this.outroPerfil = outroPerfil;
    this.paraAdview = paraAdview;
    this.paraComentarios = paraComentarios;
    this.paraoscomenrarios = paraoscomenrarios;
    this.paraverComentarios = paraverComentarios;
    this.progressbb = progressbb;
    this.reproduzir = reproduzir;
    this.reproduzirMusicas = reproduzirMusicas;
    this.risa = risa;
    this.seekBar = seekBar;
    this.subtitle = subtitle;
    this.tempo = tempo;
    this.textoDaLinha = textoDaLinha;
    this.traduzir = traduzir;
    this.tumbnail = tumbnail;
    this.verComentarios = verComentarios;
    this.verifi = verifi;
    this.zangado = zangado;
  }

  /**
   * Returns the same LinearLayout given to bind, narrowing the ViewBinding return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root receives no layout parameters from a
   * container.
   */
  @NonNull
  public static ListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, then binds. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than
    // parent; a non-null parent is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.listitem, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated LinearLayout, which
    // bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child id is missing this throws, and a parent attached above keeps the added view even
    // though no binding is returned.
    return bind(root);
  }

  /**
   * Fills every field from an existing view tree. Lookups skip rootView itself and search only its
   * descendants; rootView must also be a LinearLayout for the final cast.
   */
  @NonNull
  public static ListitemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id that was
    // being looked up.
    int id;
    // Every failed lookup breaks out of this block, and the block ends in a return, so the code
    // after it runs only when some view is missing.
    missingId: {
      // The id is stored before each lookup, which lets the error path name the failing view; a
      // lookup added without this assignment would report the previous id instead.
      id = R.id.acimaPerfil;
      LinearLayout acimaPerfil = ViewBindings.findChildViewById(rootView, id);
      if (acimaPerfil == null) {
        break missingId;
      }

      id = R.id.ad_container;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id but of another class throws ClassCastException here
      // instead of yielding null.
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_inmobi;
      RelativeLayout adContainerInmobi = ViewBindings.findChildViewById(rootView, id);
      if (adContainerInmobi == null) {
        break missingId;
      }

      id = R.id.ad_frame;
      FrameLayout adFrame = ViewBindings.findChildViewById(rootView, id);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.adView11;
      // Checks run in the order written and stop at the first null: if both ad_container and
      // adView11 were absent, only ad_container would be reported.
      AdView adView11 = ViewBindings.findChildViewById(rootView, id);
      if (adView11 == null) {
        break missingId;
      }

      id = R.id.amei;
      ImageView amei = ViewBindings.findChildViewById(rootView, id);
      if (amei == null) {
        break missingId;
      }

      id = R.id.animatioLikes;
      ImageView animatioLikes = ViewBindings.findChildViewById(rootView, id);
      if (animatioLikes == null) {
        break missingId;
      }

      id = R.id.banner_container_facebook;
      LinearLayout bannerContainerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerFacebook == null) {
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

      id = R.id.centralLayout;
      LinearLayout centralLayout = ViewBindings.findChildViewById(rootView, id);
      if (centralLayout == null) {
        break missingId;
      }

      id = R.id.comentarios;
      ImageView comentarios = ViewBindings.findChildViewById(rootView, id);
      if (comentarios == null) {
        break missingId;
      }

      id = R.id.comentariosfFragment;
      FragmentContainerView comentariosfFragment = ViewBindings.findChildViewById(rootView, id);
      if (comentariosfFragment == null) {
        break missingId;
      }

      id = R.id.contarLikes;
      TextView contarLikes = ViewBindings.findChildViewById(rootView, id);
      if (contarLikes == null) {
        break missingId;
      }

      id = R.id.contaramei;
      TextView contaramei = ViewBindings.findChildViewById(rootView, id);
      if (contaramei == null) {
        break missingId;
      }

      id = R.id.contarcomentarios;
      TextView contarcomentarios = ViewBindings.findChildViewById(rootView, id);
      if (contarcomentarios == null) {
        break missingId;
      }

      id = R.id.contardislike;
      TextView contardislike = ViewBindings.findChildViewById(rootView, id);
      if (contardislike == null) {
        break missingId;
      }

      id = R.id.contarrisa;
      TextView contarrisa = ViewBindings.findChildViewById(rootView, id);
      if (contarrisa == null) {
        break missingId;
      }

      id = R.id.contarzangado;
      TextView contarzangado = ViewBindings.findChildViewById(rootView, id);
      if (contarzangado == null) {
        break missingId;
      }

      id = R.id.denunciar;
      TextView denunciar = ViewBindings.findChildViewById(rootView, id);
      if (denunciar == null) {
        break missingId;
      }

      id = R.id.dislike;
      ImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.editEmojicon;
      EmojiconEditText editEmojicon = ViewBindings.findChildViewById(rootView, id);
      if (editEmojicon == null) {
        break missingId;
      }

      id = R.id.editarLayout;
      LinearLayout editarLayout = ViewBindings.findChildViewById(rootView, id);
      if (editarLayout == null) {
        break missingId;
      }

      id = R.id.emojinLayout;
      LinearLayout emojinLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojinLayout == null) {
        break missingId;
      }

      id = R.id.enviar;
      ImageButton enviar = ViewBindings.findChildViewById(rootView, id);
      if (enviar == null) {
        break missingId;
      }

      id = R.id.fotoperfil;
      RelativeLayout fotoperfil = ViewBindings.findChildViewById(rootView, id);
      if (fotoperfil == null) {
        break missingId;
      }

      id = R.id.fullWeb;
      // A lookup needs only a matching id somewhere below the root, not a particular nesting, so
      // moving this view within the layout does not affect it.
      WebView fullWeb = ViewBindings.findChildViewById(rootView, id);
      if (fullWeb == null) {
        break missingId;
      }

      id = R.id.imagemDaLinha;
      ImageView imagemDaLinha = ViewBindings.findChildViewById(rootView, id);
      if (imagemDaLinha == null) {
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

      id = R.id.imagemperfilfundo;
      RoundedImageView imagemperfilfundo = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfilfundo == null) {
        break missingId;
      }

      id = R.id.imagerVer3;
      RelativeLayout imagerVer3 = ViewBindings.findChildViewById(rootView, id);
      if (imagerVer3 == null) {
        break missingId;
      }

      id = R.id.likes;
      ImageView likes = ViewBindings.findChildViewById(rootView, id);
      if (likes == null) {
        break missingId;
      }

      id = R.id.lixeira;
      ImageView lixeira = ViewBindings.findChildViewById(rootView, id);
      if (lixeira == null) {
        break missingId;
      }

      id = R.id.myTextView;
      TextView myTextView = ViewBindings.findChildViewById(rootView, id);
      if (myTextView == null) {
        break missingId;
      }

      id = R.id.nome;
      EmojiconTextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.nome2;
      EmojiconTextView nome2 = ViewBindings.findChildViewById(rootView, id);
      if (nome2 == null) {
        break missingId;
      }

      id = R.id.outroPerfil;
      LinearLayout outroPerfil = ViewBindings.findChildViewById(rootView, id);
      if (outroPerfil == null) {
        break missingId;
      }

      id = R.id.paraAdview;
      RelativeLayout paraAdview = ViewBindings.findChildViewById(rootView, id);
      if (paraAdview == null) {
        break missingId;
      }

      id = R.id.paraComentarios;
      LinearLayout paraComentarios = ViewBindings.findChildViewById(rootView, id);
      if (paraComentarios == null) {
        break missingId;
      }

      id = R.id.paraoscomenrarios;
      LinearLayout paraoscomenrarios = ViewBindings.findChildViewById(rootView, id);
      if (paraoscomenrarios == null) {
        break missingId;
      }

      id = R.id.paraverComentarios;
      LinearLayout paraverComentarios = ViewBindings.findChildViewById(rootView, id);
      if (paraverComentarios == null) {
        break missingId;
      }

      id = R.id.progressbb;
      ProgressBar progressbb = ViewBindings.findChildViewById(rootView, id);
      if (progressbb == null) {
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

      id = R.id.risa;
      ImageView risa = ViewBindings.findChildViewById(rootView, id);
      if (risa == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      EmojiconTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tempo;
      TextView tempo = ViewBindings.findChildViewById(rootView, id);
      if (tempo == null) {
        break missingId;
      }

      id = R.id.textoDaLinha;
      EmojiconTextView textoDaLinha = ViewBindings.findChildViewById(rootView, id);
      if (textoDaLinha == null) {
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

      id = R.id.verComentarios;
      CardView verComentarios = ViewBindings.findChildViewById(rootView, id);
      if (verComentarios == null) {
        break missingId;
      }

      id = R.id.verifi;
      ImageView verifi = ViewBindings.findChildViewById(rootView, id);
      if (verifi == null) {
        break missingId;
      }

      id = R.id.zangado;
      // Last check; once it passes, every local above is known to be non-null.
      ImageView zangado = ViewBindings.findChildViewById(rootView, id);
      if (zangado == null) {
        break missingId;
      }

      // The cast of rootView happens only after all lookups succeed, so a root of the wrong class
      // that has every child fails here with ClassCastException.
      return new ListitemBinding((LinearLayout) rootView, acimaPerfil, adContainer,
          adContainerInmobi, adFrame, adView11, amei, animatioLikes, bannerContainerFacebook,
          botaop, botaopMusicas, centralLayout, comentarios, comentariosfFragment, contarLikes,
          contaramei, contarcomentarios, contardislike, contarrisa, contarzangado, denunciar,
          dislike, editEmojicon, editarLayout, emojinLayout, enviar, fotoperfil, fullWeb,
          imagemDaLinha, imagemperfil, imagemperfil2, imagemperfilfundo, imagerVer3, likes, lixeira,
          myTextView, nome, nome2, outroPerfil, paraAdview, paraComentarios, paraoscomenrarios,
          paraverComentarios, progressbb, reproduzir, reproduzirMusicas, risa, seekBar, subtitle,
          tempo, textoDaLinha, traduzir, tumbnail, verComentarios, verifi, zangado);
    }
    // Reached only through a break, with id still holding the first missing lookup;
    // getResourceName turns it into the full resource name, in the form package:type/entry. This
    // String variable and the label share the name missingId without conflict, since Java keeps
    // labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout lacking seekBar but containing every earlier view arrives here with id
    // equal to R.id.seekBar, and the message ends with that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
