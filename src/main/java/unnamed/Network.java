package unnamed;

import com.valrevel.win.flash.net.volley.NetworkResponse;
import com.valrevel.win.flash.net.volley.Request;
import com.valrevel.win.flash.net.volley.VolleyError;

/**
 * Implementations report failure by throwing VolleyError rather than returning a value.
 */
public interface Network {
    /**
     * Performs the specified request.
     * @param request Request to process
     * @return a {@link NetworkResponse} with data and caching metadata
     * @throws VolleyError on errors
     */
    public NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
