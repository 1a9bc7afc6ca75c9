// Stand-in for AMap's search SDK class com.amap.api.services.poisearch.PoiSearch (AMap's servers
// are not to be had here): searches the stand-in's place table (com.amap.api.services.core.PlaceTable)
// for places whose title contains the keyword, in the query's city, and hands the requested page to
// the listener on the main thread with rCode 0.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;

public class PoiSearch {
	private final Query query;
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * The place-table lookup runs on the calling thread, and a failure to read the table throws
	 * IllegalStateException there. AMap's PoiSearch searches off the calling thread and reports
	 * failures through the callback's rCode.
	 */
	public void searchPOIAsyn() {
		ArrayList<PoiItem> found;
		try {
			found = PlaceTable.search(query.keyword, query.city);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		int from = Math.min(query.pageNum * query.pageSize, found.size());
		int to = Math.min(from + query.pageSize, found.size());
		final PoiResult result = new PoiResult(query, new ArrayList<PoiItem>(found.subList(from, to)));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onPoiSearched(result, 0);
			}
		});
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	public static class Query {
		private final String keyword;
		private final String city;
		private int pageNum = 0;
		private int pageSize = 20;

		/** The type (a category) is not kept: the stand-in's places have none. */
		public Query(String keyword, String type, String city) {
			this.keyword = keyword;
			this.city = city;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
	}
}
