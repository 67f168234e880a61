/*
 * A gift entry with a bids count, a type code and a product.
 */
package unnamed;

import android.text.TextUtils;

public class GiftInfo {
    public String gift_bids_count;
    public int type;
    public ProductInfo product;

    /**
     * Returns true only for type 0 with a non-empty product id. product is read only in that case,
     * so it must be non-null when type is 0.
     */
    public boolean isProduct() {
        return this.type == 0 && !TextUtils.isEmpty(product.id);
    }
}
