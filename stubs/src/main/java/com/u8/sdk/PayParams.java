// Replacement for the U8 framework's PayParams (the members this channel calls); Gson fills the
// fields from the JSON keys that Unity sends.
package com.u8.sdk;

public class PayParams {
    private String productId;
    private String productName;
    private int price;
    private String extension;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public int getPrice() {
        return price;
    }

    public String getExtension() {
        return extension;
    }
}
