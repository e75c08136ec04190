/*
 * Groups detected faces by similarity of their feature vectors, which are stored as
 * semicolon-separated text and hold 512 values. Each face entry joins the first existing cluster
 * that accepts it, or else starts a new cluster. Because of this single greedy pass, the result
 * depends on the order of the input. The two variants differ only in their thresholds.
 */
package com.baidu.feedcv.aiphoto.image;

import com.baidu.feedcv.aiphoto.album.PhotoFaceMatch;
import com.baidu.feedcv.aiphoto.album.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public final class AlbumClusterer
{
  // Cosine similarity mapped to the range [0, 1].
  private static double cosineSimilarity(float[] first, float[] second)
  {
    // A mapped score of 0.75 means a cosine of 0.5, since 0.5 * 0.5 + 0.5 = 0.75; a mapped 0.76
    // means a cosine of 0.52.
    double secondNorm = 0.0D;
    double firstNorm = 0.0D;
    double dot = 0.0D;
    for (int i = 0; i < first.length; i++)
    {
      dot += (double)(first[i] * second[i]);
      firstNorm += (double)(first[i] * first[i]);
      secondNorm += (double)(second[i] * second[i]);
    }
    return dot / (Math.sqrt(firstNorm) * Math.sqrt(secondNorm)) * 0.5D + 0.5D;
  }

  // A face joins a cluster only if it is close to every member and to the members' mean feature.
  private static List<PhotoFaceMatch> findCluster(PhotoFaceMatch entry, List<List<PhotoFaceMatch>> clusters)
  {
    for (List<PhotoFaceMatch> cluster : clusters)
    {
      // The sum, and both loops over it, assume 512 values per feature; a shorter member vector
      // makes the accumulation throw, and a longer one is cut short.
      float[] sum = new float[512];
      // Both the entry's vector and each member's vector are normalized to unit length before they
      // are compared.
      float[] feature = CodecUtil.parseFloatVector(entry.tag.feature, ";", true);
      boolean rejected = false;
      for (PhotoFaceMatch member : cluster)
      {
        float[] memberFeature = CodecUtil.parseFloatVector(member.tag.feature, ";", true);
        // A single member at a mapped similarity of 0.75 or below rules this cluster out at once,
        // and the next cluster is tried.
        if (cosineSimilarity(feature, memberFeature) <= 0.75D)
        {
          rejected = true;
          break;
        }
        for (int i = 0; i < 512; i++) {
          sum[i] += memberFeature[i];
        }
      }
      if (!rejected)
      {
        for (int i = 0; i < 512; i++) {
          // Every cluster starts with one entry, so the size is never zero and the sum becomes the
          // mean.
          sum[i] /= (float)cluster.size();
        }
        // The mean must also pass 0.76, so a face close to each member can still be refused if it
        // lies away from the group's centre.
        if (cosineSimilarity(sum, feature) > 0.76D) {
          return cluster;
        }
      }
    }
    return null;
  }

  public static List<List<PhotoFaceMatch>> clusterEntries(List<PhotoInfo> photos)
  {
    List<PhotoFaceMatch> entries = new ArrayList<>();
    for (PhotoInfo photo : photos)
    {
      for (int i = 0; i < photo.faces.size(); i++)
      {
        // faces and tags are read as parallel lists, so each face index needs a tag at the same
        // index.
        entries.add(new PhotoFaceMatch(photo, photo.faces.get(i), photo.tags.get(i)));
      }
    }
    List<List<PhotoFaceMatch>> clusters = new ArrayList<>();
    for (PhotoFaceMatch entry : entries)
    {
      // The returned cluster is the live list inside clusters, so adding to it grows that cluster
      // in place.
      List<PhotoFaceMatch> cluster = findCluster(entry, clusters);
      if (cluster == null)
      {
        List<PhotoFaceMatch> newCluster = new ArrayList<>();
        newCluster.add(entry);
        clusters.add(newCluster);
      }
      else
      {
        cluster.add(entry);
      }
    }
    return clusters;
  }

  private static List<PhotoFaceMatch> findLooseCluster(PhotoFaceMatch entry, List<List<PhotoFaceMatch>> clusters)
  {
    for (List<PhotoFaceMatch> cluster : clusters)
    {
      float[] sum = new float[512];
      float[] feature = CodecUtil.parseFloatVector(entry.tag.feature, ";", true);
      boolean rejected = false;
      for (PhotoFaceMatch member : cluster)
      {
        float[] memberFeature = CodecUtil.parseFloatVector(member.tag.feature, ";", true);
        // Looser than findCluster: each member must exceed 0.71 (a cosine of 0.42), and the mean
        // must exceed 0.72 (a cosine of 0.44).
        if (cosineSimilarity(feature, memberFeature) <= 0.71D)
        {
          rejected = true;
          break;
        }
        for (int i = 0; i < 512; i++) {
          sum[i] += memberFeature[i];
        }
      }
      if (!rejected)
      {
        for (int i = 0; i < 512; i++) {
          sum[i] /= (float)cluster.size();
        }
        if (cosineSimilarity(sum, feature) > 0.72D) {
          return cluster;
        }
      }
    }
    return null;
  }

  public static List<List<PhotoFaceMatch>> clusterEntriesLoose(List<PhotoInfo> photos)
  {
    List<PhotoFaceMatch> entries = new ArrayList<>();
    for (PhotoInfo photo : photos)
    {
      for (int i = 0; i < photo.faces.size(); i++)
      {
        entries.add(new PhotoFaceMatch(photo, photo.faces.get(i), photo.tags.get(i)));
      }
    }
    List<List<PhotoFaceMatch>> clusters = new ArrayList<>();
    for (PhotoFaceMatch entry : entries)
    {
      List<PhotoFaceMatch> cluster = findLooseCluster(entry, clusters);
      if (cluster == null)
      {
        List<PhotoFaceMatch> newCluster = new ArrayList<>();
        newCluster.add(entry);
        clusters.add(newCluster);
      }
      else
      {
        cluster.add(entry);
      }
    }
    return clusters;
  }
}
