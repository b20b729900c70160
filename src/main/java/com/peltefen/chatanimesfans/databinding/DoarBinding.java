/*
 * Binds the doar layout, whose root is a LinearLayout, to nine typed fields found by ID under that
 * root. inflate builds the tree from R.layout.doar and always finishes in bind, so both entry
 * points go through the same checks. bind tries the IDs from doar1 to textodoar in order and
 * constructs the object only when none of them is missing. The fields are final and set once, so a
 * binding refers to a single inflated tree for its whole life.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.peltefen.chatanimesfans.R;

/**
 * Holds the views of the doar layout, one field per XML ID. bind either fills every field or
 * throws for the first view that is missing.
 */
public final class DoarBinding implements ViewBinding {
  /**
   * Same object as the View given to bind; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout doar1;

  @NonNull
  public final EditText editdoar;

  @NonNull
  public final RoundedImageView imagemperfil;

  @NonNull
  public final RoundedImageView imagemperfil2;

  @NonNull
  public final TextView nome1;

  @NonNull
  public final TextView nome2;

  @NonNull
  public final RelativeLayout paraAdview;

  @NonNull
  public final Button salvar;

  @NonNull
  public final TextView textodoar;

  private DoarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout doar1,
      @NonNull EditText editdoar, @NonNull RoundedImageView imagemperfil,
      @NonNull RoundedImageView imagemperfil2, @NonNull TextView nome1, @NonNull TextView nome2,
      @NonNull RelativeLayout paraAdview, @NonNull Button salvar, @NonNull TextView textodoar) {
    this.rootView = rootView;
    this.doar1 = doar1;
    this.editdoar = editdoar;
    this.imagemperfil = imagemperfil;
    this.imagemperfil2 = imagemperfil2;
    this.nome1 = nome1;
    this.nome2 = nome2;
    this.paraAdview = paraAdview;
    this.salvar = salvar;
    this.textodoar = textodoar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, so the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root comes back even when a parent is given. Attaching
    // happens below only on request, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.doar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoarBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out here with id still holding the ID that failed, and the code
    // after the block turns it into the exception message.
    missingId: {
      id = R.id.doar1;
      LinearLayout doar1 = ViewBindings.findChildViewById(rootView, id);
      if (doar1 == null) {
        break missingId;
      }

      id = R.id.editdoar;
      EditText editdoar = ViewBindings.findChildViewById(rootView, id);
      if (editdoar == null) {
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

      id = R.id.textodoar;
      TextView textodoar = ViewBindings.findChildViewById(rootView, id);
      if (textodoar == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new DoarBinding((LinearLayout) rootView, doar1, editdoar, imagemperfil, imagemperfil2,
          nome1, nome2, paraAdview, salvar, textodoar);
    }
    // For example, if salvar is absent, id is R.id.salvar when the block is left, and the message
    // ends with id/salvar even if textodoar is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
