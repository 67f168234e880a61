/*
 * Holds one field, present_voucher_bids, kept as text rather than as a number.
 */
package unnamed;

public class ShareResponse {

    public String present_voucher_bids;
}
