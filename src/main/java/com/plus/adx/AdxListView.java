package com.plus.adx;

import android.content.Context;
import android.util.AttributeSet;

import app.market.adx.AdLoadTask;

/**
 * The house-ad list of the settings screen: loadAd() reads assets/adx.json and shows the entries.
 */
public class AdxListView extends MarketView {

    public AdxListView(Context context) {
        super(context);
    }

    public AdxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        new AdLoadTask(this).execute();
    }
}
