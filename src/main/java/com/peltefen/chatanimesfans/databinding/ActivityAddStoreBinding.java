/*
 * Binds the activity_add_store layout to typed fields: inflate builds the view tree from that
 * layout and hands its root to bind, which looks up each required child by ID in a fixed order and
 * either returns a binding holding all of them or throws. Instances share no state; each one only
 * wraps the tree it was built from, exposing views through public final fields and the tree itself
 * through getRoot. The root must be a RelativeLayout, because bind casts it before constructing
 * the instance. Either inflate overload, or a direct call to bind on an already inflated tree, can
 * produce an instance.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Holds the views of the activity_add_store layout, one field per XML ID. Every field is non-null
 * because the constructor is private and is reached only from bind, after all 39 lookups have
 * succeeded.
 */
public final class ActivityAddStoreBinding implements ViewBinding {
  /**
   * The top view of the layout is held privately and exposed only through getRoot, which narrows
   * the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field mirrors one layout ID, is assigned once in the constructor, and never changes after
   * bind returns.
   */
  @NonNull
  public final ImageView CompartImagem;

  @NonNull
  public final RelativeLayout ImagemCompart;

  @NonNull
  public final AdView adView11;

  @NonNull
  public final ImageView audios;

  @NonNull
  public final ImageButton botaoOpcoes;

  @NonNull
  public final Button botaonao;

  @NonNull
  public final Button botaosim;

  /**
   * Bound from the XML ID commit_content_sample_edit_boxes; the field name is the camel-case form
   * of that snake-case ID.
   */
  @NonNull
  public final LinearLayout commitContentSampleEditBoxes;

  @NonNull
  public final EmojiconTextView compartilhada;

  @NonNull
  public final LinearLayout coresDigitar;

  @NonNull
  public final EmojiconEditText editEmojicon;

  @NonNull
  public final ImageView emogins;

  @NonNull
  public final FrameLayout emojiconsMainActivity;

  @NonNull
  public final EmojiconTextView emotionsEditText;

  @NonNull
  public final ImageButton enviar;

  @NonNull
  public final ImageView fecharImagem;

  @NonNull
  public final ImageButton fecharTexto;

  @NonNull
  public final ImageView fundoImagem;

  @NonNull
  public final ImageView giphy;

  @NonNull
  public final ImageView imageapp;

  @NonNull
  public final RelativeLayout layoutCompart;

  @NonNull
  public final RelativeLayout layoutLoading;

  @NonNull
  public final LinearLayout layoutTexto;

  @NonNull
  public final LinearLayout layoutTexto2;

  @NonNull
  public final EmojiconTextView myTexto;

  @NonNull
  public final EmojiconTextView myTexto2;

  @NonNull
  public final BottomNavigationView opcoes;

  @NonNull
  public final CardView paraChatsGif;

  @NonNull
  public final LinearLayout perguntalayout;

  @NonNull
  public final ImageView takefotos;

  @NonNull
  public final ImageView tenor;

  @NonNull
  public final EmojiconTextView textoPergunta;

  @NonNull
  public final RelativeLayout uploading;

  /**
   * Bound from the XML ID video_view, not videoView.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final ImageView videos2;

  /**
   * Arguments follow the field order, and rootView becomes the value getRoot returns.
   */
  // Read by StatusPosts (the composer fragment): the video strip, the login hint and the emoji
  // panel.
  @NonNull
  public final RelativeLayout exoplay;

  @NonNull
  public final LinearLayout paralogin;

  @NonNull
  public final CoordinatorLayout paraosEmojins;

  @NonNull
  public final TabLayout tabs2;

