/*
 * Picks a start-page image key from the given resolution list by bucketing the screen's long and
 * short sides, then turns that key into a URL through ImageUrls.
 */
package unnamed;

import java.util.List;

public class StartPageSelector {

    /**
     * ">= X && != X" means strictly greater than X. A long side up to 800 maps to 480x800 and one
     * above 1280 maps to 1080x1920. Otherwise a short side above 720 maps to 800x1280, else
     * 720x1280. Example: 720x1280 fails both strict tests and gets 720x1280. ScreenUtils sides
     * stay -1 if never measured, which falls into the 480x800 bucket.
     */
    public static String selectStartPage(List<ResolutionItem> items) {
        int long_side = ScreenUtils.getLongSide();
        int short_side = ScreenUtils.getShortSide();
        String picKey = null;
        if (long_side >= 800 && long_side != 800) {// 长边大于800
            if (long_side >= 1280 && long_side != 1280) {//长边大于1280
                for (ResolutionItem item : items) {
                    // Every loop keeps the last matching item, so duplicates resolve to the later
                    // entry and no match leaves picKey null.
                    picKey = item.resolution.equals("1080x1920") ? item.key : picKey;
                }
            } else {//长边不大于1280
                if (short_side >= 720 && short_side != 720) {//短边大于720
                    for (ResolutionItem item : items) {
                        picKey = item.resolution.equals("800x1280") ? item.key : picKey;
                    }
                } else {
                    for (ResolutionItem item : items) {
                        picKey = item.resolution.equals("720x1280") ? item.key : picKey;
                    }
                }
            }
        } else {//长边不大于800

            for (ResolutionItem item : items) {
                picKey = item.resolution.equals("480x800") ? item.key : picKey;
            }
        }
        Logger.getInstance().debug("StartPageUtils", ImageUrls.getUrl(picKey));
        return ImageUrls.getUrl(picKey);
    }

}
