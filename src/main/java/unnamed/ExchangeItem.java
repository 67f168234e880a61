/*
 * Plain holder of four public string fields describing one exchange entry.
 */
package unnamed;

public class ExchangeItem {

    public String id;
    public String exchange_consume;
    public String exchange_gain;
    public String exchange_product_type;
}
