// Stand-in for AMap's search SDK class com.amap.api.services.route.WalkRouteResult (AMap's servers are not
// to be had here): only the type of OnRouteSearchListener's walking callback, which the stand-in
// never calls.
package com.amap.api.services.route;

public class WalkRouteResult {
}
