// Stand-in for the QR-scanner library's CodeScannerView, which no registry serves: the surface
// that shows the camera's preview.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A plain surface here; the library's view is a layout that also draws a viewfinder frame.
 */
public class CodeScannerView extends SurfaceView {
    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
