// Stand-in for the (unavailable) map SDK: callback for SKMaps.initializeSKMaps.
package com.zentatec.ngx;

public interface SKMapsInitializationListener {

    void onLibraryInitialized(boolean successful);
}
