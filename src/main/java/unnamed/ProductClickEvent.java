/*
 * Carries the tapped product's id in one public field, set once by the constructor.
 */
package unnamed;

/**
 * Posted when a bought-coins record's product is tapped.
 */
public class ProductClickEvent {

    public String productId;

    public ProductClickEvent(String productId) {
        this.productId = productId;
    }
}
