package eu.inmite.android.lib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Replacement for android-styled-dialogs (not served by any registry): a support DialogFragment
 * shown as an AlertDialog; its buttons call the activity's ISimpleDialogListener with the request
 * code.
 */
public class SimpleDialogFragment extends DialogFragment {

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Bundle args = getArguments();
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener is always the hosting activity, cast without a check; the library
				// also tries a target fragment first and passes over hosts that do not implement
				// the listener.
				ISimpleDialogListener target = (ISimpleDialogListener) getActivity();
				int code = args.getInt("requestCode");
				if (which == DialogInterface.BUTTON_POSITIVE) {
					target.onPositiveButtonClicked(code);
				} else if (which == DialogInterface.BUTTON_NEGATIVE) {
					target.onNegativeButtonClicked(code);
				}
			}
		};
		return new AlertDialog.Builder(getActivity()).setTitle(args.getString("title"))
				.setMessage(args.getString("message"))
				.setPositiveButton(args.getString("positive"), listener)
				.setNegativeButton(args.getString("negative"), listener).create();
	}

	public static class Builder {
		private final FragmentManager fragmentManager;
		private final Bundle args = new Bundle();
		private String tag;

		Builder(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public Builder setTitle(String title) {
			args.putString("title", title);
			return this;
		}

		public Builder setMessage(String message) {
			args.putString("message", message);
			return this;
		}

		public Builder setPositiveButtonText(String text) {
			args.putString("positive", text);
			return this;
		}

		public Builder setNegativeButtonText(String text) {
			args.putString("negative", text);
			return this;
		}

		public Builder setRequestCode(int requestCode) {
			args.putInt("requestCode", requestCode);
			return this;
		}

		public Builder setTag(String tag) {
			this.tag = tag;
			return this;
		}

		public DialogFragment show() {
			SimpleDialogFragment fragment = new SimpleDialogFragment();
			fragment.setArguments(args);
			fragment.show(fragmentManager, tag);
			return fragment;
		}
	}
}
