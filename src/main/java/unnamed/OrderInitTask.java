/*
 * Posts the first parameter as the payload to the server URL through the inherited sendRequest and
 * returns the raw response.
 */
package unnamed;

public final class OrderInitTask extends BaseRequestTask {
    public OrderInitTask(TaskContext context) {
        super(context);
    }

    @Override
    protected final String postRequest(String... params) {
        String payload = params[0];
        return this.sendRequest(PayUrls.getServerUrl(), payload);
    }
}
