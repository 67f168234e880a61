// Stand-in for the ipaynow payment plugin's PayMethodUI (the pay-method picker layout); the code only passes it along.
package com.ipaynow.plugin.view.template.layout;

public interface PayMethodUI {
}
