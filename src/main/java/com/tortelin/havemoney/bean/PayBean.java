package com.tortelin.havemoney.bean;

/**
 * Answer of the payment service's account opening; return_code 0 is success.
 */
public class PayBean {
    private int return_code;
    private String msg;

    public int getReturn_code() {
        return return_code;
    }

    public String getMsg() {
        return msg;
    }
}
