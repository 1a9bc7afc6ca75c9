// Stand-in for AMap's search SDK class com.amap.api.services.poisearch.PoiItemDetail (AMap's
// servers are not to be had here): only the type of OnPoiSearchListener's detail callback, which
// the stand-in never calls.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
