// Stand-in for Google Play services' PlusOneButton: a plain view that keeps the url and request
// code it is initialised with. The +1 flow itself (a result for that request code) is not here.
package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
    public String url;
    public int requestCode;

    public PlusOneButton(Context context) {
        super(context);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int size) {
    }

    public void setAnnotation(int annotation) {
    }

    public void initialize(String url, int requestCode) {
        this.url = url;
        this.requestCode = requestCode;
    }
}
