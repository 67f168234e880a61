// Stand-in for the Baidu wallet SDK's PayCallBack (the wallet's answer to a payment).
package com.baidu.android.pay;

public interface PayCallBack {
    /** Whether the caller still wants the answer. */
    boolean a();

    /** The wallet's answer: a result code and its text. */
    void a(int resultCode, String resultText);
}
