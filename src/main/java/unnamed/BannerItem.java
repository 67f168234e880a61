/*
 * Plain holder for one banner's title, image and identifier strings.
 */
package unnamed;

public class BannerItem {
    // 标题
    public String title;
    // 图片
    public String img;
    // 标识
    public String id;
}
