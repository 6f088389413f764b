/*
 * Forwards a click and its view to a static ToolsActivity handler for the held activity: action 0
 * calls onPrimaryClick, and any other value calls onSecondaryClick.
 */
package com.app.heitao2026613.tools;

import android.view.View;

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
				ToolsActivity.onPrimaryClick(activity, view);
				break;
			default:
				ToolsActivity.onSecondaryClick(activity, view);
				break;
		}
	}
}
