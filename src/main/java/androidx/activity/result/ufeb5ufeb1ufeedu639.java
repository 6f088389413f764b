package androidx.activity.result;

import android.content.Context;

import app.util.UiUtils;
import http.HttpRequest;

/** Starts a request that a screen waits on: shows the loading dialog, which its callback closes. */
public final class ufeb5ufeb1ufeedu639 {

    public static HttpRequest ﺹﻅﻍز(Context context) {
        UiUtils.showLoadingDialog(context);
        return new HttpRequest();
    }

    /** One link of MorseCode's table: enters {@code ch} with the pattern {@code hex} decodes to, hands on {@code next}. */
    public static Character ﻝجﻭق(String hex, Character ch, char next) {
        app.util.MorseCode.addEntry(ch, app.util.MorseCode.decodeHexString(hex));
        return next;
    }
}
