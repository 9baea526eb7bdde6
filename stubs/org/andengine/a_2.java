// Stand-in for the ad-mediation SDK's rewarded adapter base.
package org.andengine;

import android.content.Context;

import com.facebook.ads.internal.view.b.f;

public abstract class a_2 extends f {
    public a_2(Context context) { super(context); }

    protected void onRewardSuccess() { report("rewarded"); }
}
