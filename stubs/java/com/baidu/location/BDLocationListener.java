// Stand-in for the Baidu location SDK (no Baidu servers here): hears the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
