/*
 * Turns an order and its products into the query text of one or more tracking URLs. buildOrderUrls
 * joins the base URL, the order parameters from appendOrderKeyValueString and a single encoded
 * product string built by appendProductKeyValueString. When the result is too long it falls back
 * to one URL per product. joinPairs serialises custom properties for both the order and its
 * products.
 */
package com.alnonia.tracker;

import android.net.Uri;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

final class OrderQueryBuilder {
    /**
     * Each pair with a non-empty value becomes "&key=value", with only the value encoded; null or
     * empty values are dropped, so [("a","1"),("b","")] gives "&a=1".
     */
    public static String toQueryString(ArrayList<Pair<String, String>> kv) {
        StringBuilder queryStringBuilder = new StringBuilder();

        for (Pair entry : kv) {
            if (entry.second != null && ((String) entry.second).length() != 0) {
                queryStringBuilder.append("&").append(entry.first).append("=").append(Uri.encode((String) entry.second));
            }
        }

        return queryStringBuilder.toString();
    }

    public static ArrayList<String> buildOrderUrls(AlnoniaOrder order, String baseUrl, int queryLengthBuffer) {
        StringBuilder orderUrl = new StringBuilder();
        orderUrl.append(baseUrl);
        appendOrderKeyValueString(orderUrl, order);
        StringBuilder productBuilder = new StringBuilder();
        boolean isFirst = false;

        Iterator ret;
        for (ret = order.products.iterator(); ret.hasNext(); appendProductKeyValueString(productBuilder, (AlnoniaProduct) ret.next(), order)) {
            if (isFirst) {
                productBuilder.append("||");
            } else {
                isFirst = true;
            }
        }

        // The product string is encoded as a whole, so its "||", ",," and "::" separators reach
        // the URL percent-encoded.
        orderUrl.append(Uri.encode(productBuilder.toString()));
        // The char constant is compared by its numeric value minus queryLengthBuffer. If there are
        // no products and even the bare URL is too long, the loop below adds nothing and an empty
        // list is returned.
        if (orderUrl.toString().length() > '\u07bc' - queryLengthBuffer) {
            ArrayList ret1 = new ArrayList();
            ret = order.products.iterator();

            // Each product gets a standalone URL that repeats the base URL and every order
            // parameter.
            while (ret.hasNext()) {
                Object urlBuilder = (AlnoniaProduct) ret.next();
                StringBuilder productBuilder1 = new StringBuilder();
                productBuilder1.append(baseUrl);
                appendOrderKeyValueString(productBuilder1, order);
                StringBuilder sb = new StringBuilder();
                appendProductKeyValueString(sb, (AlnoniaProduct) urlBuilder, order);
                productBuilder1.append(Uri.encode(sb.toString()));
                ret1.add(productBuilder1.toString());
            }

            return ret1;
        } else {
            ArrayList ret2 = new ArrayList();
            ret2.add(orderUrl.toString());
            return ret2;
        }
    }

    private static void appendOrderKeyValueString(StringBuilder sb, AlnoniaOrder order) {
        sb.append("&gsorderid=");
        sb.append(Uri.encode(order.orderId));
        sb.append("&gstotal=");
        double total = 0.0D;
        String quantity;
        // A positive stored total wins; otherwise it is summed from the products, e.g. 2 × 3.5
        // plus 1 × 10.0 gives "17.0".
        if (order.total > 0.0D) {
            quantity = "" + order.total;
        } else {
            Iterator unitPrice = order.products.iterator();

            while (unitPrice.hasNext()) {
                AlnoniaProduct product = (AlnoniaProduct) unitPrice.next();
                total += product.unitPrice * (double) product.quantity;
            }

            quantity = String.valueOf(total);
        }

        sb.append(quantity);
        sb.append("&gsquan=");
        sb.append(order.getQuantity());
        sb.append("&gscur=");
        sb.append(order.currency);
        if (order.customProperties != null && order.customProperties.size() > 0) {
            sb.append("&ecp=");
            sb.append(joinPairs(order.customProperties, ";", ":", true));
        }

        // Ends with an empty gsproducts key, so the product string must be appended right after
        // this call.
        sb.append("&gsproducts=");
    }

    private static void appendProductKeyValueString(StringBuilder sb, AlnoniaProduct product, AlnoniaOrder order) {
        sb.append("orderid::");
        sb.append(order.orderId);
        if (product.name != null && product.name.length() != 0) {
            sb.append(",,name::");
            sb.append(product.name);
        }

        if (product.sku != null && product.sku.length() != 0) {
            sb.append(",,sku::");
            sb.append(product.sku);
        }

        // The price block is skipped only when quantity and unit price are both negative; price is
        // derived, e.g. 3 × 2.5 gives 7.5.
        if (product.quantity >= 0 || product.unitPrice >= 0.0D) {
            sb.append(",,quantity::");
            sb.append(product.quantity);
            sb.append(",,unitPrice::");
            sb.append(product.unitPrice);
            sb.append(",,price::");
            sb.append(product.unitPrice * (double) product.quantity);
            if (product.category != null && product.category.length() != 0) {
                sb.append(",,category::");
                sb.append(product.category);
            }

            sb.append(",,currency::");
            sb.append(product.currency);
            if (product.customProperties != null && product.customProperties.size() > 0) {
                sb.append(",,procp::");
                sb.append(joinPairs(product.customProperties, ",", ":", false));
            }

        }
    }

    private static String joinPairs(ArrayList<Pair<String, String>> pairs, String pairSeparator, String keyValueSeparator, boolean urlEncoded) {
        StringBuilder sb = new StringBuilder();
        // The flag turns true after the first pair, so separators go only between pairs; an empty
        // list gives the empty string.
        boolean isFirst = false;

        for (Pair p : pairs) {
            if (isFirst) {
                sb.append(pairSeparator);
            } else {
                isFirst = true;
            }

            // Encoding keys and values separately keeps the separators literal; product properties
            // pass false because their whole string is encoded later.
            if (urlEncoded) {
                sb.append(Uri.encode((String) p.first)).append(keyValueSeparator).append(Uri.encode((String) p.second));
            } else {
                sb.append((String) p.first).append(keyValueSeparator).append((String) p.second);
            }
        }

        return sb.toString();
    }
}
