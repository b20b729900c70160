/*
 * Ties the activity_entrar layout to typed fields. inflate creates the view tree and hands it to
 * bind, which looks up every required ID under the root in a fixed order and builds the binding
 * through the private constructor only when all are present. getRoot then gives the top view, and
 * each other field is one of the 33 children found. The fields are final, so one binding always
 * refers to a single tree.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * Holds the views of the activity_entrar layout, one field per XML ID. bind either fills every
 * field or throws for the first view that is missing.
 */
public final class ActivityEntrarBinding implements ViewBinding {
  /**
   * bind casts the root view to RelativeLayout after all lookups pass, so the layout's top element
   * must be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adbottom;

  @NonNull
  public final Button botaogerar;

  /**
   * Typed as LinearLayout, not Button, so only LinearLayout methods are available on it without a
   * cast.
   */
  @NonNull
  public final LinearLayout botaosalvar;

  @NonNull
  public final Button cadastrar;

  @NonNull
  public final RelativeLayout cgu;

  @NonNull
  public final EditText codigo;

  /**
   * descricao here is an EmojiconEditText; the same ID name in activity_detail2 holds an
   * EmojiconTextView, which works because each binding only searches its own tree.
   */
  @NonNull
  public final EmojiconEditText descricao;

  @NonNull
  public final EmojiconEditText editEmojiconlogin;

  @NonNull
  public final FrameLayout emojiconslogin;

  @NonNull
  public final TextView esquecido;

  @NonNull
  public final ImageView fundoImagem;

  @NonNull
  public final ImageView imagemPerfil;

  @NonNull
  public final ImageView imagemPerfil2;

  @NonNull
  public final ImageView infoemail;

  @NonNull
  public final ImageView infoemail2;

  @NonNull
  public final LinearLayout layoutNovoUser;

  @NonNull
  public final LinearLayout loginuser;

  @NonNull
  public final LinearLayout maisLinha;

  @NonNull
  public final TextView myCodigoPadrao;

  @NonNull
  public final TextView myConta;

  @NonNull
  public final EditText novasenha;

  @NonNull
  public final EditText novoemail;

  @NonNull
  public final RoundedImageView perfillogin;

  @NonNull
  public final EditText recuperarEdit;

  /**
   * A FloatingActionButton from the Material library, so the XML element under this ID must be
   * that class.
   */
  @NonNull
  public final FloatingActionButton reload;

  @NonNull
  public final Button salvarSenha;

  @NonNull
  public final TextView sememail;

  @NonNull
  public final LinearLayout senhaLayout;

  @NonNull
  public final TextView senhainfo;

  @NonNull
  public final EditText senhaver;

  /**
   * signInButton and signInButton2 are Google Play services SignInButtons, bound from the XML IDs
   * sign_in_button and sign_in_button2.
   */
  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final SignInButton signInButton2;

