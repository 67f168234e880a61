/*
 * Click handler that hands a tap to the owning factory's activity, which runs its back-press
 * handling.
 */
package unnamed;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final PayMethodViewFactory owner;

	BackClickListener(PayMethodViewFactory owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		owner.activity.onBackPressed();
	}
}
