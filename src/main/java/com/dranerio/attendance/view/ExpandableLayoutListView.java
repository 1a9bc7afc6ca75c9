/*
 * A ListView with only the constructor used for XML inflation; all of its behaviour is ListView's
 * own.
 */
package com.dranerio.attendance.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of rows that each hold an ExpandableLayoutItem; each row opens and closes itself from
 * its header.
 */
public class ExpandableLayoutListView extends ListView {

	public ExpandableLayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
