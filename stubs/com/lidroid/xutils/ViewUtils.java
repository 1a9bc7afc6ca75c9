// Stand-in for xUtils 2's ViewUtils (view injection), written from the app's calls. Sets each
// @ViewInject field from findViewById and hooks @OnClick / @OnItemClick methods to their views.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtils {

	/** Injects against the activity's own views, after setContentView. */
	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/**
	 * Views are looked up under root. Fields and methods of target's class and its superclasses
	 * (up to the framework's own classes) are handled.
	 */
	public static void inject(Object target, View root) {
		for (Class<?> type = target.getClass(); type != null && !isFramework(type); type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null)
					continue;
				field.setAccessible(true);
				try {
					// An id with no matching view writes null into the field here, and a failed
					// set throws. xUtils 2 leaves the field untouched when the view is not found,
					// and logs an injection failure instead of throwing.
					field.set(target, root.findViewById(inject.value()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
			for (Method method : type.getDeclaredMethods()) {
				OnClick click = method.getAnnotation(OnClick.class);
				if (click != null) {
					method.setAccessible(true);
					for (int id : click.value()) {
						View view = root.findViewById(id);
						if (view != null)
							view.setOnClickListener(new ClickListener(target, method));
					}
				}
				OnItemClick itemClick = method.getAnnotation(OnItemClick.class);
				if (itemClick != null) {
					method.setAccessible(true);
					for (int id : itemClick.value()) {
						View view = root.findViewById(id);
						if (view != null)
							((AdapterView<?>) view).setOnItemClickListener(new ItemClickListener(target, method));
					}
				}
			}
		}
	}

	private static boolean isFramework(Class<?> type) {
		String name = type.getName();
		return name.startsWith("android.") || name.startsWith("java.");
	}

	static void invoke(Object target, Method method, Object... args) {
		try {
			method.invoke(target, args);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
				throw (RuntimeException) cause;
			if (cause instanceof Error)
				throw (Error) cause;
			throw new IllegalStateException(cause);
		}
	}

	private static class ClickListener implements View.OnClickListener {
		private final Object target;
		private final Method method;

		ClickListener(Object target, Method method) {
			this.target = target;
			this.method = method;
		}

		@Override
		public void onClick(View v) {
			invoke(target, method, v);
		}
	}

	private static class ItemClickListener implements AdapterView.OnItemClickListener {
		private final Object target;
		private final Method method;

		ItemClickListener(Object target, Method method) {
			this.target = target;
			this.method = method;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			invoke(target, method, parent, view, position, id);
		}
	}
}
