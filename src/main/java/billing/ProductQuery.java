package billing;

/** The engine's product-details request (JSON): the product types and the product ids. */
public class ProductQuery {
    public String[] productType;
    public String[] productIds;
}
