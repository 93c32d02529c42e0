// Stand-in for the (unavailable) map SDK: callbacks for map version events.
package com.zentatec.ngx.versioning;

public interface SKMapVersioningListener {

    void onNewVersionDetected(int version);

    void onMapVersionSet(int version);

    void onVersionFileDownloadTimeout();

    void onNoNewVersionDetected();
}
