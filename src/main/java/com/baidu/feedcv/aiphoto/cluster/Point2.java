/*
 * Holds a float coordinate vector with an id, a cluster assignment and a distance; equality and
 * hashing depend only on the coordinates.
 */
package com.baidu.feedcv.aiphoto.cluster;

public final class Point2 {

	public int pointId;
	float[] coordinates;
	int clusterId;
	float distance;

	public Point2(int pointId, float[] coordinates) {
		this.pointId = pointId;
		this.coordinates = coordinates;
	}

	public Point2(float[] coordinates) {
		// -1 marks a point built without an id.
		this.pointId = -1;
		this.coordinates = coordinates;
	}

	@Override
	public final boolean equals(Object object) {
		boolean result = false;
		if (object != null && getClass() == object.getClass()) {
			Point2 pt = (Point2) object;
            if (pt.coordinates.length == coordinates.length) {
                for (int i = 0; i < coordinates.length; i++) {
                    // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f;
                    // pointId, clusterId and distance play no part.
                    if (Float.compare(pt.coordinates[i], coordinates[i]) != 0) {
						return result;
					}
				}
				result = true;
			}
		}
		return result;
	}

	@Override
	public final int hashCode() {
		// only the first and last coordinates contribute to the hash
		float first = coordinates[0];
		// An empty coordinate array throws here, since the index becomes -1.
		float last = coordinates[coordinates.length - 1];
		// Both zeros compare equal to +0.0f, so either hashes as 0; equal points share their first
		// and last values and therefore their hash.
		long firstBits = first != +0.0f ? Double.doubleToLongBits(first) : 0L;
		long lastBits = last != +0.0f ? Double.doubleToLongBits(last) : 0L;
		return (int) (lastBits ^ lastBits >>> 32) + (int) (firstBits ^ firstBits >>> 32) * 31;
	}

	@Override
	public final String toString() {
		String c = "Point_id=" + this.pointId + "  [";
        for (int i = 0; i < coordinates.length; i++) {
			c += coordinates[i] + " ";
		}
		c = c.trim();
		return c + "] clusterId: " + clusterId + " dist: " + distance;
	}

}
