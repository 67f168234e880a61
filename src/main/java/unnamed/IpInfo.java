/*
 * Plain holder of public ip, province and city strings.
 */
package unnamed;

/**
 * Where the device's IP address is.
 */
public class IpInfo {

    public String ip;
    public String province;
    public String city;
}
