/*
 * Provides a typed holder for every required view in the chat_publico layout, so callers reach
 * widgets through fields instead of repeated id lookups. Either inflate overload builds the layout
 * from R.layout.chat_publico, attaches it to the parent if asked, then hands the root to bind.
 * bind resolves each id beneath that root in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names that id's resource. Two ids, gravarmyaudio and
 * uploading, point at sub-layouts, and bind wraps each in its own binding object. Only bind calls
 * the private constructor, so a returned instance has every field set and final.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ChatPublicoBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts the View it receives to LinearLayout,
   * so a root of any other type fails with ClassCastException, though only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is non-null in any instance, because bind reaches the constructor
   * only when each lookup has returned a view.
   */
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RelativeLayout adContainerInmobi;

  /**
   * adView through adView4 are four distinct AdView instances found by four separate ids. bind
   * checks them in numeric order, so if two of them are absent, the error names the lower-numbered
   * one.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AdView adView2;

  @NonNull
  public final AdView adView3;

  @NonNull
  public final AdView adView4;

  @NonNull
  public final LinearLayout adViewMS;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppBarLayout appbar2;

  @NonNull
  public final LinearLayout bannerContainerFacebook;

  @NonNull
  public final ImageButton botaoOpcoes;

  @NonNull
  public final ImageView botaofechar;

  @NonNull
  public final ImageView botaopgravar;

  @NonNull
  public final ImageView botaopstop;

  @NonNull
  public final Button button;

  @NonNull
  public final Button carregarMais;

  @NonNull
  public final ImageView chatVer;

  @NonNull
  public final ImageButton chatpv;

  @NonNull
  public final ImageButton chatweb;

  @NonNull
  public final LinearLayout commitContentSampleEditBoxes;

  @NonNull
  public final LinearLayout compart;

  @NonNull
  public final EmojiconTextView compartilhada;

  @NonNull
  public final EmojiconTextView digitando;

  /**
   * This DrawerLayout is a descendant of the LinearLayout root, not the root itself. The lookup
   * starts from the root's children, so an id placed only on the root would never be found.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EmojiconEditText editEmojicon;

  @NonNull
  public final EditText editText;

  @NonNull
  public final LinearLayout editarLayout;

  @NonNull
  public final FrameLayout emojiconsMainActivity;

  @NonNull
  public final EmojiconTextView emotionsEditText;

  @NonNull
  public final LinearLayout entrada;

  @NonNull
  public final ImageButton enviar;

  @NonNull
  public final RelativeLayout exoplay;

  @NonNull
  public final ImageView fechar;

  @NonNull
  public final ImageView fecharExoplay;

  @NonNull
  public final RoundedImageView foto;

  @NonNull
  public final ImageView fundoImagem;

  /**
   * Holds a nested binding rather than a view, so its widgets are reached as
   * gravarmyaudio.<field>. Its own bind has already checked the views inside that sub-layout.
   */
  @NonNull
  public final GravarAudioBinding gravarmyaudio;

  @NonNull
  public final ImageView imagemcompart;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final RoundedImageView imagemperfilDigitar;

  @NonNull
  public final RelativeLayout layoutCompart;

  @NonNull
  public final ListView lista;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ProgressBar loadings2;

  @NonNull
  public final LinearLayout mDigitandoTela;

  @NonNull
  public final TextView minutos;

  @NonNull
  public final ProgressBar moreProgress;

  /**
   * Only a reference to the container is stored here. bind runs no fragment transaction, and no
   * fragment is looked up.
   */
  @NonNull
  public final FragmentContainerView mqttchatFragment;

  /**
   * The WebView is captured as inflated, and bind applies no settings, client or content to it.
   */
  @NonNull
  public final WebView myWeb;

  @NonNull
  public final EmojiconTextView myname;

  @NonNull
  public final TextView naotem;

  @NonNull
  public final EmojiconTextView nome;

  @NonNull
  public final RelativeLayout paraAdview;

  @NonNull
  public final LinearLayout paraEditText;

  @NonNull
  public final RelativeLayout paraEsperar;

  @NonNull
  public final LinearLayout paraentrar;

  @NonNull
  public final CoordinatorLayout paraosEmojins;

  /**
   * Both the ListView lista above and this RecyclerView are required at the same time, so removing
   * either id from the layout makes bind throw.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout reproduzirMusicas;

  @NonNull
  public final SeekBar seekBar;

  /**
   * bind stores the TabLayout and the pager as independent fields and makes no connection between
   * them.
   */
  @NonNull
  public final TabLayout tabs2;

  /**
   * Second nested binding, built from the view found under R.id.uploading. It is handled the same
   * way as gravarmyaudio.
   */
  @NonNull
  public final UploadingBinding uploading;

  @NonNull
  public final ImageView verPlayer;

  /**
   * Both PlayerView fields are bound with no player attached, so they show nothing until a player
   * is assigned to them.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final PlayerView videoView2;

  /**
   * Declared as the androidx ViewPager class despite the field name, so any adapter set on it must
   * be a PagerAdapter.
   */
  @NonNull
  public final ViewPager viewPager2;

  /**
   * Private so that the all-non-null guarantee can only come through bind. Many parameters share a
   * type (four AdView, many ImageView and LinearLayout), so swapping two arguments of the same
   * type still compiles but stores views in the wrong fields; keep this order aligned with the
   * call in bind.
   */
  private ChatPublicoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout adContainer,
      @NonNull RelativeLayout adContainerInmobi, @NonNull AdView adView, @NonNull AdView adView2,
      @NonNull AdView adView3, @NonNull AdView adView4, @NonNull LinearLayout adViewMS,
      @NonNull AppBarLayout appbar, @NonNull AppBarLayout appbar2,
      @NonNull LinearLayout bannerContainerFacebook, @NonNull ImageButton botaoOpcoes,
      @NonNull ImageView botaofechar, @NonNull ImageView botaopgravar,
      @NonNull ImageView botaopstop, @NonNull Button button, @NonNull Button carregarMais,
      @NonNull ImageView chatVer, @NonNull ImageButton chatpv, @NonNull ImageButton chatweb,
      @NonNull LinearLayout commitContentSampleEditBoxes, @NonNull LinearLayout compart,
      @NonNull EmojiconTextView compartilhada, @NonNull EmojiconTextView digitando,
      @NonNull DrawerLayout drawerLayout, @NonNull EmojiconEditText editEmojicon,
      @NonNull EditText editText, @NonNull LinearLayout editarLayout,
      @NonNull FrameLayout emojiconsMainActivity, @NonNull EmojiconTextView emotionsEditText,
      @NonNull LinearLayout entrada, @NonNull ImageButton enviar, @NonNull RelativeLayout exoplay,
      @NonNull ImageView fechar, @NonNull ImageView fecharExoplay, @NonNull RoundedImageView foto,
      @NonNull ImageView fundoImagem, @NonNull GravarAudioBinding gravarmyaudio,
      @NonNull ImageView imagemcompart, @NonNull RoundedImageView imagemperfil,
      @NonNull RoundedImageView imagemperfilDigitar, @NonNull RelativeLayout layoutCompart,
      @NonNull ListView lista, @NonNull ProgressBar loading, @NonNull ProgressBar loadings2,
      @NonNull LinearLayout mDigitandoTela, @NonNull TextView minutos,
      @NonNull ProgressBar moreProgress, @NonNull FragmentContainerView mqttchatFragment,
      @NonNull WebView myWeb, @NonNull EmojiconTextView myname, @NonNull TextView naotem,
      @NonNull EmojiconTextView nome, @NonNull RelativeLayout paraAdview,
      @NonNull LinearLayout paraEditText, @NonNull RelativeLayout paraEsperar,
      @NonNull LinearLayout paraentrar, @NonNull CoordinatorLayout paraosEmojins,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout reproduzirMusicas,
      @NonNull SeekBar seekBar, @NonNull TabLayout tabs2, @NonNull UploadingBinding uploading,
      @NonNull ImageView verPlayer, @NonNull PlayerView videoView,
      @NonNull PlayerView videoView2, @NonNull ViewPager viewPager2) {
    // Assigns the fields without any null checks of its own, relying entirely on bind having
    // verified every argument.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerInmobi = adContainerInmobi;
    this.adView = adView;
    this.adView2 = adView2;
    this.adView3 = adView3;
    this.adView4 = adView4;
    this.adViewMS = adViewMS;
    this.appbar = appbar;
    this.appbar2 = appbar2;
    this.bannerContainerFacebook = bannerContainerFacebook;
    this.botaoOpcoes = botaoOpcoes;
    this.botaofechar = botaofechar;
    this.botaopgravar = botaopgravar;
    this.botaopstop = botaopstop;
    this.button = button;
    this.carregarMais = carregarMais;
    this.chatVer = chatVer;
    this.chatpv = chatpv;
    this.chatweb = chatweb;
    this.commitContentSampleEditBoxes = commitContentSampleEditBoxes;
    this.compart = compart;
    this.compartilhada = compartilhada;
    this.digitando = digitando;
    this.drawerLayout = drawerLayout;
    this.editEmojicon = editEmojicon;
    this.editText = editText;
    this.editarLayout = editarLayout;
    this.emojiconsMainActivity = emojiconsMainActivity;
    this.emotionsEditText = emotionsEditText;
    this.entrada = entrada;
    this.enviar = enviar;
    this.exoplay = exoplay;
    this.fechar = fechar;
    this.fecharExoplay = fecharExoplay;
    this.foto = foto;
    this.fundoImagem = fundoImagem;
    this.gravarmyaudio = gravarmyaudio;
    this.imagemcompart = imagemcompart;
    this.imagemperfil = imagemperfil;
    this.imagemperfilDigitar = imagemperfilDigitar;
    this.layoutCompart = layoutCompart;
    this.lista = lista;
    this.loading = loading;
    this.loadings2 = loadings2;
    this.mDigitandoTela = mDigitandoTela;
    this.minutos = minutos;
    this.moreProgress = moreProgress;
    this.mqttchatFragment = mqttchatFragment;
    this.myWeb = myWeb;
    this.myname = myname;
    this.naotem = naotem;
    this.nome = nome;
    this.paraAdview = paraAdview;
    this.paraEditText = paraEditText;
    this.paraEsperar = paraEsperar;
    this.paraentrar = paraentrar;
    this.paraosEmojins = paraosEmojins;
    this.recyclerView = recyclerView;
    this.reproduzirMusicas = reproduzirMusicas;
    this.seekBar = seekBar;
    this.tabs2 = tabs2;
    this.uploading = uploading;
    this.verPlayer = verPlayer;
    this.videoView = videoView;
    this.videoView2 = videoView2;
    this.viewPager2 = viewPager2;
  }

  /**
   * Meets the ViewBinding contract with the narrower LinearLayout return type, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call; nothing here re-inflates or re-binds.
    return rootView;
  }

  /**
   * Convenience form for callers with no parent, such as an activity passing the result to
   * setContentView.
   */
  @NonNull
  public static ChatPublicoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout attributes have no parent type to build
    // LayoutParams from. Whoever later adds the view supplies or receives default params.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used to size the root. It may be null only when attachToParent is false, because
   * attaching requires a container.
   */
  @NonNull
  public static ChatPublicoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested. With true, the inflater
    // returns the parent instead of the layout root, and bind would then search the wrong tree and
    // cast the parent to LinearLayout.
    View root = inflater.inflate(R.layout.chat_publico, parent, false);
    // Attaching is done by hand after inflation so the root stays the value being bound. When
    // attachToParent is true and parent is null, the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing-view failure here leaves the inflated root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, for example by a fragment or an adapter. It must
   * be the chat_publico LinearLayout, or an equivalent tree carrying all these ids. Lookups run in
   * field order and the first absent id decides the error: if both adView3 and myWeb are missing,
   * the message names adView3's resource and myWeb is never checked.
   */
  @NonNull
  public static ChatPublicoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the labelled block with its id for the error below.
    int id;
    // The labelled block makes "break" a jump to the error code after it. The only normal way out
    // is the return at its end.
    missingId: {
      // id is updated before each lookup so that, at any break, it holds exactly the id that
      // failed and nothing later.
      id = R.id.ad_container;
      // findChildViewById walks the root's children and searches each subtree, returning null
      // rather than throwing when nothing matches. If the root is not a ViewGroup at all, this
      // first lookup fails and the error names ad_container.
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_inmobi;
      RelativeLayout adContainerInmobi = ViewBindings.findChildViewById(rootView, id);
      if (adContainerInmobi == null) {
        break missingId;
      }

      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adView2;
      AdView adView2 = ViewBindings.findChildViewById(rootView, id);
      if (adView2 == null) {
        break missingId;
      }

      id = R.id.adView3;
      AdView adView3 = ViewBindings.findChildViewById(rootView, id);
      if (adView3 == null) {
        break missingId;
      }

      id = R.id.adView4;
      AdView adView4 = ViewBindings.findChildViewById(rootView, id);
      if (adView4 == null) {
        break missingId;
      }

      id = R.id.adViewMS;
      LinearLayout adViewMS = ViewBindings.findChildViewById(rootView, id);
      if (adViewMS == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbar2;
      AppBarLayout appbar2 = ViewBindings.findChildViewById(rootView, id);
      if (appbar2 == null) {
        break missingId;
      }

      id = R.id.banner_container_facebook;
      LinearLayout bannerContainerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerFacebook == null) {
        break missingId;
      }

      id = R.id.botaoOpcoes;
      ImageButton botaoOpcoes = ViewBindings.findChildViewById(rootView, id);
      if (botaoOpcoes == null) {
        break missingId;
      }

      id = R.id.botaofechar;
      ImageView botaofechar = ViewBindings.findChildViewById(rootView, id);
      if (botaofechar == null) {
        break missingId;
      }

      id = R.id.botaopgravar;
      ImageView botaopgravar = ViewBindings.findChildViewById(rootView, id);
      if (botaopgravar == null) {
        break missingId;
      }

      id = R.id.botaopstop;
      ImageView botaopstop = ViewBindings.findChildViewById(rootView, id);
      if (botaopstop == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.carregarMais;
      Button carregarMais = ViewBindings.findChildViewById(rootView, id);
      if (carregarMais == null) {
        break missingId;
      }

      id = R.id.chatVer;
      ImageView chatVer = ViewBindings.findChildViewById(rootView, id);
      if (chatVer == null) {
        break missingId;
      }

      id = R.id.chatpv;
      ImageButton chatpv = ViewBindings.findChildViewById(rootView, id);
      if (chatpv == null) {
        break missingId;
      }

      id = R.id.chatweb;
      ImageButton chatweb = ViewBindings.findChildViewById(rootView, id);
      if (chatweb == null) {
        break missingId;
      }

      id = R.id.commit_content_sample_edit_boxes;
      LinearLayout commitContentSampleEditBoxes = ViewBindings.findChildViewById(rootView, id);
      if (commitContentSampleEditBoxes == null) {
        break missingId;
      }

      id = R.id.compart;
      LinearLayout compart = ViewBindings.findChildViewById(rootView, id);
      if (compart == null) {
        break missingId;
      }

      id = R.id.compartilhada;
      EmojiconTextView compartilhada = ViewBindings.findChildViewById(rootView, id);
      if (compartilhada == null) {
        break missingId;
      }

      id = R.id.digitando;
      EmojiconTextView digitando = ViewBindings.findChildViewById(rootView, id);
      if (digitando == null) {
        break missingId;
      }

      // Lookups depend only on ids being unique within the tree, not on nesting, so views inside
      // this drawer are found the same way as those outside it.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.editEmojicon;
      EmojiconEditText editEmojicon = ViewBindings.findChildViewById(rootView, id);
      if (editEmojicon == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editarLayout;
      LinearLayout editarLayout = ViewBindings.findChildViewById(rootView, id);
      if (editarLayout == null) {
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

      id = R.id.entrada;
      LinearLayout entrada = ViewBindings.findChildViewById(rootView, id);
      if (entrada == null) {
        break missingId;
      }

      id = R.id.enviar;
      ImageButton enviar = ViewBindings.findChildViewById(rootView, id);
      if (enviar == null) {
        break missingId;
      }

      id = R.id.exoplay;
      RelativeLayout exoplay = ViewBindings.findChildViewById(rootView, id);
      if (exoplay == null) {
        break missingId;
      }

      id = R.id.fechar;
      ImageView fechar = ViewBindings.findChildViewById(rootView, id);
      if (fechar == null) {
        break missingId;
      }

      id = R.id.fecharExoplay;
      ImageView fecharExoplay = ViewBindings.findChildViewById(rootView, id);
      if (fecharExoplay == null) {
        break missingId;
      }

      id = R.id.foto;
      RoundedImageView foto = ViewBindings.findChildViewById(rootView, id);
      if (foto == null) {
        break missingId;
      }

      id = R.id.fundoImagem;
      ImageView fundoImagem = ViewBindings.findChildViewById(rootView, id);
      if (fundoImagem == null) {
        break missingId;
      }

      // Looked up as a plain View because its concrete type belongs to the sub-layout, whose own
      // binding class checks it.
      id = R.id.gravarmyaudio;
      View gravarmyaudio = ViewBindings.findChildViewById(rootView, id);
      if (gravarmyaudio == null) {
        break missingId;
      }
      // Binding the sub-layout here can throw its own NullPointerException for an id missing
      // inside it. That happens before the remaining lookups, so the message then comes from
      // GravarAudioBinding rather than from the code below.
      GravarAudioBinding binding_gravarmyaudio = GravarAudioBinding.bind(gravarmyaudio);

      id = R.id.imagemcompart;
      ImageView imagemcompart = ViewBindings.findChildViewById(rootView, id);
      if (imagemcompart == null) {
        break missingId;
      }

      id = R.id.imagemperfil;
      RoundedImageView imagemperfil = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfil == null) {
        break missingId;
      }

      id = R.id.imagemperfilDigitar;
      RoundedImageView imagemperfilDigitar = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfilDigitar == null) {
        break missingId;
      }

      id = R.id.layoutCompart;
      RelativeLayout layoutCompart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompart == null) {
        break missingId;
      }

      id = R.id.lista;
      ListView lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadings2;
      ProgressBar loadings2 = ViewBindings.findChildViewById(rootView, id);
      if (loadings2 == null) {
        break missingId;
      }

      id = R.id.mDigitandoTela;
      LinearLayout mDigitandoTela = ViewBindings.findChildViewById(rootView, id);
      if (mDigitandoTela == null) {
        break missingId;
      }

      id = R.id.minutos;
      TextView minutos = ViewBindings.findChildViewById(rootView, id);
      if (minutos == null) {
        break missingId;
      }

      id = R.id.more_progress;
      ProgressBar moreProgress = ViewBindings.findChildViewById(rootView, id);
      if (moreProgress == null) {
        break missingId;
      }

      id = R.id.mqttchatFragment;
      FragmentContainerView mqttchatFragment = ViewBindings.findChildViewById(rootView, id);
      if (mqttchatFragment == null) {
        break missingId;
      }

      id = R.id.myWeb;
      WebView myWeb = ViewBindings.findChildViewById(rootView, id);
      if (myWeb == null) {
        break missingId;
      }

      id = R.id.myname;
      EmojiconTextView myname = ViewBindings.findChildViewById(rootView, id);
      if (myname == null) {
        break missingId;
      }

      id = R.id.naotem;
      TextView naotem = ViewBindings.findChildViewById(rootView, id);
      if (naotem == null) {
        break missingId;
      }

      id = R.id.nome;
      EmojiconTextView nome = ViewBindings.findChildViewById(rootView, id);
      if (nome == null) {
        break missingId;
      }

      id = R.id.paraAdview;
      RelativeLayout paraAdview = ViewBindings.findChildViewById(rootView, id);
      if (paraAdview == null) {
        break missingId;
      }

      id = R.id.paraEditText;
      LinearLayout paraEditText = ViewBindings.findChildViewById(rootView, id);
      if (paraEditText == null) {
        break missingId;
      }

      id = R.id.paraEsperar;
      RelativeLayout paraEsperar = ViewBindings.findChildViewById(rootView, id);
      if (paraEsperar == null) {
        break missingId;
      }

      id = R.id.paraentrar;
      LinearLayout paraentrar = ViewBindings.findChildViewById(rootView, id);
      if (paraentrar == null) {
        break missingId;
      }

      id = R.id.paraosEmojins;
      CoordinatorLayout paraosEmojins = ViewBindings.findChildViewById(rootView, id);
      if (paraosEmojins == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reproduzirMusicas;
      LinearLayout reproduzirMusicas = ViewBindings.findChildViewById(rootView, id);
      if (reproduzirMusicas == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tabs2;
      TabLayout tabs2 = ViewBindings.findChildViewById(rootView, id);
      if (tabs2 == null) {
        break missingId;
      }

      // Same pattern as gravarmyaudio: the view found under this id is only the entry point for
      // the nested binding.
      id = R.id.uploading;
      View uploading = ViewBindings.findChildViewById(rootView, id);
      if (uploading == null) {
        break missingId;
      }
      // Any failure inside UploadingBinding.bind ends the process here, and verPlayer, the video
      // views and the pager are never looked up.
      UploadingBinding binding_uploading = UploadingBinding.bind(uploading);

      id = R.id.verPlayer;
      ImageView verPlayer = ViewBindings.findChildViewById(rootView, id);
      if (verPlayer == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view2;
      PlayerView videoView2 = ViewBindings.findChildViewById(rootView, id);
      if (videoView2 == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded. The cast of rootView is the last check, and the
      // two nested bindings are passed in where their view fields would otherwise go.
      return new ChatPublicoBinding((LinearLayout) rootView, adContainer, adContainerInmobi, adView,
          adView2, adView3, adView4, adViewMS, appbar, appbar2, bannerContainerFacebook,
          botaoOpcoes, botaofechar, botaopgravar, botaopstop, button, carregarMais, chatVer,
          chatpv, chatweb, commitContentSampleEditBoxes, compart, compartilhada, digitando,
          drawerLayout, editEmojicon, editText, editarLayout, emojiconsMainActivity, emotionsEditText,
          entrada, enviar, exoplay, fechar, fecharExoplay, foto, fundoImagem, binding_gravarmyaudio,
          imagemcompart, imagemperfil, imagemperfilDigitar, layoutCompart, lista, loading,
          loadings2, mDigitandoTela, minutos, moreProgress, mqttchatFragment, myWeb, myname, naotem,
          nome, paraAdview, paraEditText, paraEsperar, paraentrar, paraosEmojins, recyclerView,
          reproduzirMusicas, seekBar, tabs2, binding_uploading, verPlayer, videoView, videoView2,
          viewPager2);
    }
    // Reached only through a break, with id still holding the failing id. getResourceName turns it
    // into a readable "package:type/entry" name, for example
    // "com.peltefen.chatanimesfans:id/ad_container" when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate or bind do not have to
    // catch it. It usually means the layout and the set of ids expected here have drifted apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