  /**
   * This is androidx.appcompat.widget.Toolbar, not android.widget.Toolbar; a platform Toolbar
   * under this ID would fail the assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only from bind. Its parameters must stay in the same order as bind's call; with five
   * parameters each of EditText, ImageView, LinearLayout and TextView, a swap would still compile
   * and put views in the wrong fields.
   */
  private ActivityEntrarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adbottom,
      @NonNull Button botaogerar, @NonNull LinearLayout botaosalvar, @NonNull Button cadastrar,
      @NonNull RelativeLayout cgu, @NonNull EditText codigo, @NonNull EmojiconEditText descricao,
      @NonNull EmojiconEditText editEmojiconlogin, @NonNull FrameLayout emojiconslogin,
      @NonNull TextView esquecido, @NonNull ImageView fundoImagem, @NonNull ImageView imagemPerfil,
      @NonNull ImageView imagemPerfil2, @NonNull ImageView infoemail, @NonNull ImageView infoemail2,
      @NonNull LinearLayout layoutNovoUser, @NonNull LinearLayout loginuser,
      @NonNull LinearLayout maisLinha, @NonNull TextView myCodigoPadrao, @NonNull TextView myConta,
      @NonNull EditText novasenha, @NonNull EditText novoemail,
      @NonNull RoundedImageView perfillogin, @NonNull EditText recuperarEdit,
      @NonNull FloatingActionButton reload, @NonNull Button salvarSenha, @NonNull TextView sememail,
      @NonNull LinearLayout senhaLayout, @NonNull TextView senhainfo, @NonNull EditText senhaver,
      @NonNull SignInButton signInButton, @NonNull SignInButton signInButton2,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adbottom = adbottom;
    this.botaogerar = botaogerar;
    this.botaosalvar = botaosalvar;
    this.cadastrar = cadastrar;
    this.cgu = cgu;
    this.codigo = codigo;
    this.descricao = descricao;
    this.editEmojiconlogin = editEmojiconlogin;
    this.emojiconslogin = emojiconslogin;
    this.esquecido = esquecido;
    this.fundoImagem = fundoImagem;
    this.imagemPerfil = imagemPerfil;
    this.imagemPerfil2 = imagemPerfil2;
    this.infoemail = infoemail;
    this.infoemail2 = infoemail2;
    this.layoutNovoUser = layoutNovoUser;
    this.loginuser = loginuser;
    this.maisLinha = maisLinha;
    this.myCodigoPadrao = myCodigoPadrao;
    this.myConta = myConta;
    this.novasenha = novasenha;
    this.novoemail = novoemail;
    this.perfillogin = perfillogin;
    this.recuperarEdit = recuperarEdit;
    this.reload = reload;
    this.salvarSenha = salvarSenha;
    this.sememail = sememail;
    this.senhaLayout = senhaLayout;
    this.senhainfo = senhainfo;
    this.senhaver = senhaver;
    this.signInButton = signInButton;
    this.signInButton2 = signInButton2;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout and returns the root passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is inflated without a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityEntrarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntrarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself, which bind expects; with
    // true it would return parent. parent is passed only so the LayoutParams fit it.
    View root = inflater.inflate(R.layout.activity_entrar, parent, false);
    // parent must not be null in this case, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so on a missing view the root is left inside parent when the
    // exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityEntrarBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the ID that was not found.
    int id;
    // Every failed lookup breaks out of this labeled block to the single error path after it;
    // success leaves only through the return inside.
    missingId: {
      id = R.id.adbottom;
      // findChildViewById looks below rootView, not at rootView itself, and returns null when no
      // descendant has the ID.
      RelativeLayout adbottom = ViewBindings.findChildViewById(rootView, id);
      if (adbottom == null) {
        break missingId;
      }

      id = R.id.botaogerar;
      Button botaogerar = ViewBindings.findChildViewById(rootView, id);
      if (botaogerar == null) {
        break missingId;
      }

      id = R.id.botaosalvar;
      LinearLayout botaosalvar = ViewBindings.findChildViewById(rootView, id);
      if (botaosalvar == null) {
        break missingId;
      }

      id = R.id.cadastrar;
      Button cadastrar = ViewBindings.findChildViewById(rootView, id);
      if (cadastrar == null) {
        break missingId;
      }

      id = R.id.cgu;
      RelativeLayout cgu = ViewBindings.findChildViewById(rootView, id);
      if (cgu == null) {
        break missingId;
      }

      id = R.id.codigo;
      EditText codigo = ViewBindings.findChildViewById(rootView, id);
      if (codigo == null) {
        break missingId;
      }

      // Each result takes its class from the variable it is assigned to, so a view of another
      // class under this ID throws ClassCastException instead of taking the missing-view path.
      id = R.id.descricao;
      EmojiconEditText descricao = ViewBindings.findChildViewById(rootView, id);
      if (descricao == null) {
        break missingId;
      }

      id = R.id.editEmojiconlogin;
      EmojiconEditText editEmojiconlogin = ViewBindings.findChildViewById(rootView, id);
      if (editEmojiconlogin == null) {
        break missingId;
      }

      id = R.id.emojiconslogin;
      FrameLayout emojiconslogin = ViewBindings.findChildViewById(rootView, id);
      if (emojiconslogin == null) {
        break missingId;
      }

      id = R.id.esquecido;
      TextView esquecido = ViewBindings.findChildViewById(rootView, id);
      if (esquecido == null) {
        break missingId;
      }

      id = R.id.fundoImagem;
      ImageView fundoImagem = ViewBindings.findChildViewById(rootView, id);
      if (fundoImagem == null) {
        break missingId;
      }

      id = R.id.imagemPerfil;
      ImageView imagemPerfil = ViewBindings.findChildViewById(rootView, id);
      if (imagemPerfil == null) {
        break missingId;
      }

      id = R.id.imagemPerfil2;
      ImageView imagemPerfil2 = ViewBindings.findChildViewById(rootView, id);
      if (imagemPerfil2 == null) {
        break missingId;
      }

      id = R.id.infoemail;
      ImageView infoemail = ViewBindings.findChildViewById(rootView, id);
      if (infoemail == null) {
        break missingId;
      }

      id = R.id.infoemail2;
      ImageView infoemail2 = ViewBindings.findChildViewById(rootView, id);
      if (infoemail2 == null) {
        break missingId;
      }

      id = R.id.layoutNovoUser;
      LinearLayout layoutNovoUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutNovoUser == null) {
        break missingId;
      }

