// Stand-in for the (unavailable) map SDK: told when a world layer download finishes.
package com.zentatec.ngx.map.worldlayer;

import com.zentatec.ngx.map.SKBoundingBox;

public interface SKWorldLayerDownloadListener {

    void onWorldLayerDownloaded(String uniqueName, SKBoundingBox boundingBox, int minZoom, int maxZoom);
}
