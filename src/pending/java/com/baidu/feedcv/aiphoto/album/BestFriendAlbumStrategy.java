/*
 * Builds an album from photos that contain exactly two faces. init stores its collaborators and
 * loads five models on the shared ModelWrapper, so it must run before generateAlbum. generateAlbum
 * reads the photos in the template's date range and runs face detection on all of them. It then
 * keeps the photos with exactly two faces, extracts face features for those only, clusters the
 * faces, and selects the photos of the cluster that spans the most distinct photos. The album and
 * the count of all photos read go to the callback, while generateRandomAlbum does nothing.
 */
package com.baidu.feedcv.aiphoto.album;

import android.content.Context;

import com.baidu.feedcv.aiphoto.api.AiAlbumBean;
import com.baidu.feedcv.aiphoto.api.AiAlbumCallback;
import com.baidu.feedcv.aiphoto.api.AiPhotoTemplate;
import com.baidu.feedcv.aiphoto.api.AlbumResource;
import com.baidu.feedcv.aiphoto.image.AlbumClusterer;
import com.baidu.feedcv.aiphoto.model.ModelWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 最佳伴侣
 */
public final class BestFriendAlbumStrategy implements AlbumGenerator2 {

    private AiPhotoTemplate template;
    private Context context;
    private ModelWrapper modelWrapper;
    private AiAlbumCallback callback;

    @Override
    public final void init(AiPhotoTemplate template, Context context, ModelWrapper modelWrapper, String cpuOrGpu, AiAlbumCallback callback) {
        this.template = template;
        this.context = context;
        this.modelWrapper = modelWrapper;
        this.callback = callback;
        // 创建模型
        modelWrapper.loadFaceDet(cpuOrGpu);
        modelWrapper.loadFacerec(cpuOrGpu);
        modelWrapper.loadMtcnn(cpuOrGpu);
        modelWrapper.loadNima(cpuOrGpu);
        modelWrapper.loadSmile(cpuOrGpu);
    }

    /**
     * 筛选恰好包含两张人脸的照片
     */
    private static List<PhotoInfo> filterByFaceCount(final List<PhotoInfo> originPhotos) {
        // Relies on detectFaces having filled faces. It returns a new list in input order and
        // leaves the input unchanged, e.g. photos with 0, 2, 3 and 2 faces yield the two 2-face
        // photos.
        List<PhotoInfo> filteredPhotos = new ArrayList<>();
        for (PhotoInfo photoInfo : originPhotos) {
            if (photoInfo.faces.size() == 2) {
                filteredPhotos.add(photoInfo);
            }
        }
        return filteredPhotos;
    }

    @Override
    public final void generateAlbum() {
        long startTime = System.currentTimeMillis();
        MediaStoreReader mediaStoreReader = new MediaStoreReader(context);
        List<PhotoInfo> originPhotos = mediaStoreReader.loadPhotosBetween(template.getStartDate(), template.getEndDate());
        modelWrapper.resetRms(4.5, 5);
        System.out.println("bestfriend num " + String.valueOf(originPhotos.size()));
        // 人脸检测
        modelWrapper.detectFaces(originPhotos);
        // 筛选出包含两张人脸的照片
        List<PhotoInfo> filterPhotos= filterByFaceCount(originPhotos);
        // 提取人脸特征
        modelWrapper.extractFaceFeatures(filterPhotos);
        // 人脸聚类
        List<List<PhotoFaceMatch>> faceClusters = AlbumClusterer.clusterEntriesLoose(filterPhotos);
        List<PhotoInfo> selectPhotos = new ArrayList<>();
        if (faceClusters.size() > 0) {
            // Orders clusters by number of face entries, largest first. The loop below picks by
            // distinct photo count and uses a strict greater-than, so this order only decides
            // ties, where the earlier cluster wins.
            Collections.sort(faceClusters, new Comparator<List<PhotoFaceMatch>>() {
                @Override
                public int compare(List<PhotoFaceMatch> o1, List<PhotoFaceMatch> o2) {
                    return o2.size() - o1.size();
                }
            });
            // 选出包含照片数最多的聚类
            List<PhotoInfo> maxClusterPhoto = new ArrayList<>();
            // Example: a cluster with entries from photos A, A and B counts as 2 photos, so it
            // loses to a cluster with entries from A, B and C.
            int maxSize = 0;
            for (int i = 0; i < faceClusters.size(); i++) {
                List<PhotoInfo> cluster = new ArrayList<PhotoInfo>();
                for (PhotoFaceMatch photoFaceMatch : faceClusters.get(i)) {
                    // contains uses PhotoInfo.equals, which compares paths, and scans the list on
                    // each call, so this loop is quadratic in the cluster size.
                    if (!cluster.contains(photoFaceMatch.photo)) {
                        cluster.add(photoFaceMatch.photo);
                    }
                }
                if (cluster.size() > maxSize) {
                    maxSize = cluster.size();
                    maxClusterPhoto = cluster;
                }
            }
            // When there is no cluster the selection stays empty, and the album is still built
            // with a null cover.
            selectPhotos.addAll(maxClusterPhoto);
        }
        long endTime = System.currentTimeMillis();
        // Integer-divides the millisecond difference by 1000, e.g. 2500 ms becomes 2.
        long spendTime = (endTime - startTime) / 1000;
        System.out.println("bestfriend time " + String.valueOf(spendTime) + "ms");
        // 创建结果对象并回调
        AiAlbumBean albumBean = buildAlbumBean(template, selectPhotos);
        // The total counts every photo read in the date range, not only those with two faces.
        albumBean.setTotalCount(originPhotos.size());
        callback.onGenerateAlbum(albumBean, template.getOriginalJson(), true);
    }

    @Override
    public final void generateRandomAlbum() {
    }

    @Override
    public AiPhotoTemplate getTemplate() {
        return template;
    }

    /**
     * Creates one type-1 resource per photo in list order and uses the first as the cover, or null
     * for an empty list. An empty or null title or subtitle in the template falls back to the
     * default title, or to the end date's year followed by 年.
     */
    private static AiAlbumBean buildAlbumBean(final AiPhotoTemplate template, final List<PhotoInfo> photoList) {
        // 构造相册资源文件
        List<AlbumResource> aiResourceList = new ArrayList<>();
        for (PhotoInfo photo : photoList) {
            AlbumResource res = new AlbumResource();
            res.setResourceType(1);
            res.setResourcePath(photo.path);
            res.setDebugInfo(photo.toString());
            aiResourceList.add(res);
        }
        // 构造相册属性
        String year = String.valueOf(template.getEndDate().get(Calendar.YEAR)) + "年";
        String title = (template.getTitle() == null || template.getTitle().equals("")) ? "最佳伴侣" : template.getTitle();
        String subtitle = (template.getSubTitle() == null || template.getSubTitle().equals("")) ? year : template.getSubTitle();
        AlbumResource coverRes = aiResourceList.size() > 0 ? aiResourceList.get(0) : null;
        return new AiAlbumBean(template.getType(), title, subtitle, "", coverRes, aiResourceList);
    }
}
