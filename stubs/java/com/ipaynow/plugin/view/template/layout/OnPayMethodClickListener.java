// Stand-in for the ipaynow payment plugin's OnPayMethodClickListener (a pay method was picked).
package com.ipaynow.plugin.view.template.layout;

import android.view.View;

public interface OnPayMethodClickListener {
    void onPayMethodClick(View view);
}
