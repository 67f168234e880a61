/*
 * Posts id to the share-delete path and hands the raw data string of the answer to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Deletes one of the user's share records; the answer is the message to show.
 */
public class DeleteShowRequest extends BaseApiRequest<String> {

    private String id;

    public DeleteShowRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/show/u/delete";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        return params;
    }

    /**
     * getParams reads this id, so it must be set before the request is sent, or id goes out as
     * null.
     */
    public void appendParams(String id) {
        this.id = id;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        listener.onDataSuccess(response.data);
    }
}
