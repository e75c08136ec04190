/*
 * Builds one album from the photos in the template's date range, using the models that init loads.
 * generateAlbum reads the photos from the media store and detects faces. It keeps the photos with
 * exactly one face, clusters their face features, and picks the cluster that spans the most
 * photos. It then drops faces whose smile scores do not peak at class 1, ranks the remaining
 * photos by nimaScore, and orders up to fifteen of them by dateTaken. The result goes to the
 * callback, and its total count is every photo in the range. init must run first, because
 * generateAlbum reads the fields that init sets.
 */
package com.baidu.feedcv.aiphoto.album;

import android.content.Context;

import com.baidu.feedcv.aiphoto.api.AiAlbumBean;
import com.baidu.feedcv.aiphoto.api.AiAlbumCallback;
import com.baidu.feedcv.aiphoto.api.AiPhotoTemplate;
import com.baidu.feedcv.aiphoto.api.AlbumResource;
import com.baidu.feedcv.aiphoto.image.AlbumClusterer;
import com.baidu.feedcv.aiphoto.image.CodecUtil;
import com.baidu.feedcv.aiphoto.model.ModelWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AiAlbumGenerator implements AlbumGenerator2
{
  private AiAlbumCallback callback;
  private Context context;
  private ModelWrapper modelWrapper;
  private AiPhotoTemplate template;

  /**
   * Each photo becomes one resource, in the order given; the first resource also serves as the
   * cover, and an empty list gives a null cover.
   */
  private static AiAlbumBean buildAlbumBean(AiPhotoTemplate template, List<PhotoInfo> photos)
  {
    List<AlbumResource> resources = new ArrayList<>();
    for (PhotoInfo photo : photos)
    {
      AlbumResource resource = new AlbumResource();
      resource.setResourceType(1);
      resource.setResourcePath(photo.path);
      resource.setDebugInfo(photo.toString());
      resources.add(resource);
    }
    // Field 1 of the template's end date, as text, is the subtitle when the template has none; a
    // null or empty title falls back to a fixed default.
    String year = String.valueOf(template.getEndDate().get(1)) + "";
    String title = template.getTitle() != null && !template.getTitle().equals("") ? template.getTitle()
        : "你笑起来真好看";
    String subTitle = template.getSubTitle() != null && !template.getSubTitle().equals("") ? template.getSubTitle() : year;
    AlbumResource cover = resources.size() > 0 ? resources.get(0) : null;
    return new AiAlbumBean(template.getType(), title, subTitle, "", cover, resources);
  }

  private static List<PhotoFaceMatch> prepareEntries(List<PhotoFaceMatch> entries)
  {
    List<PhotoFaceMatch> result = new ArrayList<>();
    for (PhotoFaceMatch entry : entries)
    {
      // Keeps only faces whose smile scores peak at class 1 (smiling).
      if (CodecUtil.indexOfMaxValue(CodecUtil.parseFloatVector(entry.tag.scores, ";", false)) == 1) {
        result.add(entry);
      }
    }
    return result;
  }

  private static List<PhotoInfo> keepSingleFaceItems(List<PhotoInfo> photos)
  {
    List<PhotoInfo> result = new ArrayList<>();
    for (PhotoInfo photo : photos)
    {
      // With one face per photo, each clustered entry stands for a whole photo.
      if (photo.faces.size() == 1) {
        result.add(photo);
      }
    }
    return result;
  }

  @Override
  public final void generateAlbum()
  {
    List<PhotoInfo> photos = new MediaStoreReader(context).loadPhotosBetween(template.getStartDate(), template.getEndDate());
    modelWrapper.resetRms(4.5D, 5.0D);
    modelWrapper.detectFaces(photos);
    List<PhotoInfo> selected = new ArrayList<>();
    List<PhotoInfo> singleFacePhotos = keepSingleFaceItems(photos);
    // When no photo has exactly one face, the selection stays empty and the album is still sent,
    // with no cover and no resources.
    if (singleFacePhotos.size() > 0)
    {
      modelWrapper.extractFaceFeatures(singleFacePhotos);
      List<List<PhotoFaceMatch>> clusters = AlbumClusterer.clusterEntries(singleFacePhotos);
      // The largest clusters come first, so when the distinct-photo counts below are tied, the
      // strict comparison keeps the earlier, larger cluster.
      Collections.sort(clusters, new Comparator<List<PhotoFaceMatch>>() {
        @Override
        public final int compare(List<PhotoFaceMatch> first, List<PhotoFaceMatch> second) {
          return second.size() - first.size();
        }
      });
      new ArrayList<>();
      // Pick the cluster that covers the most distinct photos.
      int bestIndex = 0;
      int bestCount = 0;
      for (int i = 0; i < clusters.size(); i++)
      {
        List<PhotoFaceMatch> cluster = clusters.get(i);
        List<PhotoInfo> distinctPhotos = new ArrayList<>();
        for (PhotoFaceMatch match : cluster)
        {
          if (!distinctPhotos.contains(match.photo)) {
            distinctPhotos.add(match.photo);
          }
        }
        if (distinctPhotos.size() > bestCount)
        {
          bestCount = distinctPhotos.size();
          bestIndex = i;
        }
      }
      // The smile filter runs only after the cluster is chosen, so the album can hold fewer photos
      // than the winning cluster, or none at all.
      List<PhotoFaceMatch> bestCluster = prepareEntries(clusters.get(bestIndex));
      List<PhotoInfo> clusterPhotos = new ArrayList<>();
      for (PhotoFaceMatch match : bestCluster)
      {
        // A photo is listed once, even when several of its entries survive.
        if (!clusterPhotos.contains(match.photo)) {
          clusterPhotos.add(match.photo);
        }
      }
      modelWrapper.predictNimaScores(clusterPhotos);
      Collections.sort(clusterPhotos, new Comparator<PhotoInfo>() {
        @Override
        public final int compare(PhotoInfo first, PhotoInfo second) {
          // Scores are multiplied by 1000 and the difference is cut to an int, so scores closer
          // than 0.001 count as equal and, because Collections.sort is stable, keep their earlier
          // order.
          return (int)(second.nimaScore * 1000.0F - first.nimaScore * 1000.0F);
        }
      });
      if (clusterPhotos.size() > 10)
      {
        Collections.sort(clusterPhotos, new Comparator<PhotoInfo>() {
          @Override
          public final int compare(PhotoInfo first, PhotoInfo second) {
            return (int)(second.nimaScore * 1000.0F - first.nimaScore * 1000.0F);
          }
        });
        // The ten best-scored photos come first, then up to five more; each part in time order.
        List<PhotoInfo> topPhotos = new ArrayList<>(clusterPhotos.subList(0, 10));
        // With 14 photos, indices 0 to 9 form the top part and 10 to 13 the extra part; with 30
        // photos, only 10 to 14 join, and the rest are dropped.
        List<PhotoInfo> extraPhotos = new ArrayList<>(clusterPhotos.subList(10, Math.min(15, clusterPhotos.size())));
        Collections.sort(topPhotos, new Comparator<PhotoInfo>() {
          @Override
          public final int compare(PhotoInfo first, PhotoInfo second) {
            // Each dateTaken is divided by 1000 before the comparison, so two dates that fall in
            // the same 1000-unit step count as equal.
            return (int)(first.dateTaken / 1000L - second.dateTaken / 1000L);
          }
        });
        Collections.sort(extraPhotos, new Comparator<PhotoInfo>() {
          @Override
          public final int compare(PhotoInfo first, PhotoInfo second) {
            return (int)(first.dateTaken / 1000L - second.dateTaken / 1000L);
          }
        });
        selected.addAll(topPhotos);
        selected.addAll(extraPhotos);
      }
      else
      {
        selected.addAll(clusterPhotos);
        Collections.sort(selected, new Comparator<PhotoInfo>() {
          @Override
          public final int compare(PhotoInfo first, PhotoInfo second) {
            return (int)(first.dateTaken / 1000L - second.dateTaken / 1000L);
          }
        });
      }
    }
    AiAlbumBean bean = buildAlbumBean(template, selected);
    bean.setTotalCount(photos.size());
    callback.onGenerateAlbum(bean, template.getOriginalJson(), true);
  }

  @Override
  public final void generateRandomAlbum()
  {
  }

  @Override
  public final AiPhotoTemplate getTemplate()
  {
    return this.template;
  }

  @Override
  public final void init(AiPhotoTemplate template, Context context, ModelWrapper modelWrapper, String modelPath, AiAlbumCallback callback)
  {
    this.template = template;
    this.context = context;
    this.modelWrapper = modelWrapper;
    this.callback = callback;
    // All five loaders read from the same modelPath, and they run once here, before any album is
    // generated.
    modelWrapper.loadFaceDet(modelPath);
    modelWrapper.loadFacerec(modelPath);
    modelWrapper.loadMtcnn(modelPath);
    modelWrapper.loadSmile(modelPath);
    modelWrapper.loadNima(modelPath);
  }
}
