// Stand-in for the QR-scanner library's CodeScanner, which no registry serves: it shows the
// camera's preview in a CodeScannerView and decodes QR codes in the preview frames with zxing.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.hardware.Camera;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * This stub decodes only QR codes and calls back on the camera's preview thread. The library
 * decodes all formats by default and calls back on its own decoder thread.
 */
public class CodeScanner {
    private final CodeScannerView view;
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    private Camera.Size previewSize;
    private DecodeCallback decodeCallback;
    private ScanMode scanMode = ScanMode.SINGLE;
    private boolean decoding;

    /**
     * The context is ignored here.
     */
    public CodeScanner(Context context, CodeScannerView view) {
        this.view = view;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void setScanMode(ScanMode mode) {
        scanMode = mode;
    }

    /** Opens the camera when it is not open; each call starts decoding again in SINGLE mode. */
    public void startPreview() {
        if (camera == null) {
            camera = Camera.open();
            previewSize = camera.getParameters().getPreviewSize();
            try {
                camera.setPreviewDisplay(view.getHolder());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            camera.setPreviewCallback(this::onPreviewFrame);
            camera.startPreview();
        }
        decoding = scanMode == ScanMode.SINGLE;
    }

    /** Stops the preview and releases the camera, so that startPreview opens it again. */
    public void releaseResources() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** Decodes the NV21 frame's Y plane, which leads the frame, as a grey image. */
    private void onPreviewFrame(byte[] frame, Camera camera) {
        if (!decoding) {
            return;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, previewSize.width,
                previewSize.height, 0, 0, previewSize.width, previewSize.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            decoding = false;
            decodeCallback.onDecoded(result);
        } catch (ReaderException e) {
            // No code in this frame: try the next one.
        }
    }
}
