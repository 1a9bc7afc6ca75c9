// Stand-in for xUtils 2's event annotation OnItemClick, written from the app's calls: a method
// taking (AdapterView, View, int, long), called when an item of the AdapterView with this id is
// clicked.
package com.lidroid.xutils.view.annotation.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnItemClick {
	int[] value();
}
