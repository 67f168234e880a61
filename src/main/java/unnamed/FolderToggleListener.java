/*
 * Toggles the collapsible section of a WalletPayDialog. Each click flips the folder content and
 * the point operator text together between shown and gone, and swaps the folder button's drawable
 * to match.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class FolderToggleListener implements View.OnClickListener {
	final WalletPayDialog dialog;
	final Context context;

	FolderToggleListener(WalletPayDialog dialog, Context context) {
		super();
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The current visibility is stored in the dialog's field before the branch. If the content
		// is INVISIBLE, neither branch runs and the click changes nothing.
		dialog.folderVisibility = dialog.folderContent.getVisibility();
		if (dialog.folderVisibility == View.GONE) {
			dialog.folderContent.setVisibility(View.VISIBLE);
			dialog.folderButton.setBackgroundResource(ResourceUtils
					.getDrawableId(context, "mol_unfolder"));
			dialog.pointOperatorText.setVisibility(View.VISIBLE);
		} else if (dialog.folderVisibility == View.VISIBLE) {
			dialog.folderContent.setVisibility(View.GONE);
			dialog.folderButton.setBackgroundResource(ResourceUtils
					.getDrawableId(context, "mol_folder"));
			dialog.pointOperatorText.setVisibility(View.GONE);
		}
	}
}