  /**
   * Only bind calls this, after every lookup has returned a view. Parameters are matched by
   * position, so a new view must go at the same place in this list and in the call inside bind, or
   * two views of the same type could land in each other's fields without any compile error.
   */
  private ActivityAddStoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView CompartImagem,
      @NonNull RelativeLayout ImagemCompart, @NonNull AdView adView11, @NonNull ImageView audios,
      @NonNull ImageButton botaoOpcoes, @NonNull Button botaonao, @NonNull Button botaosim,
      @NonNull LinearLayout commitContentSampleEditBoxes, @NonNull EmojiconTextView compartilhada,
      @NonNull LinearLayout coresDigitar, @NonNull EmojiconEditText editEmojicon,
      @NonNull ImageView emogins, @NonNull FrameLayout emojiconsMainActivity,
      @NonNull EmojiconTextView emotionsEditText, @NonNull ImageButton enviar,
      @NonNull ImageView fecharImagem, @NonNull ImageButton fecharTexto,
      @NonNull ImageView fundoImagem, @NonNull ImageView giphy, @NonNull ImageView imageapp,
      @NonNull RelativeLayout layoutCompart, @NonNull RelativeLayout layoutLoading,
      @NonNull LinearLayout layoutTexto, @NonNull LinearLayout layoutTexto2,
      @NonNull EmojiconTextView myTexto, @NonNull EmojiconTextView myTexto2,
      @NonNull BottomNavigationView opcoes, @NonNull CardView paraChatsGif,
      @NonNull LinearLayout perguntalayout, @NonNull ImageView takefotos,
      @NonNull ImageView tenor, @NonNull EmojiconTextView textoPergunta,
      @NonNull RelativeLayout uploading, @NonNull PlayerView videoView, @NonNull ImageView videos2,
      @NonNull RelativeLayout exoplay, @NonNull LinearLayout paralogin,
      @NonNull CoordinatorLayout paraosEmojins, @NonNull TabLayout tabs2) {
    // The assignment order differs from the parameter order but has no effect, since each final
    // field is set exactly once before the constructor returns.
    this.rootView = rootView;
    this.exoplay = exoplay;
    this.paralogin = paralogin;
    this.paraosEmojins = paraosEmojins;
    this.tabs2 = tabs2;
    this.CompartImagem = CompartImagem;
    this.ImagemCompart = ImagemCompart;
    this.adView11 = adView11;
    this.audios = audios;
    this.botaoOpcoes = botaoOpcoes;
    this.botaonao = botaonao;
    this.botaosim = botaosim;
    this.commitContentSampleEditBoxes = commitContentSampleEditBoxes;
    this.compartilhada = compartilhada;
    this.coresDigitar = coresDigitar;
    this.editEmojicon = editEmojicon;
    this.emogins = emogins;
    this.emojiconsMainActivity = emojiconsMainActivity;
    this.emotionsEditText = emotionsEditText;
    this.enviar = enviar;
    this.fecharImagem = fecharImagem;
    this.fecharTexto = fecharTexto;
    this.fundoImagem = fundoImagem;
    this.giphy = giphy;
    this.imageapp = imageapp;
    this.layoutCompart = layoutCompart;
    this.layoutLoading = layoutLoading;
    this.layoutTexto = layoutTexto;
    this.layoutTexto2 = layoutTexto2;
    this.myTexto = myTexto;
    this.myTexto2 = myTexto2;
    this.opcoes = opcoes;
    this.paraChatsGif = paraChatsGif;
    this.perguntalayout = perguntalayout;
    this.takefotos = takefotos;
    this.tenor = tenor;
    this.textoPergunta = textoPergunta;
    this.uploading = uploading;
    this.videoView = videoView;
    this.videos2 = videos2;
  }

  /**
   * Returns the same RelativeLayout on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters get no container to apply to and
   * the root is not attached; the caller must attach it, for example by passing getRoot() to
   * setContentView.
   */
  @NonNull
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters of the parent's type from the
    // root's XML attributes. Passing false stops it from attaching the view, so attaching happens
    // at most once, in the next step.
    View root = inflater.inflate(R.layout.activity_add_store, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and lookup are kept apart so bind can also wrap a tree inflated elsewhere. A
    // missing view still surfaces here as an exception, and by then the root may already have been
    // added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout holding every required ID. It inflates
   * nothing and keeps no reference to the tree beyond the returned instance.
   */
  @NonNull
  public static ActivityAddStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run in declaration order and stop at the first miss, so that order decides which ID
    // is reported: if both botaonao and tabs2 are absent, the block breaks at botaonao and the
    // message names only that ID.
    missingId: {
      id = R.id.CompartImagem;
      // findChildViewById is generic in its result type, so the declared type of the local picks
      // the cast. A view with this ID but another class throws ClassCastException here instead of
      // yielding null.
      ImageView CompartImagem = ViewBindings.findChildViewById(rootView, id);
      if (CompartImagem == null) {
        // id still holds the ID that was just searched, and the code after the block reports that
        // value.
        break missingId;
      }

      // This is a separate ID from CompartImagem above; the two names differ only in word order
      // and in view type.
      id = R.id.ImagemCompart;
      RelativeLayout ImagemCompart = ViewBindings.findChildViewById(rootView, id);
      if (ImagemCompart == null) {
        break missingId;
      }

      id = R.id.adView11;
      AdView adView11 = ViewBindings.findChildViewById(rootView, id);
      if (adView11 == null) {
        break missingId;
      }

      id = R.id.audios;
      ImageView audios = ViewBindings.findChildViewById(rootView, id);
      if (audios == null) {
        break missingId;
      }

      id = R.id.botaoOpcoes;
      ImageButton botaoOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (botaoOpcoes == null) {
        break missingId;
      }

      id = R.id.botaonao;
      Button botaonao = ViewBindings.findChildViewById(rootView, id);
      if (botaonao == null) {
        break missingId;
      }

      id = R.id.botaosim;
      Button botaosim = ViewBindings.findChildViewById(rootView, id);
      if (botaosim == null) {
        break missingId;
      }

      id = R.id.commit_content_sample_edit_boxes;
      LinearLayout commitContentSampleEditBoxes = ViewBindings.findChildViewById(rootView, id);
      if (commitContentSampleEditBoxes == null) {
        break missingId;
      }

      id = R.id.compartilhada;
      EmojiconTextView compartilhada = ViewBindings.findChildViewById(rootView, id);
      if (compartilhada == null) {
        break missingId;
      }

      id = R.id.coresDigitar;
      LinearLayout coresDigitar = ViewBindings.findChildViewById(rootView, id);
      if (coresDigitar == null) {
        break missingId;
      }

      id = R.id.editEmojicon;
      EmojiconEditText editEmojicon = ViewBindings.findChildViewById(rootView, id);
      if (editEmojicon == null) {
        break missingId;
      }

      id = R.id.emogins;
      ImageView emogins = ViewBindings.findChildViewById(rootView, id);
      if (emogins == null) {
        break missingId;
      }

      id = R.id.emojiconsMainActivity;
      FrameLayout emojiconsMainActivity = ViewBindings.findChildViewById(rootView, id);
      if (emojiconsMainActivity == null) {
        break missingId;
      }

      id = R.id.emotionsEditText;
      EmojiconTextView emotionsEditText = ViewBindings.findChildViewById(rootView, id);
      if (emotionsEditText == null) {
        break missingId;
      }

      id = R.id.enviar;
      ImageButton enviar = ViewBindings.findChildViewById(rootView, id);
      if (enviar == null) {
        break missingId;
      }

      id = R.id.fecharImagem;
      ImageView fecharImagem = ViewBindings.findChildViewById(rootView, id);
      if (fecharImagem == null) {
        break missingId;
      }

      id = R.id.fecharTexto;
      ImageButton fecharTexto = ViewBindings.findChildViewById(rootView, id);
      if (fecharTexto == null) {
        break missingId;
      }

      id = R.id.fundoImagem;
      ImageView fundoImagem = ViewBindings.findChildViewById(rootView, id);
      if (fundoImagem == null) {
        break missingId;
      }

      id = R.id.giphy;
      ImageView giphy = ViewBindings.findChildViewById(rootView, id);
      if (giphy == null) {
        break missingId;
      }

      id = R.id.imageapp;
      ImageView imageapp = ViewBindings.findChildViewById(rootView, id);
      if (imageapp == null) {
        break missingId;
      }

      id = R.id.layoutCompart;
      RelativeLayout layoutCompart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompart == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layoutTexto;
      LinearLayout layoutTexto = ViewBindings.findChildViewById(rootView, id);
      if (layoutTexto == null) {
        break missingId;
      }

      id = R.id.layoutTexto2;
      LinearLayout layoutTexto2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTexto2 == null) {
        break missingId;
      }

      id = R.id.myTexto;
      EmojiconTextView myTexto = ViewBindings.findChildViewById(rootView, id);
      if (myTexto == null) {
        break missingId;
      }

      id = R.id.myTexto2;
      EmojiconTextView myTexto2 = ViewBindings.findChildViewById(rootView, id);
      if (myTexto2 == null) {
        break missingId;
      }

      id = R.id.opcoes;
      BottomNavigationView opcoes = ViewBindings.findChildViewById(rootView, id);
      if (opcoes == null) {
        break missingId;
      }

      id = R.id.paraChatsGif;
      CardView paraChatsGif = ViewBindings.findChildViewById(rootView, id);
      if (paraChatsGif == null) {
        break missingId;
      }

      id = R.id.perguntalayout;
      LinearLayout perguntalayout = ViewBindings.findChildViewById(rootView, id);
      if (perguntalayout == null) {
        break missingId;
      }

      id = R.id.takefotos;
      ImageView takefotos = ViewBindings.findChildViewById(rootView, id);
      if (takefotos == null) {
        break missingId;
      }

      id = R.id.tenor;
      ImageView tenor = ViewBindings.findChildViewById(rootView, id);
      if (tenor == null) {
        break missingId;
      }

      id = R.id.textoPergunta;
      EmojiconTextView textoPergunta = ViewBindings.findChildViewById(rootView, id);
      if (textoPergunta == null) {
        break missingId;
      }

      id = R.id.uploading;
      RelativeLayout uploading = ViewBindings.findChildViewById(rootView, id);
      if (uploading == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videos2;
      ImageView videos2 = ViewBindings.findChildViewById(rootView, id);
      if (videos2 == null) {
        break missingId;
      }

      id = R.id.exoplay;
      RelativeLayout exoplay = ViewBindings.findChildViewById(rootView, id);
      if (exoplay == null) {
        break missingId;
      }

      id = R.id.paralogin;
      LinearLayout paralogin = ViewBindings.findChildViewById(rootView, id);
      if (paralogin == null) {
        break missingId;
      }

      id = R.id.paraosEmojins;
      CoordinatorLayout paraosEmojins = ViewBindings.findChildViewById(rootView, id);
      if (paraosEmojins == null) {
        break missingId;
      }

      // Getting past this check means no break happened, so every local below is definitely
      // assigned, which Java requires before the constructor call compiles.
      id = R.id.tabs2;
      TabLayout tabs2 = ViewBindings.findChildViewById(rootView, id);
      if (tabs2 == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a RelativeLayout; any other root throws
      // ClassCastException here, after all the lookups have passed.
      return new ActivityAddStoreBinding((RelativeLayout) rootView, CompartImagem, ImagemCompart,
          adView11, audios, botaoOpcoes, botaonao, botaosim, commitContentSampleEditBoxes,
          compartilhada, coresDigitar, editEmojicon, emogins, emojiconsMainActivity,
          emotionsEditText, enviar, fecharImagem, fecharTexto, fundoImagem, giphy, imageapp,
          layoutCompart, layoutLoading, layoutTexto, layoutTexto2, myTexto, myTexto2, opcoes,
          paraChatsGif, perguntalayout, takefotos, tenor, textoPergunta, uploading, videoView,
          videos2, exoplay, paralogin, paraosEmojins, tabs2);
    }
    // Reached only through a break. The name is in package:type/entry form, e.g. "Missing required
    // view with ID: com.peltefen.chatanimesfans:id/enviar" when enviar is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate overloads need no
    // throws clause, and no instance is ever created with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
