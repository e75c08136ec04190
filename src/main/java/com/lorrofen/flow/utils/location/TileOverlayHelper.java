package com.lorrofen.flow.utils.location;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.TileOverlayOptions;
import com.amap.api.maps2d.model.UrlTileProvider;

import java.net.URL;
import java.util.Locale;

/**
 * Project: Flow
 * Description:Google Tile地图支持
 */
public class TileOverlayHelper {

    /**
     * 添加谷歌地图覆盖层
     *
     * @param aMap           amap object
     * @param latLng         map position
     * @param tileSize       tile size
     * @param tileOverZoom   tile zoom value
     */
    public static void addTileOverlay(AMap aMap, LatLng latLng, int tileSize, int tileOverZoom) {
        aMap.addTileOverlay(new TileOverlayOptions().tileProvider(new UrlTileProvider(tileSize, tileOverZoom) {
            @Override
            public URL getTileUrl(int x, int y, int z) {
                URL url = null;
                try {
                    // Locale only affects digit formatting of the tile indices.
                    String s = String.format(Locale.US, "http://mt1.google.cn/maps/vt/x=%d&y=%d&z=%d", x, y, z);
                    url = new URL(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Null when the URL cannot be built; the exception is only printed.
                return url;
            }
        }));
    }
}
