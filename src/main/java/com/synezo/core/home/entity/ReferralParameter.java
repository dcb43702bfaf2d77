/*
 * Groups the referral input and the requesting user into the parameters object of a referral
 * request, under the keys inputData and userExecute.
 */
package com.synezo.core.home.entity;

public class ReferralParameter {
    private ReferralInputData inputData;
    private ReferralUserExecute userExecute;

    public ReferralParameter(ReferralInputData inputData, ReferralUserExecute userExecute) {
        this.inputData = inputData;
        this.userExecute = userExecute;
    }
}
