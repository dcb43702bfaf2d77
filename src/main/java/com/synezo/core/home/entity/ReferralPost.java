/*
 * Top-level body of a referral request: Gson turns it into JSON with request, function, session_id
 * and the nested parameters, and HomeModel then Base64-encodes that JSON before sending it.
 */
package com.synezo.core.home.entity;

public class ReferralPost {
    private String request;
    private String function;
    private String session_id;
    private ReferralParameter parameters;

    public ReferralPost(String request, String function, String session_id, ReferralParameter parameters) {
        this.request = request;
        this.function = function;
        this.session_id = session_id;
        this.parameters = parameters;
    }
}
