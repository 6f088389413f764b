// Stand-in for com.just.agentweb.DefaultWebClient (AgentWeb library, not served): only the
// OpenOtherPageWays choice that the project passes to the builder.
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays {
        DERECT, ASK, DISALLOW
    }
}
