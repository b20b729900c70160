/*
 * Binds the views of the procurado2 layout to typed, non-null fields so callers can skip their own
 * lookups. inflate builds the layout and hands the new root to bind. bind looks up each of the
 * twenty-one IDs below that root in a fixed order, and builds the binding only when every lookup
 * succeeds. The root is kept as a LinearLayout and returned by getRoot. Once built, an instance
 * never changes, and its fields point into the inflated view tree rather than copies of it.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltefen.chatanimesfans.R;

/**
 * Holds the views of the procurado2 layout, one field per XML ID. bind either fills every field or
 * throws for the first view that is missing.
 */
public final class Procurado2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText descricao;

  @NonNull
  public final ImageView foto1;

  @NonNull
  public final ImageView foto2;

  @NonNull
  public final ImageView foto3;

  @NonNull
  public final LinearLayout luf3;

  @NonNull
  public final LinearLayout luf4;

  @NonNull
  public final LinearLayout luf5;

  @NonNull
  public final ImageView moldelo1;

  @NonNull
  public final ImageView moldelo2;

  @NonNull
  public final ImageView moldelo3;

  @NonNull
  public final TextView nome1;

  @NonNull
  public final TextView nome2;

  @NonNull
  public final TextView nome3;

  @NonNull
  public final RelativeLayout paraAdview;

  @NonNull
  public final Button salvar;

  @NonNull
  public final TextView valor1;

  @NonNull
  public final TextView valor11;

  @NonNull
  public final TextView valor2;

  @NonNull
  public final TextView valor22;

  @NonNull
  public final TextView valor3;

  @NonNull
  public final TextView valor33;

  /**
   * Private so that only bind can create an instance, which ensures that every argument was found
   * and is non-null.
   */
  private Procurado2Binding(@NonNull LinearLayout rootView, @NonNull EditText descricao,
      @NonNull ImageView foto1, @NonNull ImageView foto2, @NonNull ImageView foto3,
      @NonNull LinearLayout luf3, @NonNull LinearLayout luf4, @NonNull LinearLayout luf5,
      @NonNull ImageView moldelo1, @NonNull ImageView moldelo2, @NonNull ImageView moldelo3,
      @NonNull TextView nome1, @NonNull TextView nome2, @NonNull TextView nome3,
      @NonNull RelativeLayout paraAdview, @NonNull Button salvar, @NonNull TextView valor1,
      @NonNull TextView valor11, @NonNull TextView valor2, @NonNull TextView valor22,
      @NonNull TextView valor3, @NonNull TextView valor33) {
    this.rootView = rootView;
    this.descricao = descricao;
    this.foto1 = foto1;
    this.foto2 = foto2;
    this.foto3 = foto3;
    this.luf3 = luf3;
    this.luf4 = luf4;
    this.luf5 = luf5;
    this.moldelo1 = moldelo1;
    this.moldelo2 = moldelo2;
    this.moldelo3 = moldelo3;
    this.nome1 = nome1;
    this.nome2 = nome2;
    this.nome3 = nome3;
    this.paraAdview = paraAdview;
    this.salvar = salvar;
    this.valor1 = valor1;
    this.valor11 = valor11;
    this.valor2 = valor2;
    this.valor22 = valor22;
    this.valor3 = valor3;
    this.valor33 = valor33;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Procurado2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached, and its layout parameters are not resolved against
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Procurado2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the new root rather than the parent, which bind
    // needs. Attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.procurado2, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since the view is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Procurado2Binding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it still names the view that was
    // not found.
    int id;
    // Any break out of this labelled block skips the constructor and goes on to the throw below
    // it.
    missingId: {
      id = R.id.descricao;
      // The returned type comes from the local variable, so a view with this ID but a different
      // class fails with ClassCastException rather than returning null.
      EditText descricao = ViewBindings.findChildViewById(rootView, id);
      if (descricao == null) {
        break missingId;
      }

      id = R.id.foto1;
      ImageView foto1 = ViewBindings.findChildViewById(rootView, id);
      if (foto1 == null) {
        break missingId;
      }

      id = R.id.foto2;
      ImageView foto2 = ViewBindings.findChildViewById(rootView, id);
      if (foto2 == null) {
        break missingId;
      }

      id = R.id.foto3;
      ImageView foto3 = ViewBindings.findChildViewById(rootView, id);
      if (foto3 == null) {
        break missingId;
      }

      id = R.id.luf3;
      LinearLayout luf3 = ViewBindings.findChildViewById(rootView, id);
      if (luf3 == null) {
        break missingId;
      }

      id = R.id.luf4;
      LinearLayout luf4 = ViewBindings.findChildViewById(rootView, id);
      if (luf4 == null) {
        break missingId;
      }

      id = R.id.luf5;
      LinearLayout luf5 = ViewBindings.findChildViewById(rootView, id);
      if (luf5 == null) {
        break missingId;
      }

      id = R.id.moldelo1;
      ImageView moldelo1 = ViewBindings.findChildViewById(rootView, id);
      if (moldelo1 == null) {
        break missingId;
      }

      id = R.id.moldelo2;
      ImageView moldelo2 = ViewBindings.findChildViewById(rootView, id);
      if (moldelo2 == null) {
        break missingId;
      }

      id = R.id.moldelo3;
      ImageView moldelo3 = ViewBindings.findChildViewById(rootView, id);
      if (moldelo3 == null) {
        break missingId;
      }

      id = R.id.nome1;
      TextView nome1 = ViewBindings.findChildViewById(rootView, id);
      if (nome1 == null) {
        break missingId;
      }

      id = R.id.nome2;
      TextView nome2 = ViewBindings.findChildViewById(rootView, id);
      if (nome2 == null) {
        break missingId;
      }

      id = R.id.nome3;
      TextView nome3 = ViewBindings.findChildViewById(rootView, id);
      if (nome3 == null) {
        break missingId;
      }

      id = R.id.paraAdview;
      RelativeLayout paraAdview = ViewBindings.findChildViewById(rootView, id);
      if (paraAdview == null) {
        break missingId;
      }

      id = R.id.salvar;
      Button salvar = ViewBindings.findChildViewById(rootView, id);
      if (salvar == null) {
        break missingId;
      }

      id = R.id.valor1;
      TextView valor1 = ViewBindings.findChildViewById(rootView, id);
      if (valor1 == null) {
        break missingId;
      }

      id = R.id.valor11;
      TextView valor11 = ViewBindings.findChildViewById(rootView, id);
      if (valor11 == null) {
        break missingId;
      }

      id = R.id.valor2;
      TextView valor2 = ViewBindings.findChildViewById(rootView, id);
      if (valor2 == null) {
        break missingId;
      }

      id = R.id.valor22;
      TextView valor22 = ViewBindings.findChildViewById(rootView, id);
      if (valor22 == null) {
        break missingId;
      }

      id = R.id.valor3;
      TextView valor3 = ViewBindings.findChildViewById(rootView, id);
      if (valor3 == null) {
        break missingId;
      }

      id = R.id.valor33;
      TextView valor33 = ViewBindings.findChildViewById(rootView, id);
      if (valor33 == null) {
        break missingId;
      }

      // bind requires the root itself to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new Procurado2Binding((LinearLayout) rootView, descricao, foto1, foto2, foto3, luf3,
          luf4, luf5, moldelo1, moldelo2, moldelo3, nome1, nome2, nome3, paraAdview, salvar, valor1,
          valor11, valor2, valor22, valor3, valor33);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, if every
    // view up to valor11 is found but valor2 is missing, id still holds R.id.valor2 and the
    // message names valor2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
