package com.google.android.gms.internal;

/** One step over two byte arrays. */
interface alj {
    void a(byte[] a, byte[] b);
}
