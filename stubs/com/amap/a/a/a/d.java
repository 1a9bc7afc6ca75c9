// Stand-in for the AMap search SDK's place-list pick listener, served under the short name
// com.amap.a.a.a.d (AMap's SDK is not to be had here): told which place was picked in the dialog b.
package com.amap.a.a.a;

import com.amap.api.services.core.PoiItem;

public interface d {
	void a(b dialog, PoiItem item);
}
