// Stand-in for the Stripe Android SDK's Stripe client (card token creation), under the name the code uses: no card service is reachable, so it fails unless a test approved the next card.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class avz {
    private static String approvedTokenId;

    private final Context context;

    public avz(Context context) {
        this.context = context;
    }

    /** Test hook: the next token request succeeds with a token of this id. */
    public static synchronized void approveNext(String tokenId) {
        approvedTokenId = tokenId;
    }

    private static synchronized String takeApproval() {
        String id = approvedTokenId;
        approvedTokenId = null;
        return id;
    }

    /** Creates a token for the card; the callback runs on the main thread. */
    public void a(final awi card, final String publishableKey, final awg callback) {
        final String tokenId = takeApproval();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(publishableKey)) {
                    callback.a(new IllegalArgumentException("Invalid Publishable Key"));
                } else if (card == null) {
                    callback.a(new IllegalArgumentException("Invalid Card Data"));
                } else if (tokenId == null) {
                    callback.a(new IllegalStateException("The card service is not available"));
                } else {
                    callback.a(new awy(tokenId));
                }
            }
        });
    }
}
