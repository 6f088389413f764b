package com.app.heitao2026613.tools;

/** One making of a hidden picture, reporting to its screen. */
public final class PictureHideActivity$1 {
    public final PictureHideActivity this$0;

    public PictureHideActivity$1(PictureHideActivity activity) {
        this.this$0 = activity;
    }
}
