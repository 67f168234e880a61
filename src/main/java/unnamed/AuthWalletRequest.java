/*
 * Builds the form parameters of a wallet payment on top of BaseRequest2's own. It adds the payment
 * id, the region id and the payable points of the wallet captured from the session. The same
 * additions go into both baseParams() and params().
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * MOLPoints wallet payment (POST payments/molpoints/wallet): pays the logged-in payment from the
 * wallet picked in the session.
 */
public final class AuthWalletRequest extends BaseRequest2 {
    private final PaymentSession session;
    private final PayableBalance wallet;

    public AuthWalletRequest(PaymentSession session) {
        super(session);
        this.session = session;
        // The wallet is read once, here. Picking another wallet in the session later does not
        // change this request.
        this.wallet = session.getSelectedWallet();
    }

    /** A wallet is picked and its points cover the payment. */
    public final boolean isWalletReady() {
        return wallet != null && wallet.canPayWithPoints();
    }

    /**
     * An empty or null paymentId or regionId is left out, but payablePoints is always sent.
     */
    private void putParams(HashMap params) {
        if (!TextUtils.isEmpty(session.getPaymentId())) {
            params.put("paymentId", session.getPaymentId());
        }
        if (!TextUtils.isEmpty(wallet.getRegionId())) {
            params.put("regionId", wallet.getRegionId());
        }
        // Concatenating with "" sends the points as text; for example, 500 becomes "500".
        params.put("payablePoints", "" + wallet.getPayablePoints());
    }

    public final HashMap baseParams() {
        HashMap params = super.baseParams();
        putParams(params);
        return params;
    }

    public final HashMap params() {
        HashMap params = super.params();
        putParams(params);
        return params;
    }
}
