/*
 * Keeps one process-wide stack of open activities, so any part of the app can finish one of them,
 * or all of them, from one place. getInstance creates the single instance on its first call. push
 * adds an activity, finishActivity takes one out wherever it sits, and finishAll pops and finishes
 * whatever remains.
 */
package com.dranerio.attendance.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * The app's open activities, pushed by BaseActivity.onCreate. Finishing goes through here so the
 * stack stays in step.
 */
public class ActivityStack {
	private static ActivityStack instance;
	private final Stack<Activity> activities = new Stack<Activity>();

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void push(Activity activity) {
		activities.push(activity);
	}

	/**
	 * Removes the activity from the stack and finishes it.
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			// Removing an activity that is not on the stack changes nothing, and that activity is
			// still finished.
			activities.remove(activity);
			activity.finish();
		}
	}

	/**
	 * Finishes every activity on the stack, top first, and empties it: the app closes.
	 */
	public void finishAll() {
		while (!activities.isEmpty()) {
			activities.pop().finish();
		}
	}
}
