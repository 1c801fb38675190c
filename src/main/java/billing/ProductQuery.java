package billing;

/** The engine's product-details request (JSON): the in-app product ids (under "productType") and the subscription ids. */
public class ProductQuery {
    /**
     * The field names are the JSON keys; renaming one stops it being filled.
     */
    public String[] productType;
    public String[] productIds;
}
