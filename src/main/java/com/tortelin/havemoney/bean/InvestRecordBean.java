/*
 * Gson target whose data field is a list of record entries, each holding string fields mapped by
 * name. Data is a non-static inner class, so code that builds entries directly needs an
 * InvestRecordBean instance to create them.
 */
package com.tortelin.havemoney.bean;

import java.util.List;

public class InvestRecordBean {

    /**
     * Null when the data key is absent; an empty JSON array gives an empty list.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public class Data {
        private String pid;

        public String getHong() {
            return hong;
        }

        public void setHong(String hong) {
            this.hong = hong;
        }

        /**
         * Declared after its accessors; order has no effect on mapping.
         */
        private String hong;
        private String title;
        private String day;
        /**
         * Amounts arrive as strings and are returned unparsed; callers must parse them before
         * computing.
         */
        private String benjin;
        private String lixi;
        private String time;
        private String audit;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setBenjin(String benjin) {
            this.benjin = benjin;
        }

        public void setLixi(String lixi) {
            this.lixi = lixi;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setAudit(String audit) {
            this.audit = audit;
        }

        public String getTitle() {
            return title;
        }

        public String getBenjin() {
            return benjin;
        }

        public String getLixi() {
            return lixi;
        }

        public String getTime() {
            return time;
        }

        public String getAudit() {
            return audit;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {

            this.pid = pid;
        }
    }
}
