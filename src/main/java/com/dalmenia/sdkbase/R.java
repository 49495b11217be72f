package com.dalmenia.sdkbase;

public final class R {
    private R() {
    }
}
