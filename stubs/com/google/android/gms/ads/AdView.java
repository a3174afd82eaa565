// Stand-in for Google Mobile Ads' AdView (an ad service, not rebuilt here): a blank banner view
// that takes a request and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    /**
     * Stays true after any loadAd call, unlike the real AdView.
     */
    public boolean isLoading() {
        return request != null;
    }
}
