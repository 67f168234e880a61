/*
 * Reads the default display's pixel size through WindowManager into two static fields.
 * getScreenWidth and getScreenHeight refresh those fields on every call. getShortSide and
 * getLongSide read them without refreshing, so both return -1 until a measurement has run once.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.valrevel.win.flash.base.App;

/***
 * 获取手机屏幕尺寸。
 *调用：ScreenUtils.getScreenWidth();  可以直接调用。
 *
 */
public class ScreenUtils
{
    private static int screenWidth = -1;
    private static int screenHeight = -1;

    public static void updateScreenMetrics(Context context)
    {
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static int getScreenWidth()
    {
        updateScreenMetrics(App.getAppContext());
        return screenWidth;
    }

    public static int getScreenHeight()
    {
        updateScreenMetrics(App.getAppContext());
        return screenHeight;
    }

    /**
     * Example: a 1080x2340 reading gives a short side of 1080 and a long side of 2340, whatever
     * the orientation.
     */
    public static int getShortSide(){
        return screenWidth>screenHeight? screenHeight:screenWidth;
    }

    public static int getLongSide(){
        return screenWidth>screenHeight? screenWidth:screenHeight;
    }

}
