// Stand-in for the pick listener of AMap's route search demo's place-list dialog (its
// RouteSearchPoiDialog.OnListItemClick; AMap's code is not to be had here), under the short name
// com.amap.a.a.a.d that the app calls: told which place was picked in the dialog b.
package com.amap.a.a.a;

import com.amap.api.services.core.PoiItem;

public interface d {
	void a(b dialog, PoiItem item);
}
