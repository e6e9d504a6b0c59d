/*
 * Geometry helpers on the location library's LatLng: straight-line distance through AMapUtils
 * after converting to the AMap LatLng type, average speed between two fixes, six-decimal rounding,
 * and a signed angle between two points seen from a center. The angle code offsets both points
 * from the center and scales the offsets by 1000. It then puts each into a zone numbered clockwise
 * from north and measures each against the north-south axis with calcAngle. calcDirAngle combines
 * the two angles by zone pair.
 */
package com.nortevex.driver.location;

import com.amap.api.maps.AMapUtils;
import com.fenlavel.location.base.LatLng;

import java.math.BigDecimal;

/**
 * 高德的各种坐标计算，比如返回一个坐标的距离啊，比如传入坐标的转换啊etc.
 *
 */
public class LocationUtil {
    /**
     * Returns -1 when either point is null, so a negative result means no distance rather than
     * metres.
     */
    public static double getDistance(LatLng latLng1, LatLng latLng2) {
        if (latLng1 == null || latLng2 == null) {
            return -1;
        }
        return AMapUtils.calculateLineDistance(convertLatLng(latLng1), convertLatLng(latLng2));
    }

    public static com.amap.api.maps.model.LatLng convertLatLng(LatLng location) {
        if (location == null) {
            return null;
        }
        return new com.amap.api.maps.model.LatLng(location.latitude, location.longitude, false);
    }

