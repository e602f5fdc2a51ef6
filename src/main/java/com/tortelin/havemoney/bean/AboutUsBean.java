/*
 * Holds one response's data object: the about text plus contact fields, all as Strings.
 */
package com.tortelin.havemoney.bean;

/**
 * 关于我们: company text and contact details.
 */
public class AboutUsBean {

    /**
     * Null until filled; the class has no setters, so anything filling it must go by field name.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String content;
        private String fax;
        private String email;
        private String qq;
        private String url;

        public String getContent() {
            return content;
        }

        public String getFax() {
            return fax;
        }

        public String getEmail() {
            return email;
        }

        public String getQq() {
            return qq;
        }

        public String getUrl() {
            return url;
        }
    }
}
