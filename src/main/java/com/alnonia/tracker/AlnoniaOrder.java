/*
 * Holds one e-commerce order: its ID, total, currency, product lines and custom key/value pairs.
 * getQuantity adds up the product quantities.
 */
package com.alnonia.tracker;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单信息(电商统计)
 */
public class AlnoniaOrder {
    public String orderId;
    public double total;
    public String currency;
    public List<AlnoniaProduct> products = new ArrayList<AlnoniaProduct>();
    public ArrayList<Pair<String, String>> customProperties;

    /** 订单内商品总数 */
    public int getQuantity() {
        int quantity = 0;
        for (AlnoniaProduct product : products) {
            // Quantities still at the -1 default, or at zero, add nothing, so quantities 2, -1 and
            // 3 give 5.
            if (product.quantity > 0) {
                quantity += product.quantity;
            }
        }
        return quantity;
    }
}
