/*
 * Holds a single IS_RETURN_ALL flag carried as a string.
 */
package unnamed;

public class ReturnAllFlag {

    public String IS_RETURN_ALL;

}
