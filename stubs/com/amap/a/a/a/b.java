// Stand-in for the place-list dialog of AMap's route search demo (RouteSearchPoiDialog there;
// AMap's code is not to be had here), under the short name com.amap.a.a.a.b that the app calls:
// lists the places by title (the dialog's title is set with setTitle), hands the picked place to
// the listener d (the demo's OnListItemClick) and closes.
package com.amap.a.a.a;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class b extends Dialog {
	private d listener;

	public b(Context context, final List<PoiItem> pois) {
		super(context);
		List<String> titles = new ArrayList<String>();
		for (PoiItem poi : pois) {
			titles.add(poi.getTitle());
		}
		ListView listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, titles));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				listener.a(b.this, pois.get(position));
			}
		});
		setContentView(listView);
	}

	public void a(d listener) {
		this.listener = listener;
	}
}
