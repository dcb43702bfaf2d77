/*
 * Receives a number lookup: either a found operator with its packages and currency, or alternative
 * operators to choose from, together with the country. It has getters only, and Gson fills the
 * private fields by their names.
 */
package com.synezo.core.payment.entity;

import java.util.List;

/**
 * The "data" of a Purchase.LookNumber reply, parsed by Gson. operator is null when the number's
 * operator is unknown; altOperator then lists the operators the user can pick from.
 */
public class LookNumber {
    private Operator operator;
    /**
     * Null when the reply has no altOperator key, so readers have to allow for null as well as an
     * empty list.
     */
    private List<AltOperator> altOperator;
    private Country country;

    public Operator getOperator() {
        return operator;
    }

    public List<AltOperator> getAltOperator() {
        return altOperator;
    }

    public Country getCountry() {
        return country;
    }

    /**
     * The operator found for the number, with its packages priced in its currency.
     */
    public static class Operator {
        private String slug;
        private String name;
        private String number;
        private String logoImage;
        private String currency;
        /**
         * Keeps the order the reply lists the packages in, and is null when the key is absent.
         */
        private List<Package> packages;

        public String getSlug() {
            return slug;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getLogoImage() {
            return logoImage;
        }

        public String getCurrency() {
            return currency;
        }

        public List<Package> getPackages() {
            return packages;
        }
    }

    /**
     * The number's country; alpha2 is its ISO code, for example "VN".
     */
    public static class Country {
        /**
         * The field name has to match the reply's "alpha2" key for Gson to fill it.
         */
        private String alpha2;

        public String getAlpha2() {
            return alpha2;
        }
    }
}
