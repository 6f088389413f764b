package com.app.heitao2026613.tools;

import app.util.ImageHolder;

/** Receives the nine pieces of the picture cut for its screen. */
public final class PictureNineActivity$1 implements ImageHolder.ImageListener {
    public final PictureNineActivity this$0;

    public PictureNineActivity$1(PictureNineActivity activity) {
        this.this$0 = activity;
    }
}
