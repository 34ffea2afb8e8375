package com.ls.locker.ui.situations;

import com.ls.ui.dialog.SituationCallback;

/**
 * Holds the scheduledAt read at long-press time, so the action targets that situation even if the
 * list changes.
 */
final class SituationsListMenuListener implements SituationCallback {

	final SituationsListLongClickListener parent;

	private final long scheduledAt;

	SituationsListMenuListener(SituationsListLongClickListener parent, long scheduledAt) {
		this.parent = parent;

		this.scheduledAt = scheduledAt;
	}

	@Override
	public final void onSituationSelected(long result) {
		// Results that match no case do nothing.
		switch ((int) result) {
			case 0:
				parent.list.openSituationView(scheduledAt);
				break;
			case 1:
				parent.list.openManualEditor(scheduledAt);
				break;
			case 2:
				parent.list.deleteSituation(scheduledAt);
				break;
		}
	}
}
