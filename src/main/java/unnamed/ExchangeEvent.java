/*
 * Event with one public, reassignable ExchangeItem reference, set by its constructor.
 */
package unnamed;

/**
 * Asks the points screen to exchange the given item.
 */
public class ExchangeEvent {

    public ExchangeItem item;

    public ExchangeEvent(ExchangeItem item) {
        this.item = item;
    }
}
