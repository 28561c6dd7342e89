package com.plus.adx;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.core.util.AppLogger;
import app.market.adx.AdEntry;
import app.market.adx.AdItem;
import app.market.adx.AdRegistry;

/**
 * A list of promoted apps: shows loadingView until a loader hands the entries to adapter, then
 * contentView with one row per entry. Rows are plain views (the list sits inside a ScrollView).
 */
public class MarketView extends FrameLayout {

    public View loadingView;
    public View contentView;
    public MarketAdapter adapter;
    /** Filled by the loader (AdLoadTask) before adapter.setData(entries). */
    public List<AdEntry> entries = new ArrayList<>();

    public MarketView(Context context) {
        this(context, null);
    }

    public MarketView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.adx_market_view, this);
        loadingView = findViewById(R.id.adx_loading);
        contentView = findViewById(R.id.adx_content);
        adapter = new MarketAdapter((LinearLayout) findViewById(R.id.adx_rows));
    }

    /** Fills the rows container: entries whose package AdRegistry.ads still lists. */
    public static class MarketAdapter {
        public final LinearLayout rows;

        public MarketAdapter(LinearLayout rows) {
            this.rows = rows;
        }

        public void setData(List<AdEntry> data) {
            rows.removeAllViews();
            for (AdEntry entry : data) {
                if (isListed(entry.packageName)) {
                    rows.addView(createRow(entry));
                }
            }
        }

        public View createRow(final AdEntry entry) {
            final Context context = rows.getContext();
            View row = LayoutInflater.from(context).inflate(R.layout.adx_item, rows, false);
            ((TextView) row.findViewById(R.id.adx_item_title)).setText(entry.title);
            ((TextView) row.findViewById(R.id.adx_item_dec)).setText(entry.dec);
            try (InputStream in = context.getAssets().open(entry.icon)) {
                ((ImageView) row.findViewById(R.id.adx_item_icon)).setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // no icon: the row shows without one
                AppLogger.log(e);
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    openStore(context, entry.packageName);
                }
            });
            return row;
        }
    }

    public static boolean isListed(String packageName) {
        for (AdItem item : AdRegistry.ads) {
            if (item.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the package's store page in a store app, else on the web. */
    public static void openStore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
