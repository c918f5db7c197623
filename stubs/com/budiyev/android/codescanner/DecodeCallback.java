// Stand-in for the QR-scanner library's DecodeCallback, which no registry serves.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
