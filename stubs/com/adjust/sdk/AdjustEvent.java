package com.adjust.sdk;

/**
 * Stand-in for an Adjust event (the SDK is not served): its token, revenue and order id as the app set them.
 */
public class AdjustEvent {
    public final String eventToken;
    public double revenue = -1;
    public String currency;
    public String orderId;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
