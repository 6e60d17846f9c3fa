/*
 * A frame layout that inflates its own layout and shows a time signature as separate numerator and
 * denominator text views, filled from a single "n/d" string.
 */
package com.lanlelin.music.ui.metronome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlelin.music.R;

public class PlayerSignView extends FrameLayout {

    public TextView numeratorTxt;

    public TextView denominatorTxt;


    public PlayerSignView(Context context) {
        this(context, null);
    }

    public PlayerSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PlayerSignView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(getContext()).inflate(R.layout.metronome_edit_player_sign, this, true);
        numeratorTxt = findViewById(R.id.m_sign_molecule);
        denominatorTxt = findViewById(R.id.m_sign_denominator);
    }

    /**
     * Splits on the slash, so "6/8" puts "6" in the numerator view and "8" in the denominator; a
     * string with no slash yields one element and arr[1] throws ArrayIndexOutOfBoundsException,
     * and a null string throws NullPointerException.
     */
    public void setCleftText(String cle) {
        String[] arr = cle.split("/");
        numeratorTxt.setText(arr[0]);
        denominatorTxt.setText(arr[1]);
    }
}
