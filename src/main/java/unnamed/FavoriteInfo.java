/*
 * Reports one product's favorite flag as an int alongside its id.
 */
package unnamed;

public class FavoriteInfo {
    public String product_id;// 拍品id
    public int is_favorite;//是否收藏
}
