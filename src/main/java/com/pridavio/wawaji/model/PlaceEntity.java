package com.pridavio.wawaji.model;

/**
 * One row of the order screen: name, "xN", price and type ("1" points, "2" coins).
 */
public class PlaceEntity {
    private String name;
    private String number;
    private String price;
    private String type;

    public PlaceEntity(String name, String number, String price, String type) {
        this.name = name;
        this.number = number;
        this.price = price;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }
}
