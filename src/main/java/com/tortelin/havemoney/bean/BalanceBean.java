/*
 * Holds a signed response as nested objects: a signature string beside a plain object, which
 * carries response codes and a results.result object with balances. Field names use underscores,
 * so Gson's default by-name mapping matches the JSON keys without annotations. Every value,
 * balances included, stays a String, so nothing numeric is parsed here.
 */
package com.tortelin.havemoney.bean;

public class BalanceBean {

    /**
     * Kept as received; nothing in this class checks it against plain.
     */
    private String signature;
    private PlainEntity plain;

    public void setPlain(PlainEntity plain) {
        this.plain = plain;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public PlainEntity getPlain() {
        return plain;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Carries the response code and merchant fields alongside the results; any key absent from the
     * JSON leaves its field null.
     */
    public static class PlainEntity {
        private String resp_code;
        private String mchnt_cd;
        private String mchnt_txn_ssn;
        private ResultsEntity results;

        public void setResp_code(String resp_code) {
            this.resp_code = resp_code;
        }

        public void setMchnt_cd(String mchnt_cd) {
            this.mchnt_cd = mchnt_cd;
        }

        public void setMchnt_txn_ssn(String mchnt_txn_ssn) {
            this.mchnt_txn_ssn = mchnt_txn_ssn;
        }

        public void setResults(ResultsEntity results) {
            this.results = results;
        }

        public String getResp_code() {
            return resp_code;
        }

        public String getMchnt_cd() {
            return mchnt_cd;
        }

        public String getMchnt_txn_ssn() {
            return mchnt_txn_ssn;
        }

        public ResultsEntity getResults() {
            return results;
        }

        /**
         * Wraps a single result object, so balances are read as
         * getPlain().getResults().getResult(), and any step in that chain can be null if its key
         * is missing.
         */
        public static class ResultsEntity {
            private ResultEntity result;

            public void setResult(ResultEntity result) {
                this.result = result;
            }

            public ResultEntity getResult() {
                return result;
            }

            /**
             * Balance figures are kept as the strings received; callers that compute with them
             * must parse them and handle null or non-numeric text.
             */
            public static class ResultEntity {
                private String user_id;//用户编号
                private String ct_balance;//当前余额
                private String ca_balance;//可用余额
                private String cf_balance;//冻结金额
                private String cu_balance;//未达金

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public void setCt_balance(String ct_balance) {
                    this.ct_balance = ct_balance;
                }

                public void setCa_balance(String ca_balance) {
                    this.ca_balance = ca_balance;
                }

                public void setCf_balance(String cf_balance) {
                    this.cf_balance = cf_balance;
                }

                public void setCu_balance(String cu_balance) {
                    this.cu_balance = cu_balance;
                }

                public String getUser_id() {
                    return user_id;
                }

                public String getCt_balance() {
                    return ct_balance;
                }

                public String getCa_balance() {
                    return ca_balance;
                }

                public String getCf_balance() {
                    return cf_balance;
                }

                public String getCu_balance() {
                    return cu_balance;
                }
            }
        }
    }
}
