/*
 * baseUrl is computed once, when the class initialises. A server URL changed after that is not
 * reflected in it.
 */
package unnamed;

/**
 * ServerConfig's values under the names the payment code uses (the same static fields), plus the
 * base URL of the payment tasks.
 */
public class ApiConfig extends ServerConfig {

    public static String baseUrl = getApiServerUrl() + "/";
}
