/*
 * Declares the payment events that dialogs send to their listener. PaymentHandler,
 * WalletRefreshCallback and EmptyPayCallback implement it.
 */
package unnamed;

import com.android.network.NetworkResponse;

public abstract interface PayCallback3
{
  public abstract void onSuccess();

  public abstract void onOk();

  public abstract void onError();

  public abstract void onCancel();

  public abstract void launchPay();

  public abstract void onWalletPay();

  public abstract boolean onCallback(NetworkResponse response);

  /**
   * The meaning of the two strings depends on the caller: PinInputDialog passes the pin then the
   * serial number, and WalletLoginDialog passes the email then the password.
   */
  public abstract void onInputFinish(String first, String second);

  public abstract void onPay();
}
