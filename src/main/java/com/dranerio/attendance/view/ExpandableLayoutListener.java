/*
 * Receives the item that changed and its new state, true when opened.
 */
package com.dranerio.attendance.view;

/**
 * Told when an ExpandableLayoutItem opens or closes its content.
 */
public interface ExpandableLayoutListener {
	void onExpandChanged(ExpandableLayoutItem parent, boolean expanded);
}
