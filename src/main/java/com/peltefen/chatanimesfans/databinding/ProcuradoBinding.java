/*
 * Binds the twelve views of the procurado layout to typed, non-null fields: two photos, two
 * frames, two names, two values, the two row containers, the ad holder and the save button.
 * inflate builds the layout and hands the root to bind. bind looks up each ID in turn and builds
 * the binding only when all of them are found. getRoot returns the root as a LinearLayout.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds the views of the procurado layout, one field per XML ID. bind either fills every field or
 * throws for the first view that is missing.
 */
public final class ProcuradoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView foto1;

  @NonNull
  public final ImageView foto2;

  @NonNull
  public final LinearLayout luf1;

  @NonNull
  public final LinearLayout luf2;

  @NonNull
  public final ImageView moldelo1;

  @NonNull
  public final ImageView moldelo2;

  @NonNull
  public final TextView nome1;

  @NonNull
  public final TextView nome2;

  @NonNull
  public final RelativeLayout paraAdview;

  @NonNull
  public final Button salvar;

  @NonNull
  public final TextView valor1;

  @NonNull
  public final TextView valor2;

  /**
   * Reachable only through bind, which passes a view for every parameter.
   */
  private ProcuradoBinding(@NonNull LinearLayout rootView, @NonNull ImageView foto1,
      @NonNull ImageView foto2, @NonNull LinearLayout luf1, @NonNull LinearLayout luf2,
      @NonNull ImageView moldelo1, @NonNull ImageView moldelo2, @NonNull TextView nome1,
      @NonNull TextView nome2, @NonNull RelativeLayout paraAdview, @NonNull Button salvar,
      @NonNull TextView valor1, @NonNull TextView valor2) {
    this.rootView = rootView;
    this.foto1 = foto1;
    this.foto2 = foto2;
    this.luf1 = luf1;
    this.luf2 = luf2;
    this.moldelo1 = moldelo1;
    this.moldelo2 = moldelo2;
    this.nome1 = nome1;
    this.nome2 = nome2;
    this.paraAdview = paraAdview;
    this.salvar = salvar;
    this.valor1 = valor1;
    this.valor2 = valor2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProcuradoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcuradoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new root as the return value; it is attached afterwards only when the caller
    // asks for that.
    View root = inflater.inflate(R.layout.procurado, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcuradoBinding bind(@NonNull View rootView) {
    // The last ID looked up; when the block is left early it names the missing view.
    int id;
    // A break from any check below leaves this block without building the binding and falls
    // through to the throw.
    missingId: {
      id = R.id.foto1;
      // A view with this ID whose class does not match the variable's type throws
      // ClassCastException instead of yielding null.
      ImageView foto1 = ViewBindings.findChildViewById(rootView, id);
      if (foto1 == null) {
        break missingId;
      }

      id = R.id.foto2;
      ImageView foto2 = ViewBindings.findChildViewById(rootView, id);
      if (foto2 == null) {
        break missingId;
      }

      id = R.id.luf1;
      LinearLayout luf1 = ViewBindings.findChildViewById(rootView, id);
      if (luf1 == null) {
        break missingId;
      }

      id = R.id.luf2;
      LinearLayout luf2 = ViewBindings.findChildViewById(rootView, id);
      if (luf2 == null) {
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

      id = R.id.valor2;
      TextView valor2 = ViewBindings.findChildViewById(rootView, id);
      if (valor2 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ProcuradoBinding((LinearLayout) rootView, foto1, foto2, luf1, luf2, moldelo1,
          moldelo2, nome1, nome2, paraAdview, salvar, valor1, valor2);
    }
    // Turns the numeric ID into its resource name for the message. For example, a layout lacking
    // salvar fails here naming salvar, because every earlier lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
