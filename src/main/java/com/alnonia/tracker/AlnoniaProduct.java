/*
 * One product line of an order. quantity and unitPrice start at -1, and AlnoniaOrder.getQuantity
 * skips a quantity at that value.
 */
package com.alnonia.tracker;

import android.util.Pair;

import java.util.ArrayList;

/**
 * 订单中的一件商品
 */
public class AlnoniaProduct {
    public String name;
    public String sku;
    public String category;
    public String currency;
    public int quantity = -1;
    public double unitPrice = -1;
    public ArrayList<Pair<String, String>> customProperties;
}
