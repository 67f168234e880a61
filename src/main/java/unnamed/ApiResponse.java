/*
 * A bare holder whose data is null when the envelope's data member is absent or null.
 */
package unnamed;

/**
 * A successful answer of the server: data is the envelope's data member (see BaseApiRequest).
 */
public class ApiResponse {

    public String data;
}
