/*
 * Builds a request as nested objects: request, session and function names at the top, then
 * parameters holding the purchase data and the executing user. Only setters exist, because the
 * object is written out and never read back here.
 */
package com.synezo.core.payment.entity;

/**
 * A Purchase request body, serialised by Gson: its field names are the JSON keys the server reads.
 */
public class InputModel {
    private String request;
    private String session_id;
    private String function;
    /**
     * Written as a nested "parameters" object; with Gson's default settings, a field left null is
     * left out of the body.
     */
    private Parameters parameters;

    public void setRequest(String request) {
        this.request = request;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    /**
     * Groups inputData and userExecute, and either one left unset is simply absent from the JSON.
     */
    public static class Parameters {
        private InputData inputData;
        private UserExecute userExecute;

        public void setInputData(InputData inputData) {
            this.inputData = inputData;
        }

        public void setUserExecute(UserExecute userExecute) {
            this.userExecute = userExecute;
        }
    }

    /**
     * Every value is a String, so amount and btcPrice are sent as JSON strings, for example "10"
     * rather than 10. Fields a purchase does not set are not written.
     */
    public static class InputData {
        private String number;
        private String country;
        private String operatorSlug;
        private String valuePackage;
        private String amount;
        private String btcPrice;
        private String email;

        public void setNumber(String number) {
            this.number = number;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setOperatorSlug(String operatorSlug) {
            this.operatorSlug = operatorSlug;
        }

        public void setValuePackage(String valuePackage) {
            this.valuePackage = valuePackage;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setBtcPrice(String btcPrice) {
            this.btcPrice = btcPrice;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }

    /**
     * Identifies the user carrying out the request. Its country is sent separately from the one in
     * InputData, and each is set on its own.
     */
    public static class UserExecute {
        private String user_id;
        private String country;

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }
}
