/*
 * Opens a route page in WebActivity, from the last saved location to the clicked label. The start
 * comes from saved settings. The end is the label's latitude and longitude, with its title in
 * brackets.
 */
package com.tellatia.adapter;

import android.content.Intent;
import android.view.View;

import com.tellatia.activity.WebActivity;
import com.tellatia.app.BaseApplication;
import com.tellatia.app.PreferenceKey;
import com.tellatia.domain.Label;

/*
在{@link LabelAdapter}中使用，封装"跳转标签地图"内容
 */
class MapClickListener implements View.OnClickListener {
    final LabelAdapter adapter;
    final Label label;

    MapClickListener(final LabelAdapter adapter, final Label label) {
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        BaseApplication baseApplication = (BaseApplication) BaseApplication.getAppContext();
        // With no saved location, the start falls back to latitude 31, longitude 118.
        String lastLat = baseApplication.getStringSetting(PreferenceKey.LOCATION_LAST_LAT, "31");
        String lastLon = baseApplication.getStringSetting(PreferenceKey.LOCATION_LAST_LON, "118");
        String longitude = String.valueOf(label.getLongitude());
        // Label latitude 32.0, longitude 119.0 and title "A" give "to=32.0,119.0(A)". The characters
        // of the title that break the query are escaped; other text is put in as it is.
        String title = String.valueOf(label.getTitle()).replace("%", "%25").replace(" ", "%20")
                .replace("&", "%26").replace("#", "%23").replace("(", "%28").replace(")", "%29");
        // from and to each read latitude,longitude, in the same order for both points.
        String text = String.format("http://m.amap.com/?from=%1$s,%2$s&to=%3$s,%4$s(%5$s)&type=1",
                lastLat, lastLon, String.valueOf(label.getLatitude()), longitude, title);
        Intent intent = new Intent(adapter.context, WebActivity.class);
        // The page address and the unescaped title go to WebActivity under the keys 'webURL' and
        // 'actionBarTitle'.
        intent.putExtra("webURL", text);
        intent.putExtra("actionBarTitle", label.getTitle());
        adapter.context.startActivity(intent);
    }
}
