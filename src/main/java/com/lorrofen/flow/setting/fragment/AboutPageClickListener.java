/*
 * Click listener that opens the legal page from the activity hosting the given about fragment; the
 * static create method is the only way to build one.
 */
package com.lorrofen.flow.setting.fragment;

import android.view.View;
import com.lorrofen.flow.setting.activity.LegalPageActivity;

final class AboutPageClickListener implements View.OnClickListener {

	private final AboutPageFragment fragment;

	private AboutPageClickListener(AboutPageFragment fragment) {
		this.fragment = fragment;
	}

	public static View.OnClickListener create(AboutPageFragment fragment) {
		return new AboutPageClickListener(fragment);
	}

	@Override
	public void onClick(View v) {
		LegalPageActivity.start(fragment.getActivity());
	}
}
