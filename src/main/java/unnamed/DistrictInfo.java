/*
 * Associates a city code with that city's list of districts.
 */
package unnamed;

import java.util.List;

public class DistrictInfo {

    public String city_code;
    public List<District> districts;
}
