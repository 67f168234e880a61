/*
 * Plain data holder of a province's name, code and list of cities.
 */
package unnamed;

import java.util.List;

public class Province {

    public String name;
    public String code;
    public List<CityModel> cities;
}
