/*
 * Computes the Euclidean distance between two points of equal dimension.
 */
package com.baidu.feedcv.aiphoto.cluster;

/***
 * 距离计算工具类
 */
public final class DistanceUtils {

	/***
	 * 计算两个点的欧式距离
	 *
	 * @param a 点A
	 * @param b 点B
	 * @return A,B两点间的欧式距离
	 */
	public static float distance(Point2 a, Point2 b) {
		// Sums the squared differences in double, then casts the root to float; for (0,0) and
		// (3,4) this gives 9+16=25, so 5.0.
		double dist = 0;
        float[] ca = a.coordinates;
        float[] cb = b.coordinates;

        if (ca.length != cb.length) {
            throw new IllegalArgumentException("length of array must be equal!");
        }
        for (int i = 0; i < ca.length; i++) {
            dist = dist + Math.pow(ca[i] - cb[i], 2);
        }
        return (float) Math.sqrt(dist);
	}
}
