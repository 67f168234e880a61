/*
 * Plain data holder for one district, with public mutable name and code strings.
 */
package unnamed;

public class District {

    public String name;
    public String code;
}
