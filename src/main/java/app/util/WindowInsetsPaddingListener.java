package app.util;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import events.EventListener;
import listeners.ListenerSet;

public final class WindowInsetsPaddingListener
        implements com.google.android.material.internal.ufec1u648ufee1u636_2.ufeafufeb5u62aufedd, ListenerSet.Event {
    public final Object target;
    public final int index;

    public WindowInsetsPaddingListener(int index, Object target) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void invoke(Object listener) {
        // In this role target must be an EventListener.EventInfo, but the insets callback casts it
        // to View, so an instance can serve only one role.
        EventListener.EventInfo info = (EventListener.EventInfo) target;
        ((EventListener) listener).onEvent(info, index);
    }

    @Override
    public WindowInsetsCompat بﺙذن(View view, WindowInsetsCompat insets,
            com.google.android.material.internal.ufec1u648ufee1u636_2.u628ufe99u630u646_2 pad) {
        float px = com.google.android.material.internal.ufec1u648ufee1u636_2.ﺵﺱﻭع(index, ((View) target).getContext());
        // Bottom padding adds the system window inset to the computed value; the other three sides
        // use the computed value alone.
        int bottom = insets.getSystemWindowInsetBottom()
                + (int) com.google.android.material.internal.ufec1u648ufee1u636_2.ﺵﺱﻭع(index, ((View) target).getContext());
        view.setPadding((int) px,
                (int) com.google.android.material.internal.ufec1u648ufee1u636_2.ﺵﺱﻭع(index, ((View) target).getContext()),
                (int) com.google.android.material.internal.ufec1u648ufee1u636_2.ﺵﺱﻭع(index, ((View) target).getContext()),
                bottom);
        return insets;
    }
}
