// Stand-in for AMap's search SDK class com.amap.api.services.route.RouteBusWalkItem (AMap's servers are not
// to be had here): the walk part of a bus step, its walking instructions.
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class RouteBusWalkItem implements Serializable {
	private final List<WalkStep> steps;

	RouteBusWalkItem(List<WalkStep> steps) {
		this.steps = steps;
	}

	public List<WalkStep> getSteps() {
		return steps;
	}
}
