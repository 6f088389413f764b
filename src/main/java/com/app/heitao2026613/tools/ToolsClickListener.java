package com.app.heitao2026613.tools;

import android.view.View;

import com.google.android.material.chip.Chip;

public final class ToolsClickListener implements View.OnClickListener {
	
	public final ToolsActivity activity;
	public final int action;
	
	public ToolsClickListener(ToolsActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void onClick (View view) {
		switch (action) {
			case 0:
				activity.onBackClick(view);
				break;
			default:
				activity.onChipClick((Chip) view, view);
				break;
		}
	}
}
