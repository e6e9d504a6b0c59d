// Stand-in for the Baidu map SDK (no native map or Baidu servers here): what a new overlay is.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    Overlay newOverlay() {
        return new Overlay();
    }
}
