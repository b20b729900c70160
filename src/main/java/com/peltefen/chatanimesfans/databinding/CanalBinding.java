/*
 * Binds the views of the canal layout to typed, final public fields so callers can reach them
 * without looking up ids themselves. Control runs one way: either inflate method inflates
 * R.layout.canal and hands the root to bind, which finds each required child under that root by id
 * and passes them all to the private constructor. If any one child is missing, bind stops at that
 * id and throws a NullPointerException naming its resource, so a CanalBinding is never built with
 * a null field. Fields are set once and never reassigned, so each binding stays tied to the one
 * view tree it was built from.
 */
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

/**
 * Holds the root view plus one reference per bound child, all taken from a single tree at
 * construction time.
 */
public final class CanalBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to RelativeLayout; getRoot hands back this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is a descendant of rootView found by its matching R.id. bind checks
   * each one for null before construction, so none of them is null on a live binding.
   */
  @NonNull
  public final RelativeLayout acao;

  @NonNull
  public final FloatingActionButton addMais2;

  @NonNull
  public final ImageButton addposts;

  @NonNull
  public final CardView amigos;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppBarLayout appbar2;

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

  @NonNull
  public final RoundedImageView fundoImagem;

  @NonNull
  public final RelativeLayout fundoPeixe;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final LinearLayout mandopu;

  @NonNull
  public final LinearLayout menu3;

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
  public final ImageView peixe;

  @NonNull
  public final ImageView peixe2;

  @NonNull
  public final TextView pontos;

  @NonNull
  public final ProgressBar progressPontos;

  @NonNull
  public final ProgressBar progressPontos2;

  @NonNull
  public final CardView seguidores;

  @NonNull
  public final CardView seguindo;

  @NonNull
  public final LinearLayout seguir;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TabLayout tabs2;

  @NonNull
  public final ViewPager viewPager2;

  @NonNull
  public final TextView visitarPerfil;

  /**
   * Private so bind is the only way in; it assigns its arguments without checks and relies on bind
   * having already rejected nulls.
   */
  private CanalBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout acao,
      @NonNull FloatingActionButton addMais2, @NonNull ImageButton addposts,
      @NonNull CardView amigos, @NonNull AppBarLayout appbar, @NonNull AppBarLayout appbar2,
      @NonNull ImageView backdrop, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextView contarSeguidores, @NonNull TextView contarSeguindo,
      @NonNull ImageView cristal2, @NonNull EmojiconTextView descricao,
      @NonNull RoundedImageView fundoImagem, @NonNull RelativeLayout fundoPeixe,
      @NonNull RoundedImageView imagemperfil, @NonNull CoordinatorLayout mainContent,
      @NonNull LinearLayout mandopu, @NonNull LinearLayout menu3,
      @NonNull RecyclerView myRecycleView, @NonNull EmojiconTextView myname,
      @NonNull EmojiconTextView mypontos, @NonNull EmojiconTextView nivel,
      @NonNull LinearLayout nome2, @NonNull ImageView peixe, @NonNull ImageView peixe2,
      @NonNull TextView pontos, @NonNull ProgressBar progressPontos,
      @NonNull ProgressBar progressPontos2, @NonNull CardView seguidores,
      @NonNull CardView seguindo, @NonNull LinearLayout seguir, @NonNull TabLayout tabs,
      @NonNull TabLayout tabs2, @NonNull ViewPager viewPager2, @NonNull TextView visitarPerfil) {
    this.rootView = rootView;
    this.acao = acao;
    this.addMais2 = addMais2;
    this.addposts = addposts;
    this.amigos = amigos;
    this.appbar = appbar;
    this.appbar2 = appbar2;
    this.backdrop = backdrop;
    this.collapsingToolbar = collapsingToolbar;
    this.contarSeguidores = contarSeguidores;
    this.contarSeguindo = contarSeguindo;
    this.cristal2 = cristal2;
    this.descricao = descricao;
    this.fundoImagem = fundoImagem;
    this.fundoPeixe = fundoPeixe;
    this.imagemperfil = imagemperfil;
    this.mainContent = mainContent;
    this.mandopu = mandopu;
    this.menu3 = menu3;
    this.myRecycleView = myRecycleView;
    this.myname = myname;
    this.mypontos = mypontos;
    this.nivel = nivel;
    this.nome2 = nome2;
    this.peixe = peixe;
    this.peixe2 = peixe2;
    this.pontos = pontos;
    this.progressPontos = progressPontos;
    this.progressPontos2 = progressPontos2;
    this.seguidores = seguidores;
    this.seguindo = seguindo;
    this.seguir = seguir;
    this.tabs = tabs;
    this.tabs2 = tabs2;
    this.viewPager2 = viewPager2;
    this.visitarPerfil = visitarPerfil;
  }

  /**
   * Returns the same root instance on every call, with no lookup, to satisfy the ViewBinding
   * contract.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root belongs to no container until the caller
   * adds getRoot() somewhere.
   */
  @NonNull
  public static CanalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView would otherwise throw a
   * NullPointerException.
   */
  @NonNull
  public static CanalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false so inflate returns the layout's own root rather than
    // the parent. When a parent is given, it still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.canal, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs; the lookups in bind search under the root itself,
      // so they do not depend on whether it is attached.
      parent.addView(root);
    }
    // May throw from bind if the inflated layout lacks any required id, after the root has already
    // been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Expects rootView to be a RelativeLayout. If it is not, the cast at construction throws a
   * ClassCastException, but only after all child lookups have passed.
   */
  @NonNull
  public static CanalBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names exactly the view that was
    // missing.
    int id;
    // A labelled block: any break leaves it and skips the return, landing on the error path below;
    // finishing every lookup reaches the return instead.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if acao is found
      // but addMais2 is not, id equals R.id.addMais2 at the break and the error message names that
      // id.
      id = R.id.acao;
      // findChildViewById searches the root's descendants, not the root itself. The generic return
      // is checked against the declared type, so a view with this id but a different class throws
      // a ClassCastException instead of yielding null.
      RelativeLayout acao = ViewBindings.findChildViewById(rootView, id);
      if (acao == null) {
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

      id = R.id.amigos;
      CardView amigos = ViewBindings.findChildViewById(rootView, id);
      if (amigos == null) {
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

      id = R.id.backdrop;
      ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      // The resource name collapsing_toolbar differs in form from the field name
      // collapsingToolbar, so a text search by field name will not find the layout id.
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

      // Same snake_case id against camelCase field pattern: main_content is bound to mainContent.
      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.mandopu;
      LinearLayout mandopu = ViewBindings.findChildViewById(rootView, id);
      if (mandopu == null) {
        break missingId;
      }

      id = R.id.menu3;
      LinearLayout menu3 = ViewBindings.findChildViewById(rootView, id);
      if (menu3 == null) {
        break missingId;
      }

      // The id and field name keep the spelling myRecycleView exactly, so any rename in the layout
      // must match here.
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

      id = R.id.progressPontos2;
      ProgressBar progressPontos2 = ViewBindings.findChildViewById(rootView, id);
      if (progressPontos2 == null) {
        break missingId;
      }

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

      id = R.id.seguir;
      LinearLayout seguir = ViewBindings.findChildViewById(rootView, id);
      if (seguir == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabs2;
      TabLayout tabs2 = ViewBindings.findChildViewById(rootView, id);
      if (tabs2 == null) {
        break missingId;
      }

      // The id view_pager2 maps to a field of type ViewPager, so the layout element must be a
      // ViewPager or one of its subclasses.
      id = R.id.view_pager2;
      ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.visitarPerfil;
      TextView visitarPerfil = ViewBindings.findChildViewById(rootView, id);
      if (visitarPerfil == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups returned non-null. The root cast happens here,
      // and arguments go to the constructor in its declared parameter order.
      return new CanalBinding((RelativeLayout) rootView, acao, addMais2, addposts, amigos, appbar,
          appbar2, backdrop, collapsingToolbar, contarSeguidores, contarSeguindo, cristal2,
          descricao, fundoImagem, fundoPeixe, imagemperfil, mainContent, mandopu, menu3,
          myRecycleView, myname, mypontos, nivel, nome2, peixe, peixe2, pontos, progressPontos,
          progressPontos2, seguidores, seguindo, seguir, tabs, tabs2, viewPager2, visitarPerfil);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as a NullPointerException, so callers of inflate or bind
    // see this same exception type for a mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