    /**
     * Rounds half-up to six decimals, so 39.12345678 becomes 39.123457.
     */
    public static double scaleLatLngPrecision(double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(6, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Divides the metre distance by source minus dest elapsed seconds, so source is taken as the
     * later fix. A zero or negative difference is replaced by 1, so two fixes 100 m apart with
     * equal times give 100 m/s.
     */
    public static float getSpeed(DriverLocation source, DriverLocation dest) {
        double distanceInMeter = getDistance(source.toLatLng(), dest.toLatLng());
        long secondDiff = source.elapseTimeInSecs - dest.elapseTimeInSecs;
        secondDiff = (secondDiff <= 0 ? 1 : secondDiff);
        return (float) (distanceInMeter / secondDiff);
    }


    /**
     *
     * @param center 角度的中心点
     * @param certainPoint 可以计算确定出取值范围的点
     * @param uncertainPoint 可以在确定取值范围的前提下，计算出角度的点
     * @return 小于180度的角度,可能是左转也可能是右转的当前角度
     */
    public static float calcAbsAngle(LatLng center, LatLng certainPoint, LatLng uncertainPoint) {
        // Only drops the sign, so the 360 returned when a point sits on the center passes through
        // unchanged.
        float calcDirAngle = calcDirAngle(center, certainPoint, uncertainPoint);
        float relativeAngle = Math.abs(calcDirAngle);
        return relativeAngle;
    }


    /**
     * { 以center为中心，点(certainPoint/uncertainPoint)相对于正北方向的角度为(aX/aY)(aX/aY€[0, 90])
     * { 则：
     * {  当certainPoint/uncertainPoint落在一三象限时， 角度为 :    计算的角度 =   aY - aX
     * {  当certainPoint/uncertainPoint落在二四象限时， 角度为 :    计算的角度 =   aX - aY
     * { 两种情况都需要最后计算的角度 *-1, 即为以center为中心，uncertainPoint相对于certainPoint方向的所需角度
     *
     * @param center 角度的中心点
     * @param certainPoint 可以计算确定出取值范围的点
     * @param uncertainPoint 可以在确定取值范围的前提下，计算出角度的点
     * @return 带方向符号的角度，任一点与中心点重合时返回360
     */
    public static float calcDirAngle(LatLng center, LatLng certainPoint, LatLng uncertainPoint) {

        // 以center为中心，转化得到certainPoint, uncertainPoint相对于北方向的角度区间
        // 再从certainPoint, uncertainPoint的象限和确定角度区间判定所需角度的取值区间

        // 把差值乘以1000，避免误差
        double cLatitude1 = (certainPoint.latitude - center.latitude) * 1000;
        // Latitude is the y offset and longitude the x offset, as plain degree differences; the
        // literal 1000 has the same value as MULTIPLIER.
        double cLongitude1 = (certainPoint.longitude - center.longitude) * 1000;

        // 确认certainPoint所在象限
        int cCertainPosZone = inferZoneIndex(cLatitude1, cLongitude1);

        // 高德地图center为中心，certainPoint相对于北相的角度
        float certainAngel = calcAngle(cLatitude1, cLongitude1);

        // 传入参数被传入中心点在正北相交部分
        float calcAngel = 0;

        // uncertainPoint相对于center的经度差(cLongitude2)和纬度差(cLatitude2)
        double cLongitude2 = (uncertainPoint.longitude - center.longitude) * 1000;
        double cLatitude2 = (uncertainPoint.latitude - center.latitude) * 1000;

        // 获得高德地图uncertainPointPos相对于正北的角度
        float uncertainAngel = calcAngle(cLatitude2, cLongitude2);

        // 确认uncertainPointPos所在象限
        int cUnCertainPosZone = inferZoneIndex(cLatitude2, cLongitude2);

        // 存在除正北相交，余下的都是可以计算角度的'其他'情况，确认交叉情况
        if (cCertainPosZone == 5 || cUnCertainPosZone == 5) {
            // Zone 5 means an offset of exactly zero, which has no direction, so 360 is returned
            // as a marker.
            calcAngel = 360;
        } else {
            // For two different zones the sum identifies the pair: 4 is zones 1 and 3, 6 is 2 and
            // 4; 5 is 1 and 4 or 2 and 3, meeting across the north or south axis; the remaining
            // sums 3 and 7 are 1 and 2 or 3 and 4, meeting across the east or west axis.
            int factor = cCertainPosZone + cUnCertainPosZone;
            // Example: both points in zone 1, certain at 30 and uncertain at 60 degrees, give 30 -
            // 60 = -30; in zones 2 and 3 the subtraction is reversed.
            if (cCertainPosZone == cUnCertainPosZone) {
                // uncertainPoint顺时钟转动角度
                calcAngel = (cCertainPosZone == 2 || cCertainPosZone == 3) ? (uncertainAngel - certainAngel) :
                        (certainAngel - uncertainAngel);

            } else if (factor == 4 || factor == 6) {
                // 交叉的角度区间
                calcAngel = 180 - Math.abs(certainAngel - uncertainAngel);

                // 通过计算可知，x值越大，顺时钟转动的角度越小
                calcAngel = uncertainAngel > certainAngel ? -calcAngel : calcAngel;
            } else if (factor == 5) {
                // 交叉的角度区间
                calcAngel = uncertainAngel + certainAngel;

                // uncertainPoint在二四象限的角度相对于北方向是逆时钟转动角度；反之同理
                calcAngel = (cCertainPosZone == 2 || cCertainPosZone == 4) ? -calcAngel : calcAngel;
            } else {
                // 180度在一三相交或二四相交形成的角度
                calcAngel = 180 - certainAngel - uncertainAngel;
                // Example: certain in zone 1 at 60 and uncertain in zone 2 at 60 give 180 - 60 -
                // 60 = 60, negated to -60 because the certain point is in zone 1.
                calcAngel = (cCertainPosZone == 1 || cCertainPosZone == 3) ? -calcAngel : calcAngel;
            }
        }
        // Example: center 0,0 with certain 1,1 (zone 1, 45) and uncertain 1,-1 (zone 4, 45) takes
        // the sum-5 branch, giving 45 + 45 = 90, kept positive because the certain point is in
        // zone 1.
        return calcAngel;
    }

    /**
     * @param yLatitude y
     * @param xLongitude x
     * @return 返回此经度/纬度所构成的点，相对于正北方向的相关度
     */
    private static float calcAngle(double yLatitude, double xLongitude) {
        // The atan branch gives the angle in degrees between the offset and the north-south axis,
        // from 0 to 90, so offsets y=1, x=1 give 45. A |y| of at most 1E-5 gives 90; since offsets
        // are already scaled by 1000, that is a raw latitude difference of at most 1E-8 degrees.
        float angle = 0;

        // 高德地图经纬度精度有限,假设纬度差值在10^-5,认为重合
        if (Math.abs(yLatitude) <= 1E-5) {
            angle = 90;
        } else if (xLongitude == 0) {
            // 正北或正南
            angle = yLatitude > 0 ? 0 : 180;
        } else {
            angle = (float) (Math.toDegrees(Math.atan(Math.abs(xLongitude / yLatitude))));
        }
        return angle;
    }

    /**
     * 象限:
     * 1~4 从正北开始按顺时针依次对应四个区间，与原点重合时为5
     *
     * @param yLatitude y
     * @param xLongitude x
     * @return 象限
     */
    private static int inferZoneIndex(double yLatitude, double xLongitude) {
        // Each axis belongs to the zone clockwise after it: north axis (x=0, y>0) is zone 1, east
        // axis zone 2, south axis zone 3, west axis zone 4; only an offset of exactly 0,0 gives 5.
        return ((yLatitude > 0 && xLongitude >= 0) ?
                1 : (((yLatitude <= 0 && xLongitude > 0) ? 2 : ((yLatitude < 0 && xLongitude <= 0) ?
                3 : ((yLatitude >= 0 && xLongitude < 0) ?
                4 : 5)))));
    }


    /**
     * 经纬度差值的放大倍数，减小角度计算误差
     */
    public static final int MULTIPLIER = 1000;
}
