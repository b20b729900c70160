/*
 * Wraps one inflated activity_main1 layout and exposes its required child views as typed public
 * final fields, so callers reach views without their own findViewById calls. Control runs from
 * either inflate overload into bind, which looks up every id below the root in a fixed order. It
 * stops at the first id that is missing; otherwise it hands all the found views to the private
 * constructor in one call. Two entries, paraResgate and uploading, are not stored as raw views:
 * bind wraps each in its own binding object. Once built, the object holds fixed references and no
 * other state, and getRoot returns the RelativeLayout the lookups started from.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;
import com.peltefen.chatanimesfans.abretro.CustomBottomNavigationView1;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * Implements the ViewBinding contract, whose one required method is getRoot; every other member
 * belongs to this layout alone. The class is final and its constructor private, so bind is the
 * sole way to obtain an instance.
 */
public final class ActivityMain1Binding implements ViewBinding {
  /**
   * The view bind was called with, cast to RelativeLayout. It is returned by getRoot and is never
   * the target of an id lookup, since bind only searches below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final RelativeLayout adContainerInmobi;

  /**
   * Four banner ad views share the AdView type and differ only by id, adView through adView4. Code
   * that picks one by position must keep that mapping in step with the layout.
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
  public final ImageButton addposts;

  @NonNull
  public final FloatingActionButton addposts2;

  @NonNull
  public final ImageView addstore;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout bannerContainerFacebook;

  @NonNull
  public final FloatingActionButton botaoadd;

  @NonNull
  public final ImageView botaopMusicas;

  @NonNull
  public final LinearLayout boxTime;

  @NonNull
  public final Button bucarOnline;

  @NonNull
  public final ImageButton carteira;

  @NonNull
  public final ImageView chatVer;

  @NonNull
  public final Button chatpub;

  @NonNull
  public final ImageButton chats;

  @NonNull
  public final ImageButton chatsoutros;

  @NonNull
  public final Button denuncias;

  /**
   * Typed as EmojiconEditText from the emojicon library rather than a plain EditText. The layout
   * must declare that class under id editEmojicon for the value found in bind to fit this type.
   */
  @NonNull
  public final EmojiconEditText editEmojicon;

  @NonNull
  public final RecyclerView expandirRecy;

  @NonNull
  public final ImageView fundoImagem;

  @NonNull
  public final ImageButton ganhar;

  @NonNull
  public final LinearLayout layoutStores;

  @NonNull
  public final ImageView menuver;

  @NonNull
  public final LinearLayout mostrarComentarios;

  @NonNull
  public final GridView myGridView;

  /**
   * myRecycleView, myRecycleView2, myRecycleView3, recyclerView, expandirRecy and usuariosAtivos
   * are six separate RecyclerView fields. Nothing here gives them a layout manager or an adapter,
   * and a RecyclerView shows no items until both are set by the code that uses it.
   */
  @NonNull
  public final RecyclerView myRecycleView;

  @NonNull
  public final RecyclerView myRecycleView2;

  @NonNull
  public final RecyclerView myRecycleView3;

  @NonNull
  public final LinearLayout myToolbar;

  @NonNull
  public final LinearLayout mylayout;

  @NonNull
  public final LinearLayout olinep;

  @NonNull
  public final LinearLayout outrosbotoes;

  @NonNull
  public final RelativeLayout paraAdview;

  /**
   * Not a raw view: bind finds the view with id paraResgate and wraps it in a ResgateBinding. Its
   * children are reached through that object's own fields, one level below this class.
   */
  @NonNull
  public final ResgateBinding paraResgate;

  @NonNull
  public final RelativeLayout parawait;

  @NonNull
  public final FloatingActionButton pesquisar;

  @NonNull
  public final TextView pessoas;

  @NonNull
  public final ProgressBar progresso2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView reproduzirMusicas;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final SwipeRefreshLayout swipe2;

  @NonNull
  public final TextView tempoHoras;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todosp;

  /**
   * Three Toolbar fields share one type and are told apart only by their ids, toolbar, toolbar23
   * and toolbar3, which do not run in sequence.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbar23;

  @NonNull
  public final Toolbar toolbar3;

  /**
   * Built the same way as paraResgate, from the view with id uploading, so that layout's children
   * are reached one level down through this binding.
   */
  @NonNull
  public final UploadingBinding uploading;

