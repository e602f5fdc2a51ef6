/*
 * Holds the user's details under data, every value as a String, so numeric ones such as num and
 * mili need parsing before use.
 */
package com.tortelin.havemoney.bean;

/**
 * The user's details as userGetInfo answers them.
 */
public class UserInfoBean {
    /**
     * Null until filled; each getter of Data may also return null for a value never set.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String tel;
        private String realName;
        private String certNo;
        private String num;
        private String mili;
        private String yinhang;
        private String kahao;
        /**
         * yimg is kept as text only; nothing here loads it.
         */
        private String yimg;

        public String getTel() {
            return tel;
        }

        public String getRealName() {
            return realName;
        }

        public String getCertNo() {
            return certNo;
        }

        public String getNum() {
            return num;
        }

        public String getMili() {
            return mili;
        }

        public String getYinhang() {
            return yinhang;
        }

        public String getKahao() {
            return kahao;
        }

        public String getYimg() {
            return yimg;
        }
    }
}
