/*
 * Gives typed access to the views of the chat_publicomqtt layout. The inflate overloads build the
 * view tree with a LayoutInflater and pass its root to bind. bind looks up every required id below
 * that root, in a fixed order, and either hands all results to the private constructor or throws a
 * NullPointerException naming the first id it could not find. Two included sub-layouts are wrapped
 * in their own binding classes instead of being stored as plain views. All fields are final and
 * set once, so a binding always reflects the tree it was built from; getRoot returns that tree's
 * FrameLayout root.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ChatPublicomqttBinding implements ViewBinding {
  /**
   * Holds the view passed to bind after it is cast to FrameLayout; it is the only stored view that
   * is not found by an id lookup, and getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Checked first in bind, so a layout lacking this id produces an error naming ad_container even
   * when later ids are absent as well.
   */
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RelativeLayout adContainerInmobi;

  /**
   * adView through adView4 share one type and differ only by the id each was found under; code
   * that picks one of them must go by the field name, since nothing here sets them apart.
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
  public final CardView cardvideo;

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
  public final ImageView fundoImagem;

  /**
   * Not a view but a nested binding built from the included layout's root, so views inside that
   * include are reached through this object's own fields rather than from this class.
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

  /**
   * Neither this list nor recyclerView gets an adapter here; both show nothing until a caller sets
   * one.
   */
  @NonNull
  public final ListView lista;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout mDigitandoTela;

  @NonNull
  public final TextView minutos;

  @NonNull
  public final ProgressBar moreProgress;

  @NonNull
  public final WebView myWeb;

  @NonNull
  public final TextView mylinha;

  @NonNull
  public final EmojiconTextView myname;

  @NonNull
  public final TextView naotem;

  @NonNull
  public final RelativeLayout paraAdview;

  @NonNull
  public final LinearLayout paraEditText;

  @NonNull
  public final RelativeLayout paraEsperar;

  @NonNull
  public final FrameLayout paraPoner;

  @NonNull
  public final ProgressBar paraProgresso;

  /**
   * The binding only locates this container; it attaches no fragment, so any fragment placed in it
   * has to be added by the caller through a FragmentManager.
   */
  @NonNull
  public final FragmentContainerView popUpPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout reproduzirMusicas;

  @NonNull
  public final SeekBar seekBar;

  /**
   * Like gravarmyaudio, a nested binding wrapping an included layout rather than a single view.
   */
  @NonNull
  public final UploadingBinding uploading;

  @NonNull
  public final ImageView verPlayer;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final PlayerView videoView2;

  /**
   * Only bind calls this, after every lookup has passed. The arguments must follow the field order
   * exactly: many share a type, so a swapped pair of AdView or ImageView arguments would still
   * compile and bind the wrong views.
   */
  // Read by the comments sheet (banner and emoji panel).
  @NonNull
  public final AdView bannerAds1;

  /**
   * Declared as plain View, so the lookup accepts a view of any class under this id; callers
   * needing a specific widget type must cast it themselves.
   */
  @NonNull
  public final View paraemojins;

  @NonNull
  public final CoordinatorLayout paraosEmojins;

  private ChatPublicomqttBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout adContainer, @NonNull RelativeLayout adContainerInmobi,
      @NonNull AdView adView, @NonNull AdView adView2, @NonNull AdView adView3,
      @NonNull AdView adView4, @NonNull LinearLayout adViewMS, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout bannerContainerFacebook, @NonNull ImageButton botaoOpcoes,
      @NonNull ImageView botaofechar, @NonNull ImageView botaopgravar,
      @NonNull ImageView botaopstop, @NonNull Button button, @NonNull CardView cardvideo,
      @NonNull Button carregarMais, @NonNull ImageView chatVer, @NonNull ImageButton chatpv,
      @NonNull ImageButton chatweb, @NonNull LinearLayout commitContentSampleEditBoxes,
      @NonNull LinearLayout compart, @NonNull EmojiconTextView compartilhada,
      @NonNull EmojiconTextView digitando, @NonNull EmojiconEditText editEmojicon,
      @NonNull EditText editText, @NonNull LinearLayout editarLayout,
      @NonNull FrameLayout emojiconsMainActivity, @NonNull EmojiconTextView emotionsEditText,
      @NonNull LinearLayout entrada, @NonNull ImageButton enviar, @NonNull RelativeLayout exoplay,
      @NonNull ImageView fechar, @NonNull ImageView fecharExoplay, @NonNull ImageView fundoImagem,
      @NonNull GravarAudioBinding gravarmyaudio, @NonNull ImageView imagemcompart,
      @NonNull RoundedImageView imagemperfil, @NonNull RoundedImageView imagemperfilDigitar,
      @NonNull RelativeLayout layoutCompart, @NonNull ListView lista, @NonNull ProgressBar loading,
      @NonNull LinearLayout mDigitandoTela, @NonNull TextView minutos,
      @NonNull ProgressBar moreProgress, @NonNull WebView myWeb, @NonNull TextView mylinha,
      @NonNull EmojiconTextView myname, @NonNull TextView naotem,
      @NonNull RelativeLayout paraAdview, @NonNull LinearLayout paraEditText,
      @NonNull RelativeLayout paraEsperar, @NonNull FrameLayout paraPoner,
      @NonNull ProgressBar paraProgresso, @NonNull FragmentContainerView popUpPanel,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout reproduzirMusicas,
      @NonNull SeekBar seekBar, @NonNull UploadingBinding uploading, @NonNull ImageView verPlayer,
      @NonNull PlayerView videoView, @NonNull PlayerView videoView2,
      @NonNull AdView bannerAds1, @NonNull View paraemojins,
      @NonNull CoordinatorLayout paraosEmojins) {
    // The assignments run in a different order from the parameters; as each one is a plain store
    // into a final field, order has no effect, but the compiler requires every final field to be
    // assigned exactly once here.
    this.rootView = rootView;
    this.bannerAds1 = bannerAds1;
    this.paraemojins = paraemojins;
    this.paraosEmojins = paraosEmojins;
    this.adContainer = adContainer;
    this.adContainerInmobi = adContainerInmobi;
    this.adView = adView;
    this.adView2 = adView2;
    this.adView3 = adView3;
    this.adView4 = adView4;
    this.adViewMS = adViewMS;
    this.appbar = appbar;
    this.bannerContainerFacebook = bannerContainerFacebook;
    this.botaoOpcoes = botaoOpcoes;
    this.botaofechar = botaofechar;
    this.botaopgravar = botaopgravar;
    this.botaopstop = botaopstop;
    this.button = button;
    this.cardvideo = cardvideo;
    this.carregarMais = carregarMais;
    this.chatVer = chatVer;
    this.chatpv = chatpv;
    this.chatweb = chatweb;
    this.commitContentSampleEditBoxes = commitContentSampleEditBoxes;
    this.compart = compart;
    this.compartilhada = compartilhada;
    this.digitando = digitando;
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
    this.fundoImagem = fundoImagem;
    this.gravarmyaudio = gravarmyaudio;
    this.imagemcompart = imagemcompart;
    this.imagemperfil = imagemperfil;
    this.imagemperfilDigitar = imagemperfilDigitar;
    this.layoutCompart = layoutCompart;
    this.lista = lista;
    this.loading = loading;
    this.mDigitandoTela = mDigitandoTela;
    this.minutos = minutos;
    this.moreProgress = moreProgress;
    this.myWeb = myWeb;
    this.mylinha = mylinha;
    this.myname = myname;
    this.naotem = naotem;
    this.paraAdview = paraAdview;
    this.paraEditText = paraEditText;
    this.paraEsperar = paraEsperar;
    this.paraPoner = paraPoner;
    this.paraProgresso = paraProgresso;
    this.popUpPanel = popUpPanel;
    this.recyclerView = recyclerView;
    this.reproduzirMusicas = reproduzirMusicas;
    this.seekBar = seekBar;
    this.uploading = uploading;
    this.verPlayer = verPlayer;
    this.videoView = videoView;
    this.videoView2 = videoView2;
  }

  /**
   * Returns the FrameLayout given to bind; after inflate with attachToParent false it has no
   * parent yet, so the caller must attach it, for example through setContentView or by returning
   * it from a fragment's onCreateView.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPublicomqttBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no LayoutParams for the root, so the layout_width
    // and layout_height set on the layout's root element are not applied until the view is added
    // somewhere that supplies params.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null: the addView call below dereferences it
   * and would throw a NullPointerException before bind runs.
   */
  @NonNull
  public static ChatPublicomqttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent instead of the
    // inflated view when it attaches; passing the parent still lets it supply LayoutParams, and
    // attaching is done by hand below so root stays the layout's own root.
    View root = inflater.inflate(R.layout.chat_publicomqtt, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the half-used
      // tree is already a child of parent.
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same checks as any view handed to bind directly.
    return bind(root);
  }

  /**
   * Works on any view tree already built from this layout. rootView must be a FrameLayout, but
   * that cast is checked only after every lookup has succeeded, so a wrong root with all ids
   * present fails with ClassCastException rather than NullPointerException.
   */
  @NonNull
  public static ChatPublicomqttBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed check skip the constructor call with a single break;
    // because a successful pass returns from inside the block, the code after it runs only on a
    // miss, with id still set to the lookup that failed.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when no match exists; its generic result is cast to this local's type, so a view that
      // has the id but a different class throws ClassCastException here instead of taking the
      // missing-id path.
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
      // Lookups run in field order, so among the four ad views the one reported missing is the
      // lowest-numbered that is absent, e.g. adView2 when both adView2 and adView4 are gone.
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

      // The id banner_container_facebook becomes the field bannerContainerFacebook: underscores
      // are dropped and the next letter is upper-cased, while ids already in camelCase, such as
      // botaoOpcoes, keep their spelling.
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

      id = R.id.cardvideo;
      CardView cardvideo = ViewBindings.findChildViewById(rootView, id);
      if (cardvideo == null) {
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

      id = R.id.fundoImagem;
      ImageView fundoImagem = ViewBindings.findChildViewById(rootView, id);
      if (fundoImagem == null) {
        break missingId;
      }

      id = R.id.gravarmyaudio;
      // Held as plain View because only the include's root is needed to build the nested binding;
      // the id set on an include tag replaces the id of the included layout's root, which is why
      // this name can be found.
      View gravarmyaudio = ViewBindings.findChildViewById(rootView, id);
      if (gravarmyaudio == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the checks, so any exception it throws propagates
      // straight out of this method, skips every lookup after gravarmyaudio and never reaches the
      // missing-id handling below.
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

      // Another case of the name rule: more_progress becomes moreProgress, and further down
      // video_view and video_view2 become videoView and videoView2.
      id = R.id.more_progress;
      ProgressBar moreProgress = ViewBindings.findChildViewById(rootView, id);
      if (moreProgress == null) {
        break missingId;
      }

      id = R.id.myWeb;
      WebView myWeb = ViewBindings.findChildViewById(rootView, id);
      if (myWeb == null) {
        break missingId;
      }

      id = R.id.mylinha;
      TextView mylinha = ViewBindings.findChildViewById(rootView, id);
      if (mylinha == null) {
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

      id = R.id.paraPoner;
      FrameLayout paraPoner = ViewBindings.findChildViewById(rootView, id);
      if (paraPoner == null) {
        break missingId;
      }

      id = R.id.paraProgresso;
      ProgressBar paraProgresso = ViewBindings.findChildViewById(rootView, id);
      if (paraProgresso == null) {
        break missingId;
      }

      id = R.id.popUpPanel;
      FragmentContainerView popUpPanel = ViewBindings.findChildViewById(rootView, id);
      if (popUpPanel == null) {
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

      id = R.id.uploading;
      View uploading = ViewBindings.findChildViewById(rootView, id);
      if (uploading == null) {
        break missingId;
      }
      // Built before verPlayer and the rest are checked, so a failure inside the included
      // uploading layout surfaces before a missing verPlayer would be reported.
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

      // These three lookups come after videoView2, so if video_view2 and bannerAds1 are both
      // absent the error names video_view2.
      id = R.id.bannerAds1;
      AdView bannerAds1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerAds1 == null) {
        break missingId;
      }

      id = R.id.paraemojins;
      // Only a null result fails here; as the local is typed View, no narrower class is enforced
      // for this id.
      View paraemojins = ViewBindings.findChildViewById(rootView, id);
      if (paraemojins == null) {
        break missingId;
      }

      id = R.id.paraosEmojins;
      CoordinatorLayout paraosEmojins = ViewBindings.findChildViewById(rootView, id);
      if (paraosEmojins == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments must line up with the
      // constructor's parameter list, and the two nested bindings are passed in place of the raw
      // views they were built from.
      return new ChatPublicomqttBinding((FrameLayout) rootView, adContainer, adContainerInmobi,
          adView, adView2, adView3, adView4, adViewMS, appbar, bannerContainerFacebook, botaoOpcoes,
          botaofechar, botaopgravar, botaopstop, button, cardvideo, carregarMais, chatVer, chatpv,
          chatweb, commitContentSampleEditBoxes, compart, compartilhada, digitando, editEmojicon,
          editText, editarLayout, emojiconsMainActivity, emotionsEditText, entrada, enviar, exoplay,
          fechar, fecharExoplay, fundoImagem, binding_gravarmyaudio, imagemcompart, imagemperfil,
          imagemperfilDigitar, layoutCompart, lista, loading, mDigitandoTela, minutos,
          moreProgress, myWeb, mylinha, myname, naotem, paraAdview, paraEditText, paraEsperar,
          paraPoner, paraProgresso, popUpPanel, recyclerView, reproduzirMusicas, seekBar,
          binding_uploading, verPlayer, videoView, videoView2,
          bannerAds1, paraemojins, paraosEmojins);
    }
    // Reached only through a break. getResourceName returns the full name in package:type/entry
    // form. For example, a missing ad_container gives com.peltefen.chatanimesfans:id/ad_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException even though nothing was dereferenced, so
    // code that wants to handle a layout without a required view has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
