// Stand-in for the ipaynow payment plugin's PayMethodUIController (controller of the pay-method picker).
package com.ipaynow.plugin.view.template.layout;

public abstract class PayMethodUIController {
    protected final PayMethodUI ui;

    public PayMethodUIController(PayMethodUI ui) {
        this.ui = ui;
    }
}
