// Stand-in for the Facebook SDK's LikeView: a plain view that keeps the object it is set to. The
// like flow itself (which would report to the fragment's onActivityResult) is not here.
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LikeView extends FrameLayout {
    public enum Style { STANDARD, BOX_COUNT }

    public enum AuxiliaryViewPosition { INLINE }

    public enum ObjectType {
        UNKNOWN, OPEN_GRAPH, PAGE;

        public static ObjectType fromInt(int value) {
            return value >= 0 && value < values().length ? values()[value] : UNKNOWN;
        }
    }

    public String objectId;
    public ObjectType objectType;

    public LikeView(Context context) {
        super(context);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectIdAndType(String objectId, ObjectType objectType) {
        this.objectId = objectId;
        this.objectType = objectType;
    }

    public void setLikeViewStyle(Style style) {
    }

    public void setAuxiliaryViewPosition(AuxiliaryViewPosition position) {
    }

    public void setFragment(android.support.v4.app.Fragment fragment) {
    }
}
