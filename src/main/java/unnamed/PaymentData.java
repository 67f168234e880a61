/*
 * Groups payment modes, a card, delivery records and delivery config in one object.
 */
package unnamed;

import java.util.List;

public class PaymentData {

    public List<PaymentMode> modes;
    public CardInfo card;
    public List<DeliveryItem> records;
    public DeliveryConfig info;

}
