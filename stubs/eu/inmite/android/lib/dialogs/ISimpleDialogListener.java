package eu.inmite.android.lib.dialogs;

/**
 * Replacement for android-styled-dialogs (not served by any registry): what the hosting activity
 * hears when a SimpleDialogFragment button is pressed.
 */
public interface ISimpleDialogListener {
	void onPositiveButtonClicked(int requestCode);

	void onNegativeButtonClicked(int requestCode);

	void onNeutralButtonClicked(int requestCode);
}
