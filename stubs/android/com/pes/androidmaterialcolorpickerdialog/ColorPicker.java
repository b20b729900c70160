/* Stand-in for com.pes.androidmaterialcolorpickerdialog's ColorPicker (not served): a dialog with a
 * preview of the colour, a red, a green and a blue slider (0-255) and an OK button whose id is
 * R.id.okColorButton; the caller sets that button's click listener and reads getColor(). */
package com.pes.androidmaterialcolorpickerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import com.peltefen.chatanimesfans.R;

public class ColorPicker extends Dialog implements SeekBar.OnSeekBarChangeListener {
    private int red, green, blue;
    private View amostra;
    private SeekBar barraVermelha, barraVerde, barraAzul;

    public ColorPicker(Activity activity, int red, int green, int blue) {
        super(activity);
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = getContext().getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        int margem = (int) (16 * dp);
        layout.setPadding(margem, margem, margem, margem);

        amostra = new View(getContext());
        layout.addView(amostra, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (96 * dp)));
        barraVermelha = barra(layout, red, Color.RED);
        barraVerde = barra(layout, green, Color.GREEN);
        barraAzul = barra(layout, blue, Color.BLUE);

        Button ok = new Button(getContext());
        ok.setId(R.id.okColorButton);
        ok.setText(android.R.string.ok);
        layout.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        amostra.setBackgroundColor(getColor());
    }

    private SeekBar barra(LinearLayout layout, int valor, int cor) {
        SeekBar barra = new SeekBar(getContext());
        barra.setMax(255);
        barra.setProgress(valor);
        barra.setProgressTintList(ColorStateList.valueOf(cor));
        barra.setThumbTintList(ColorStateList.valueOf(cor));
        barra.setOnSeekBarChangeListener(this);
        layout.addView(barra, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return barra;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == barraVermelha) red = progress;
        else if (seekBar == barraVerde) green = progress;
        else if (seekBar == barraAzul) blue = progress;
        amostra.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}

    /** The chosen colour, opaque. */
    public int getColor() {
        return Color.rgb(red, green, blue);
    }
}
