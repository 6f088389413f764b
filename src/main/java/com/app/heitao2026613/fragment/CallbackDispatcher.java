package com.app.heitao2026613.fragment;

/** {@link ItemClickListener2} under the name some callers use. */
public final class CallbackDispatcher extends ItemClickListener2 {
    public CallbackDispatcher(int kind, Object owner) {
        super(kind, owner);
    }
}
