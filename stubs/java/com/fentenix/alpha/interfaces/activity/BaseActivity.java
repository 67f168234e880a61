// Stand-in for the Payhub pay framework's BaseActivity, the base of its pay screens.
package com.fentenix.alpha.interfaces.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
