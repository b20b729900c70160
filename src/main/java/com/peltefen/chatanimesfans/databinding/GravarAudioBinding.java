/*
 * Binds the gravar_audio layout: four Buttons, a ConstraintLayout, a CircularProgressIndicator and
 * a TextView, all found by ID under a LinearLayout root. inflate creates the tree and forwards it
 * to bind. bind resolves the seven IDs in a fixed order and either builds the binding or throws,
 * naming the first ID it could not find.
 */
package com.peltefen.chatanimesfans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.peltefen.chatanimesfans.R;

/**
 * Holds the views of the gravar_audio layout, one field per XML ID. bind either fills every field
 * or throws for the first view that is missing. It is the root of the {@code <include>}
 * gravarmyaudio in chat_publico and chat_publicomqtt.
 */
public final class GravarAudioBinding implements ViewBinding {
  /**
   * Same object that was passed to bind; it is typed as LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPauseRecording;

  @NonNull
  public final Button buttonResumoRecording;

  @NonNull
  public final Button buttonStartRecording;

  @NonNull
  public final Button buttonStopRecording;

  @NonNull
  public final ConstraintLayout linaudio;

  @NonNull
  public final CircularProgressIndicator progressoSegundo;

  @NonNull
  public final TextView segundos;

  private GravarAudioBinding(@NonNull LinearLayout rootView, @NonNull Button buttonPauseRecording,
      @NonNull Button buttonResumoRecording, @NonNull Button buttonStartRecording,
      @NonNull Button buttonStopRecording, @NonNull ConstraintLayout linaudio,
      @NonNull CircularProgressIndicator progressoSegundo, @NonNull TextView segundos) {
    this.rootView = rootView;
    this.buttonPauseRecording = buttonPauseRecording;
    this.buttonResumoRecording = buttonResumoRecording;
    this.buttonStartRecording = buttonStartRecording;
    this.buttonStopRecording = buttonStopRecording;
    this.linaudio = linaudio;
    this.progressoSegundo = progressoSegundo;
    this.segundos = segundos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GravarAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GravarAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value the layout root. A caller that asks for
    // attachment with a null parent gets a NullPointerException from addView.
    View root = inflater.inflate(R.layout.gravar_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GravarAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id set to the failing ID, skipping
    // the return so that control reaches the throw.
    missingId: {
      // Resource IDs keep the underscored XML names while the fields use camel case, so
      // button_pause_recording becomes the field buttonPauseRecording.
      id = R.id.button_pause_recording;
      Button buttonPauseRecording = ViewBindings.findChildViewById(rootView, id);
      if (buttonPauseRecording == null) {
        break missingId;
      }

      id = R.id.button_resumo_recording;
      Button buttonResumoRecording = ViewBindings.findChildViewById(rootView, id);
      if (buttonResumoRecording == null) {
        break missingId;
      }

      id = R.id.button_start_recording;
      Button buttonStartRecording = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartRecording == null) {
        break missingId;
      }

      id = R.id.button_stop_recording;
      Button buttonStopRecording = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopRecording == null) {
        break missingId;
      }

      id = R.id.linaudio;
      ConstraintLayout linaudio = ViewBindings.findChildViewById(rootView, id);
      if (linaudio == null) {
        break missingId;
      }

      id = R.id.progressoSegundo;
      // A view with this ID that is not a CircularProgressIndicator throws ClassCastException
      // here, because the generic result is cast to the declared type.
      CircularProgressIndicator progressoSegundo = ViewBindings.findChildViewById(rootView, id);
      if (progressoSegundo == null) {
        break missingId;
      }

      id = R.id.segundos;
      TextView segundos = ViewBindings.findChildViewById(rootView, id);
      if (segundos == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new GravarAudioBinding((LinearLayout) rootView, buttonPauseRecording,
          buttonResumoRecording, buttonStartRecording, buttonStopRecording, linaudio,
          progressoSegundo, segundos);
    }
    // If linaudio is missing, the lookups stop there, so the message names id/linaudio even when
    // progressoSegundo and segundos are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
