/*
 * Sends a contact and a message as a POST to /userexp/advice on the server URL. It passes the
 * reply's data text straight to the listener.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Sends a complaint or suggestion with the contact (e-mail) to answer it at.
 */
public class AdviceRequest extends BaseApiRequest<String> {

    private String contact;
    private String content;

    public AdviceRequest(Context context) {
        super(context, 1);
    }

    @Override
    protected String getBaseUrl() {
        return ServerConfig.getServerUrl();
    }

    @Override
    protected String getPath() {
        return "/userexp/advice";
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("contact", contact);
        params.put("content", content);
        return params;
    }

    /**
     * Call this before execute(). A null contact or content is left out of the form body by
     * BaseApiRequest.
     */
    public void setContactInfo(String contact, String content) {
        this.contact = contact;
        this.content = content;
    }

    @Override
    protected void parseResponse(ApiResponse response) throws JSONException {
        // data is the raw text of the envelope's data member, and it is null when the server sends
        // no data.
        listener.onDataSuccess(response.data);
    }
}
