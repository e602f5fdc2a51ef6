package com.tortelin.havemoney.bean;

/**
 * A province (no pcode) or a city (pcode: its province) of the address database.
 */
public class AddressBean {
    private String id;
    private String name;
    private String pcode;

    public AddressBean(String id, String name, String pcode) {
        this.id = id;
        this.name = name;
        this.pcode = pcode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
