// Stand-in for AMap's search SDK class com.amap.api.services.route.BusPath (AMap's servers are not
// to be had here): one bus route, its steps.
package com.amap.api.services.route;

import java.io.Serializable;
import java.util.List;

public class BusPath implements Serializable {
	private final List<BusStep> steps;

	BusPath(List<BusStep> steps) {
		this.steps = steps;
	}

	public List<BusStep> getSteps() {
		return steps;
	}
}
