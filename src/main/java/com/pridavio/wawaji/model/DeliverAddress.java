/*
 * Plain value holder for the shipping address sent as JSON; all four fields are text. address is
 * one string that, in the sample, joins area and street with no separators, unlike the comma-split
 * area of AddressEntity.
 */
package com.pridavio.wawaji.model;

/**
 * Shipping address sent as JSON to get_sendBaby.
 *
 * {"name":"张三","phone":"13800000000","address":"广东省深圳市南山区某路1号","postage":"0"}
 */
public class DeliverAddress {
    private String name;
    private String phone;
    private String address;
    private String postage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostage() {
        return postage;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }
}
