/*
 * Holds one pay point as a mutable bean. AssetReader.jsonToMap fills every field except
 * pay_order_id, which stays null until setPay_order_id is called.
 */
package com.beldevia.natives;

/**
 * One pay point of metoodata.dat; price is in hundredths of a yuan.
 */
public class MTPayData {
    private String good_id;
    private String good_name;
    /**
     * In hundredths of a yuan, so a price of 1200 is 12 yuan.
     */
    private int price;
    /**
     * Read with getDouble, so a whole number in the JSON such as 120 prints as 120.0 in toString.
     */
    private double virtual_currency;
    private String pay_type;
    private String pay_order_id;

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public double getVirtual_currency() {
        return virtual_currency;
    }

    public void setVirtual_currency(double virtual_currency) {
        this.virtual_currency = virtual_currency;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_order_id() {
        return pay_order_id;
    }

    public void setPay_order_id(String pay_order_id) {
        this.pay_order_id = pay_order_id;
    }

    /**
     * Prints every field, with a null field shown as null; PayTest compares against this exact
     * form.
     */
    @Override
    public String toString() {
        return "MTPayData{good_id=" + good_id + ", good_name=" + good_name + ", price=" + price
                + ", virtual_currency=" + virtual_currency + ", pay_type=" + pay_type
                + ", pay_order_id=" + pay_order_id + "}";
    }
}
