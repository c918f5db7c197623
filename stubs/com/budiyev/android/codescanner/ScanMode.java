// Stand-in for the QR-scanner library's ScanMode, which no registry serves: the modes QRActivity uses.
package com.budiyev.android.codescanner;

/**
 * No CONTINUOUS mode, unlike the library.
 */
public enum ScanMode {
    /** Decodes one code, then decodes nothing until startPreview is called again. */
    SINGLE,
    /** Keeps the preview and decodes nothing. */
    PREVIEW
}
