/*
 * Shows a house ad full screen; AdManager.showAd starts it for a result, and closing it brings the
 * host's onActivityResult back with REQUEST_AD.
 */
package com.pelvedex.imotracking.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvedex.imotracking.R2;
import com.pelvedex.imotracking.model.SingleAd;

/** Shows the house ad of the "ad" extra, in the "orientation" extra's orientation, until closed. */
public class InterstitialAdActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra goes straight to setRequestedOrientation; 0, the default, means landscape.
        setRequestedOrientation(getIntent().getIntExtra("orientation", 0));
        setContentView(R2.layout.activity_interstitial_ad);
        SingleAd ad = (SingleAd) getIntent().getSerializableExtra("ad");
        ImageView image = (ImageView) findViewById(R2.id.image);
        Glide.with(this).load(ad.imageUrl).placeholder(R2.drawable.placeholder).into(image);
        findViewById(R2.id.close).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The host runs the close callback for REQUEST_AD whatever the result code is.
        finish();
    }
}
