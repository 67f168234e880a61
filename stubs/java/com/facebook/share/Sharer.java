// Stand-in for the Facebook SDK's Sharer and its share Result.
package com.facebook.share;

public interface Sharer {
    /**
     * Lacks the SDK's getPostId().
     */
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }
    }
}
