/* Stand-in for PhotoView (not served by any registry): an ImageView with the one member the app calls; no pinch-zoom. */
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Turns zooming on; the stand-in keeps the image fitted to the view.
     */
    public void enable() {
        setScaleType(ScaleType.FIT_CENTER);
    }
}
