/*
 * Groups Point2 members under an id and a center, and renders them as multi-line text.
 */
package com.baidu.feedcv.aiphoto.cluster;

import java.util.ArrayList;
import java.util.List;

public final class Cluster {

	public List<Point2> points = new ArrayList<Point2>();
	int clusterId;
	Point2 center;

	public Cluster(int id, Point2 center) {
		this.clusterId = id;
		this.center = center;
	}

	@Override
	public final String toString() {
		// A null center throws here, because its toString is called unconditionally.
		String content = "Cluster \nCluster_id=" + this.clusterId + ", center:{" + center.toString()
				+ "}";
		for (Point2 item : this.points) {
			content += "\n" + item.toString();
		}

		return content + "\n";
	}
}