  @NonNull
  public final LinearLayout vermensa;

  @NonNull
  public final Button voltar;

  /**
   * wait through wait4 map one to one to the ids wait, wait2, wait3 and wait4. waitAtivos, further
   * down, is a separate LinearLayout field with its own id, and bind looks it up last.
   */
  @NonNull
  public final LinearLayout wait;

  @NonNull
  public final LinearLayout wait2;

  @NonNull
  public final LinearLayout wait3;

  @NonNull
  public final LinearLayout wait4;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   * The parameters repeat the field order, and several share a type (four AdView, four wait
   * LinearLayouts), so the compiler will not catch two swapped arguments.
   */
  // Read by the home screen (bottom bar, drawer, active users row, video strip).
  @NonNull
  public final RelativeLayout adbottom;

  /**
   * Typed as the app's own CustomBottomNavigationView1, so the layout must declare that exact
   * class, or a subclass, under id customBottomBar.
   */
  @NonNull
  public final CustomBottomNavigationView1 customBottomBar;

  /**
   * The field name is the camel-case form of the id drawer_layout. Most other ids here already
   * match their field names.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout exoplay;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final LinearLayout paralogin;

  @NonNull
  public final RecyclerView usuariosAtivos;

  /**
   * Found under id video_view and typed as an ExoPlayer PlayerView. Nothing in this class attaches
   * a player to it; the field only gives access to the view.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final LinearLayout waitAtivos;

  /**
   * Stores each argument unchanged and runs no checks, which is why bind must verify every view
   * before calling it. The root view and the two nested bindings arrive already built.
   */
  private ActivityMain1Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adContainer,
      @NonNull RelativeLayout adContainerInmobi, @NonNull AdView adView, @NonNull AdView adView2,
      @NonNull AdView adView3, @NonNull AdView adView4, @NonNull ImageButton addposts,
      @NonNull FloatingActionButton addposts2, @NonNull ImageView addstore,
      @NonNull AppBarLayout appbar, @NonNull LinearLayout bannerContainerFacebook,
      @NonNull FloatingActionButton botaoadd, @NonNull ImageView botaopMusicas,
      @NonNull LinearLayout boxTime, @NonNull Button bucarOnline, @NonNull ImageButton carteira,
      @NonNull ImageView chatVer, @NonNull Button chatpub, @NonNull ImageButton chats,
      @NonNull ImageButton chatsoutros, @NonNull Button denuncias,
      @NonNull EmojiconEditText editEmojicon, @NonNull RecyclerView expandirRecy,
      @NonNull ImageView fundoImagem, @NonNull ImageButton ganhar,
      @NonNull LinearLayout layoutStores, @NonNull ImageView menuver,
      @NonNull LinearLayout mostrarComentarios, @NonNull GridView myGridView,
      @NonNull RecyclerView myRecycleView, @NonNull RecyclerView myRecycleView2,
      @NonNull RecyclerView myRecycleView3, @NonNull LinearLayout myToolbar,
      @NonNull LinearLayout mylayout, @NonNull LinearLayout olinep,
      @NonNull LinearLayout outrosbotoes, @NonNull RelativeLayout paraAdview,
      @NonNull ResgateBinding paraResgate, @NonNull RelativeLayout parawait,
      @NonNull FloatingActionButton pesquisar, @NonNull TextView pessoas,
      @NonNull ProgressBar progresso2, @NonNull RecyclerView recyclerView,
      @NonNull CardView reproduzirMusicas, @NonNull SeekBar seekBar,
      @NonNull SwipeRefreshLayout swipe, @NonNull SwipeRefreshLayout swipe2,
      @NonNull TextView tempoHoras, @NonNull TextView title, @NonNull TextView todosp,
      @NonNull Toolbar toolbar, @NonNull Toolbar toolbar23, @NonNull Toolbar toolbar3,
      @NonNull UploadingBinding uploading, @NonNull LinearLayout vermensa, @NonNull Button voltar,
      @NonNull LinearLayout wait, @NonNull LinearLayout wait2, @NonNull LinearLayout wait3,
      @NonNull LinearLayout wait4,
      @NonNull RelativeLayout adbottom, @NonNull CustomBottomNavigationView1 customBottomBar,
      @NonNull DrawerLayout drawerLayout, @NonNull RelativeLayout exoplay,
      @NonNull RoundedImageView imagemperfil, @NonNull LinearLayout paralogin,
      @NonNull RecyclerView usuariosAtivos, @NonNull PlayerView videoView,
      @NonNull LinearLayout waitAtivos) {
    // The assignments run in a different order from the parameter list. This is harmless, because
    // each field takes only its own parameter and nothing reads a field during construction.
    this.rootView = rootView;
    this.adbottom = adbottom;
    this.customBottomBar = customBottomBar;
    this.drawerLayout = drawerLayout;
    this.exoplay = exoplay;
    this.imagemperfil = imagemperfil;
    this.paralogin = paralogin;
    this.usuariosAtivos = usuariosAtivos;
    this.videoView = videoView;
    this.waitAtivos = waitAtivos;
    this.adContainer = adContainer;
    this.adContainerInmobi = adContainerInmobi;
    this.adView = adView;
    this.adView2 = adView2;
    this.adView3 = adView3;
    this.adView4 = adView4;
    this.addposts = addposts;
    this.addposts2 = addposts2;
    this.addstore = addstore;
    this.appbar = appbar;
    this.bannerContainerFacebook = bannerContainerFacebook;
    this.botaoadd = botaoadd;
    this.botaopMusicas = botaopMusicas;
    this.boxTime = boxTime;
    this.bucarOnline = bucarOnline;
    this.carteira = carteira;
    this.chatVer = chatVer;
    this.chatpub = chatpub;
    this.chats = chats;
    this.chatsoutros = chatsoutros;
    this.denuncias = denuncias;
    this.editEmojicon = editEmojicon;
    this.expandirRecy = expandirRecy;
    this.fundoImagem = fundoImagem;
    this.ganhar = ganhar;
    this.layoutStores = layoutStores;
    this.menuver = menuver;
    this.mostrarComentarios = mostrarComentarios;
    this.myGridView = myGridView;
    this.myRecycleView = myRecycleView;
    this.myRecycleView2 = myRecycleView2;
    this.myRecycleView3 = myRecycleView3;
    this.myToolbar = myToolbar;
    this.mylayout = mylayout;
    this.olinep = olinep;
    this.outrosbotoes = outrosbotoes;
    this.paraAdview = paraAdview;
    this.paraResgate = paraResgate;
    this.parawait = parawait;
    this.pesquisar = pesquisar;
    this.pessoas = pessoas;
    this.progresso2 = progresso2;
    this.recyclerView = recyclerView;
    this.reproduzirMusicas = reproduzirMusicas;
    this.seekBar = seekBar;
    this.swipe = swipe;
    this.swipe2 = swipe2;
    this.tempoHoras = tempoHoras;
    this.title = title;
    this.todosp = todosp;
    this.toolbar = toolbar;
    this.toolbar23 = toolbar23;
    this.toolbar3 = toolbar3;
    this.uploading = uploading;
    this.vermensa = vermensa;
    this.voltar = voltar;
    this.wait = wait;
    this.wait2 = wait2;
    this.wait3 = wait3;
    this.wait4 = wait4;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, which Java allows for an
   * override, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a layout with no parent. Passing null and false means the root gets no layout
   * params from a parent and is not added to any view group.
   */
  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null. The code calls
   * parent.addView without a check, so a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller wants the view attached,
    // because with true LayoutInflater returns the parent instead of the new view. Passing parent
    // still lets the root take layout params generated by that parent.
    View root = inflater.inflate(R.layout.activity_main1, parent, false);
    // Attaching here, after inflation, keeps root pointing at the layout's own top view, so bind
    // receives the RelativeLayout it casts to.
    if (attachToParent) {
      parent.addView(root);
    }
    // A failed lookup in bind propagates out through here, so a caller of inflate sees the same
    // NullPointerException as a direct caller of bind.
    return bind(root);
  }

  /**
   * Precondition: rootView must be a RelativeLayout that contains every required child. bind
   * either returns a complete binding or throws; it never returns a partial one.
   */
  @NonNull
  public static ActivityMain1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for all failures. Each null check breaks out of it with
    // id still holding the failed lookup, skips the constructor call and falls through to the
    // throw below. The block can end normally only through its return statement.
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view. If both ad_container and
      // wait4 are missing, only ad_container is reported, and the later lookups never run.
      id = R.id.ad_container;
      RelativeLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_inmobi;
      RelativeLayout adContainerInmobi = ViewBindings.findChildViewById(rootView, id);
      if (adContainerInmobi == null) {
        break missingId;
      }

      // The generic findChildViewById takes its type, AdView, from the assignment. The null check
      // only catches a missing view; a view of another class would instead fail with
      // ClassCastException at this assignment.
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

      id = R.id.addposts;
      ImageButton addposts = ViewBindings.findChildViewById(rootView, id);
      if (addposts == null) {
        break missingId;
      }

      id = R.id.addposts2;
      FloatingActionButton addposts2 = ViewBindings.findChildViewById(rootView, id);
      if (addposts2 == null) {
        break missingId;
      }

      id = R.id.addstore;
      ImageView addstore = ViewBindings.findChildViewById(rootView, id);
      if (addstore == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.banner_container_facebook;
      LinearLayout bannerContainerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainerFacebook == null) {
        break missingId;
      }

      id = R.id.botaoadd;
      FloatingActionButton botaoadd = ViewBindings.findChildViewById(rootView, id);
      if (botaoadd == null) {
        break missingId;
      }

      id = R.id.botaopMusicas;
      ImageView botaopMusicas = ViewBindings.findChildViewById(rootView, id);
      if (botaopMusicas == null) {
        break missingId;
      }

      id = R.id.boxTime;
      LinearLayout boxTime = ViewBindings.findChildViewById(rootView, id);
      if (boxTime == null) {
        break missingId;
      }

      id = R.id.bucarOnline;
      Button bucarOnline = ViewBindings.findChildViewById(rootView, id);
      if (bucarOnline == null) {
        break missingId;
      }

      id = R.id.carteira;
      ImageButton carteira = ViewBindings.findChildViewById(rootView, id);
      if (carteira == null) {
        break missingId;
      }

      id = R.id.chatVer;
      ImageView chatVer = ViewBindings.findChildViewById(rootView, id);
      if (chatVer == null) {
        break missingId;
      }

      id = R.id.chatpub;
      Button chatpub = ViewBindings.findChildViewById(rootView, id);
      if (chatpub == null) {
        break missingId;
      }

      id = R.id.chats;
      ImageButton chats = ViewBindings.findChildViewById(rootView, id);
      if (chats == null) {
        break missingId;
      }

      id = R.id.chatsoutros;
      ImageButton chatsoutros = ViewBindings.findChildViewById(rootView, id);
      if (chatsoutros == null) {
        break missingId;
      }

      id = R.id.denuncias;
      Button denuncias = ViewBindings.findChildViewById(rootView, id);
      if (denuncias == null) {
        break missingId;
      }

      id = R.id.editEmojicon;
      EmojiconEditText editEmojicon = ViewBindings.findChildViewById(rootView, id);
      if (editEmojicon == null) {
        break missingId;
      }

      id = R.id.expandirRecy;
      RecyclerView expandirRecy = ViewBindings.findChildViewById(rootView, id);
      if (expandirRecy == null) {
        break missingId;
      }

      id = R.id.fundoImagem;
      ImageView fundoImagem = ViewBindings.findChildViewById(rootView, id);
      if (fundoImagem == null) {
        break missingId;
      }

      id = R.id.ganhar;
      ImageButton ganhar = ViewBindings.findChildViewById(rootView, id);
      if (ganhar == null) {
        break missingId;
      }

      id = R.id.layoutStores;
      LinearLayout layoutStores = ViewBindings.findChildViewById(rootView, id);
      if (layoutStores == null) {
        break missingId;
      }

      id = R.id.menuver;
      ImageView menuver = ViewBindings.findChildViewById(rootView, id);
      if (menuver == null) {
        break missingId;
      }

      id = R.id.mostrarComentarios;
      LinearLayout mostrarComentarios = ViewBindings.findChildViewById(rootView, id);
      if (mostrarComentarios == null) {
        break missingId;
      }

      id = R.id.myGridView;
      GridView myGridView = ViewBindings.findChildViewById(rootView, id);
      if (myGridView == null) {
        break missingId;
      }

      id = R.id.myRecycleView;
      RecyclerView myRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (myRecycleView == null) {
        break missingId;
      }

      id = R.id.myRecycleView2;
      RecyclerView myRecycleView2 = ViewBindings.findChildViewById(rootView, id);
      if (myRecycleView2 == null) {
        break missingId;
      }

      id = R.id.myRecycleView3;
      RecyclerView myRecycleView3 = ViewBindings.findChildViewById(rootView, id);
      if (myRecycleView3 == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      LinearLayout myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.mylayout;
      LinearLayout mylayout = ViewBindings.findChildViewById(rootView, id);
      if (mylayout == null) {
        break missingId;
      }

      id = R.id.olinep;
      LinearLayout olinep = ViewBindings.findChildViewById(rootView, id);
      if (olinep == null) {
        break missingId;
      }

      id = R.id.outrosbotoes;
      LinearLayout outrosbotoes = ViewBindings.findChildViewById(rootView, id);
      if (outrosbotoes == null) {
        break missingId;
      }

      id = R.id.paraAdview;
      RelativeLayout paraAdview = ViewBindings.findChildViewById(rootView, id);
      if (paraAdview == null) {
        break missingId;
      }

      id = R.id.paraResgate;
      // Typed as plain View rather than a widget class, because the found view is handed to
      // ResgateBinding.bind instead of being stored directly.
      View paraResgate = ViewBindings.findChildViewById(rootView, id);
      if (paraResgate == null) {
        break missingId;
      }
      // Runs only after the null check, so ResgateBinding.bind never receives null from here. The
      // resulting object, not the raw view, is what goes to the constructor.
      ResgateBinding binding_paraResgate = ResgateBinding.bind(paraResgate);

      id = R.id.parawait;
      RelativeLayout parawait = ViewBindings.findChildViewById(rootView, id);
      if (parawait == null) {
        break missingId;
      }

      id = R.id.pesquisar;
      FloatingActionButton pesquisar = ViewBindings.findChildViewById(rootView, id);
      if (pesquisar == null) {
        break missingId;
      }

      id = R.id.pessoas;
      TextView pessoas = ViewBindings.findChildViewById(rootView, id);
      if (pessoas == null) {
        break missingId;
      }

      id = R.id.progresso2;
      ProgressBar progresso2 = ViewBindings.findChildViewById(rootView, id);
      if (progresso2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reproduzirMusicas;
      CardView reproduzirMusicas = ViewBindings.findChildViewById(rootView, id);
      if (reproduzirMusicas == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.swipe2;
      SwipeRefreshLayout swipe2 = ViewBindings.findChildViewById(rootView, id);
      if (swipe2 == null) {
        break missingId;
      }

      id = R.id.tempoHoras;
      TextView tempoHoras = ViewBindings.findChildViewById(rootView, id);
      if (tempoHoras == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.todosp;
      TextView todosp = ViewBindings.findChildViewById(rootView, id);
      if (todosp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar23;
      Toolbar toolbar23 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar23 == null) {
        break missingId;
      }

      id = R.id.toolbar3;
      Toolbar toolbar3 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar3 == null) {
        break missingId;
      }

      id = R.id.uploading;
      // Same pattern as paraResgate: found as a plain View and turned into an UploadingBinding
      // only once it is known to exist.
      View uploading = ViewBindings.findChildViewById(rootView, id);
      if (uploading == null) {
        break missingId;
      }
      UploadingBinding binding_uploading = UploadingBinding.bind(uploading);

      id = R.id.vermensa;
      LinearLayout vermensa = ViewBindings.findChildViewById(rootView, id);
      if (vermensa == null) {
        break missingId;
      }

      id = R.id.voltar;
      Button voltar = ViewBindings.findChildViewById(rootView, id);
      if (voltar == null) {
        break missingId;
      }

      id = R.id.wait;
      LinearLayout wait = ViewBindings.findChildViewById(rootView, id);
      if (wait == null) {
        break missingId;
      }

      id = R.id.wait2;
      LinearLayout wait2 = ViewBindings.findChildViewById(rootView, id);
      if (wait2 == null) {
        break missingId;
      }

      id = R.id.wait3;
      LinearLayout wait3 = ViewBindings.findChildViewById(rootView, id);
      if (wait3 == null) {
        break missingId;
      }

      id = R.id.wait4;
      LinearLayout wait4 = ViewBindings.findChildViewById(rootView, id);
      if (wait4 == null) {
        break missingId;
      }

      // From here the lookups cover the second group of fields, declared after wait4. They follow
      // the same find, check and break pattern, and their values come last in the constructor's
      // argument list.
      id = R.id.adbottom;
      RelativeLayout adbottom = ViewBindings.findChildViewById(rootView, id);
      if (adbottom == null) {
        break missingId;
      }

      id = R.id.customBottomBar;
      CustomBottomNavigationView1 customBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (customBottomBar == null) {
        break missingId;
      }

      // The id uses snake case while the field is drawerLayout, so searching the layout for the
      // field name will not find this view. The same holds for ad_container against adContainer,
      // and for video_view against videoView.
      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.exoplay;
      RelativeLayout exoplay = ViewBindings.findChildViewById(rootView, id);
      if (exoplay == null) {
        break missingId;
      }

      id = R.id.imagemperfil;
      RoundedImageView imagemperfil = ViewBindings.findChildViewById(rootView, id);
      if (imagemperfil == null) {
        break missingId;
      }

      id = R.id.paralogin;
      LinearLayout paralogin = ViewBindings.findChildViewById(rootView, id);
      if (paralogin == null) {
        break missingId;
      }

      id = R.id.usuariosAtivos;
      RecyclerView usuariosAtivos = ViewBindings.findChildViewById(rootView, id);
      if (usuariosAtivos == null) {
        break missingId;
      }

      // R.id.video_view is generated from the layout, so renaming that id there makes this line
      // fail to compile until it is updated too.
      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every required view was found and control reaches
      // the return.
      id = R.id.waitAtivos;
      LinearLayout waitAtivos = ViewBindings.findChildViewById(rootView, id);
      if (waitAtivos == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Any other root type makes
      // this line throw ClassCastException after all child lookups have succeeded. Arguments must
      // follow the constructor's parameter order exactly.
      return new ActivityMain1Binding((RelativeLayout) rootView, adContainer, adContainerInmobi,
          adView, adView2, adView3, adView4, addposts, addposts2, addstore, appbar,
          bannerContainerFacebook, botaoadd, botaopMusicas, boxTime, bucarOnline, carteira, chatVer,
          chatpub, chats, chatsoutros, denuncias, editEmojicon, expandirRecy, fundoImagem, ganhar,
          layoutStores, menuver, mostrarComentarios, myGridView, myRecycleView, myRecycleView2,
          myRecycleView3, myToolbar, mylayout, olinep, outrosbotoes, paraAdview,
          binding_paraResgate, parawait, pesquisar, pessoas, progresso2, recyclerView,
          reproduzirMusicas, seekBar, swipe, swipe2, tempoHoras, title, todosp, toolbar, toolbar23,
          toolbar3, binding_uploading, vermensa, voltar, wait, wait2, wait3, wait4,
          adbottom, customBottomBar, drawerLayout, exoplay, imagemperfil, paralogin, usuariosAtivos,
          videoView, waitAtivos);
    }
    // The local String missingId does not clash with the label of the same name, because Java
    // keeps labels and variables in separate namespaces. getResourceName returns the full
    // "package:type/entry" form, for example "com.peltefen.chatanimesfans:id/wait4" when wait4 is
    // the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view reaches callers as a NullPointerException whose message ends in the resource
    // name. Code that wants to handle a layout mismatch has to catch this type rather than an
    // inflation or resource exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
