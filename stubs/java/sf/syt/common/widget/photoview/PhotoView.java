// Stand-in for the PhotoView library's zoomable image view: a plain ImageView that fits the image in the view.
package sf.syt.common.widget.photoview;

import android.content.Context;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
