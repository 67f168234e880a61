/*
 * Supplies the back and payment listeners for the pay-method UI, each holding this factory so it
 * can reach the activity.
 */
package unnamed;

import android.view.View;

import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.ipaynow.plugin.view.template.layout.OnPayMethodClickListener;
import com.ipaynow.plugin.view.template.layout.PayMethodUI;
import com.ipaynow.plugin.view.template.layout.PayMethodUIController;

public final class PayMethodViewFactory extends PayMethodUIController {
	final PayMethodActivity activity;


	public PayMethodViewFactory(PayMethodActivity activity, PayMethodUI ui){
		super(ui);
		this.activity = activity;
	}



	public final View.OnClickListener createBackListener() {
		return new BackClickListener(this);
	}

	/**
	 * Each call returns a new listener with its own click timer, so debouncing only spans taps on
	 * the same listener.
	 */
	public final OnPayMethodClickListener createPayClickListener() {
		return new PayClickListener(this);
	}
}
