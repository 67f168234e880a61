/*
 * Holds a product's id, title and cover image strings.
 */
package unnamed;

public class ProductInfo {
    // 商品id
    public String id;
    // 商品名称
    public String title;
    // 商品图片
    public String img_cover;
}
