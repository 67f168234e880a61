/*
 * Sends the given request text to the pay server URL and returns the reply text.
 */
package unnamed;

/**
 * Queries the result of an SK001 pay request.
 */
public final class QuerySk001ResultTask extends BaseRequestTask {
    public QuerySk001ResultTask(TaskContext context) {
        super(context);
    }

    @Override
    protected final String postRequest(String... params) {
        // Only params[0] is used, and an empty params array throws ArrayIndexOutOfBoundsException.
        return this.sendRequest(PayUrls.getServerUrl(), params[0]);
    }
}
