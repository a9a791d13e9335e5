package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view. It uses no network: loadAd shows a plain solid banner
 * placeholder, pause hides it, resume shows it again and destroy drops it.
 */
public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        setBackgroundColor(Color.rgb(0xf0, 0xa0, 0x30));
        setVisibility(VISIBLE);
    }

    /**
     * Unlike the real AdView, pause here hides the view.
     */
    public void pause() {
        if (request != null) {
            setVisibility(INVISIBLE);
        }
    }

    public void resume() {
        if (request != null) {
            setVisibility(VISIBLE);
        }
    }

    public void destroy() {
        request = null;
        setBackground(null);
        setVisibility(GONE);
    }
}
