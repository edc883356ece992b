// Stand-in for Appnext native ads (com.appnext.nativeads.MediaView): the ad's media area. With no
// ad network there is no video or image; NativeAd fills it with a plain placeholder colour.
package com.appnext.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    private boolean clickEnabled = true;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoPLay(boolean autoPlay) {
    }

    public void setMute(boolean mute) {
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    boolean isClickEnabled() {
        return clickEnabled;
    }
}
