// Stand-in for the Facebook SDK's CallbackManager: activities hand it their results; the stand-in dialogs answer directly, so it has nothing to route.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /** Returns true when the result belonged to a Facebook screen. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false; the real manager claims results of Facebook requests.
                    return false;
                }
            };
        }
    }
}
