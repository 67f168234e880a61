/*
 * Version data: a numeric code, name, url and describe text, plus two flags kept as strings.
 */
package unnamed;

public class VersionInfo {

    public int code;
    public String name;
    public String url;
    public String describe;
    /**
     * "1" when a newer version is out, "0" otherwise.
     */
    public String status;
    /**
     * "1" when the update is mandatory.
     */
    public String is_must_upgrade;
}