      id = R.id.loginuser;
      LinearLayout loginuser = ViewBindings.findChildViewById(rootView, id);
      if (loginuser == null) {
        break missingId;
      }

      id = R.id.maisLinha;
      LinearLayout maisLinha = ViewBindings.findChildViewById(rootView, id);
      if (maisLinha == null) {
        break missingId;
      }

      id = R.id.myCodigoPadrao;
      TextView myCodigoPadrao = ViewBindings.findChildViewById(rootView, id);
      if (myCodigoPadrao == null) {
        break missingId;
      }

      id = R.id.myConta;
      TextView myConta = ViewBindings.findChildViewById(rootView, id);
      if (myConta == null) {
        break missingId;
      }

      id = R.id.novasenha;
      EditText novasenha = ViewBindings.findChildViewById(rootView, id);
      if (novasenha == null) {
        break missingId;
      }

      id = R.id.novoemail;
      EditText novoemail = ViewBindings.findChildViewById(rootView, id);
      if (novoemail == null) {
        break missingId;
      }

      id = R.id.perfillogin;
      RoundedImageView perfillogin = ViewBindings.findChildViewById(rootView, id);
      if (perfillogin == null) {
        break missingId;
      }

      id = R.id.recuperarEdit;
      EditText recuperarEdit = ViewBindings.findChildViewById(rootView, id);
      if (recuperarEdit == null) {
        break missingId;
      }

      id = R.id.reload;
      FloatingActionButton reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.salvarSenha;
      Button salvarSenha = ViewBindings.findChildViewById(rootView, id);
      if (salvarSenha == null) {
        break missingId;
      }

      id = R.id.sememail;
      TextView sememail = ViewBindings.findChildViewById(rootView, id);
      if (sememail == null) {
        break missingId;
      }

      id = R.id.senhaLayout;
      LinearLayout senhaLayout = ViewBindings.findChildViewById(rootView, id);
      if (senhaLayout == null) {
        break missingId;
      }

      id = R.id.senhainfo;
      TextView senhainfo = ViewBindings.findChildViewById(rootView, id);
      if (senhainfo == null) {
        break missingId;
      }

      id = R.id.senhaver;
      EditText senhaver = ViewBindings.findChildViewById(rootView, id);
      if (senhaver == null) {
        break missingId;
      }

      // The XML uses snake_case IDs here; the field and variable names are their camel-case forms.
      id = R.id.sign_in_button;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_in_button2;
      SignInButton signInButton2 = ViewBindings.findChildViewById(rootView, id);
      if (signInButton2 == null) {
        break missingId;
      }

      // Last in the fixed order: if toolbar and reload are both missing, the message names reload,
      // since lookups follow the field list.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 33 lookups found a view; the arguments follow the constructor's
      // parameter order with rootView first.
      return new ActivityEntrarBinding((RelativeLayout) rootView, adbottom, botaogerar, botaosalvar,
          cadastrar, cgu, codigo, descricao, editEmojiconlogin, emojiconslogin, esquecido,
          fundoImagem, imagemPerfil, imagemPerfil2, infoemail, infoemail2, layoutNovoUser,
          loginuser, maisLinha, myCodigoPadrao, myConta, novasenha, novoemail, perfillogin,
          recuperarEdit, reload, salvarSenha, sememail, senhaLayout, senhainfo, senhaver,
          signInButton, signInButton2, toolbar);
    }
    // getResourceName gives the package:type/entry form, so a missing cgu is reported by a name
    // ending in id/cgu.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through inflate to the caller without any throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
