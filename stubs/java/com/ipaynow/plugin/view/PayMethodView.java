// Stand-in for the ipaynow payment plugin's PayMethodView (a view showing one pay method).
package com.ipaynow.plugin.view;

import android.content.Context;
import android.widget.TextView;

import com.ipaynow.plugin.view.template.model.paymethod.PaymentMethodViewModel;

public class PayMethodView extends TextView {
    private final PaymentMethodViewModel viewModel;

    public PayMethodView(Context context, PaymentMethodViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
        setText(viewModel.getPayType());
    }

    public PaymentMethodViewModel getViewModel() {
        return viewModel;
    }
}
