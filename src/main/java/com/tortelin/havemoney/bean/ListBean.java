package com.tortelin.havemoney.bean;

/**
 * A paged answer: a Bean plus the number of all items, as text.
 */
public class ListBean extends Bean {
    private String total;

    public String getTotal() {
        return total;
    }
}
