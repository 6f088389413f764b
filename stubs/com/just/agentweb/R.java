// Stand-in for com.just.agentweb.R (AgentWeb library, not served): the one library colour the
// project reads, pointing at the app's own white.
package com.just.agentweb;

public final class R {
    public static final class color {
        public static final int white = com.app.heitao2026613.R.color.white;
    }
}
