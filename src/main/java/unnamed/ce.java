package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide under short names, as GlideRequestManager: c(context).a(url) starts a load, then
 * d() centre-crop, d(id) placeholder, f() cross-fade, g() no animation,
 * a(DiskCacheStrategy) cache mode, and a(ImageView) shows it.
 */
public class ce {
    private final RequestManager manager;

    private ce(RequestManager manager) {
        this.manager = manager;
    }

    public static ce c(Context context) {
        return new ce(GlideRequestManager.with(context));
    }

    public Request a(String url) {
        return new Request(manager.load(url));
    }

    public static class Request {
        private final DrawableRequestBuilder<String> builder;

        Request(DrawableRequestBuilder<String> builder) {
            this.builder = builder;
        }

        public Request d() {
            builder.centerCrop();
            return this;
        }

        public Request d(int placeholderId) {
            builder.placeholder(placeholderId);
            return this;
        }

        public Request f() {
            builder.crossFade();
            return this;
        }

        public Request g() {
            builder.dontAnimate();
            return this;
        }

        public Request a(DiskCacheStrategy strategy) {
            builder.diskCacheStrategy(strategy);
            return this;
        }

        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
