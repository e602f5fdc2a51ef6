/*
 * Gson target for a coded response carrying a message and a list of DataEntity entries, mapped by
 * field name. Unlike most beans here, the code is an int: an absent key means 0, and a non-integer
 * value fails parsing.
 */
package com.tortelin.havemoney.bean;

import java.util.List;

public class MoneyRecordBean {


    private int return_code;
    private String msg;
    /**
     * Null when absent. DataEntity is static, so entries can be built without an outer instance.
     */
    private List<DataEntity> data;

    public void setReturn_code(int return_code) {
        this.return_code = return_code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getReturn_code() {
        return return_code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String time;
        private String resp_desc;
        private String jiage;

        public void setTime(String time) {
            this.time = time;
        }

        public void setResp_desc(String resp_desc) {
            this.resp_desc = resp_desc;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public String getTime() {
            return time;
        }

        public String getResp_desc() {
            return resp_desc;
        }

        public String getJiage() {
            return jiage;
        }
    }
}
