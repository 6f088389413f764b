package com.app.heitao2026613.fragment;

import callback.RequestCallback;
import http.HttpRequest;

/**
 * Probes an address that a sniffed page loads: the callback (mode 1) gets the response's
 * {content type, content length}.
 */
final class MediaSniffer {

    private MediaSniffer() {
    }

    static void sniff(String url, RequestCallback callback) {
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.build().enqueue(callback);
    }
}
