/*
 * A named, coded city with its list of districts.
 */
package unnamed;

import java.util.List;

public class CityModel {
    public String name;
    public List<District> districts;
    public String code;

    /**
     * districts must be non-null because its toString is called directly.
     */
    @Override
    public String toString() {
        return "CityModel [name=" + name + ", districtList=" + districts.toString()+ "]";
    }

}
