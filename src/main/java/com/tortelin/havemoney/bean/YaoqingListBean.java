package com.tortelin.havemoney.bean;

import java.util.List;

/**
 * 邀请列表: one page of the people the user invited.
 */
public class YaoqingListBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String tel;
        private String time;

        public String getTel() {
            return tel;
        }

        public String getTime() {
            return time;
        }
    }
}
