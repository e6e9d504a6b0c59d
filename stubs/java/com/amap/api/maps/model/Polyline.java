// Stand-in for the AMap SDK (no native map or AMap servers here): a line kept by its map.
package com.amap.api.maps.model;

import java.util.function.Consumer;

public final class Polyline {

    private final Consumer<Polyline> remover;

    /** remover takes the line off its map. */
    public Polyline(PolylineOptions options, Consumer<Polyline> remover) {
        this.remover = remover;
    }

    public void remove() {
        remover.accept(this);
    }
}
