// Stand-in for the ipaynow payment plugin's BasePresenter; the code only holds a reference to it.
package com.ipaynow.plugin.presenter;

public class BasePresenter {
}
