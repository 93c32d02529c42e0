/*
 * Marker interface with no methods, used as the bound for every MVP view type.
 */
package com.lanvavik.v1.ui.mvp;

public interface MvpView {

}
