package model;

/**
 * A purchase with the login id it was made under.
 */
public class PurchaseInfo {
    public String playerId;
    public String sku;
}
