/*
 * Builds a season album from the photos in the template's date range. generateAlbum splits the
 * photos into at most five of the largest time clusters and runs each cluster through duplicate,
 * class, indoor, nimaScore and representative filters. It then shares 15 places among the clusters
 * by size and picks diverse photos within each one. The final list is the 10 best by nimaScore in
 * time order, followed by up to 5 more. init must run first to store the shared fields and load
 * the three models the filters use, and the result, or null when the range has no photos, goes to
 * the callback.
 */
package com.baidu.feedcv.aiphoto.album;

import android.content.Context;

import com.baidu.feedcv.aiphoto.algorithm.cluster.Cluster;
import com.baidu.feedcv.aiphoto.algorithm.cluster.ClusterMember;
import com.baidu.feedcv.aiphoto.algorithm.cluster.Clusterer;
import com.baidu.feedcv.aiphoto.api.AiAlbumBean;
import com.baidu.feedcv.aiphoto.api.AiAlbumCallback;
import com.baidu.feedcv.aiphoto.api.AiPhotoTemplate;
import com.baidu.feedcv.aiphoto.api.AlbumResource;
import com.baidu.feedcv.aiphoto.image.CodecUtil;
import com.baidu.feedcv.aiphoto.model.ModelWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 四季生成器
 */
public final class SeasonAlbumGenerator implements AlbumGenerator2 {
    private AiPhotoTemplate template;
    private Context context;

    private AiAlbumCallback callback;
    private ModelWrapper modelWrapper;

    @Override
    public void init(AiPhotoTemplate albumTemplate, Context context, ModelWrapper modelWrapper, String modelDir, AiAlbumCallback callback) {
        this.template = albumTemplate;
        this.context = context;
        this.modelWrapper = modelWrapper;
        this.callback = callback;

        modelWrapper.loadMobilenet(modelDir);
        modelWrapper.loadNima(modelDir);
        modelWrapper.loadIoDoor(modelDir);
    }

    /**
     * Wraps the photos as type-1 resources in list order, so the first photo becomes the cover.
     * For type winter the year comes from the start date, and for other types from the end date. A
     * type missing from the map gives a null title unless the template supplies a non-empty title.
     */
    private static AiAlbumBean buildAlbumBean(List<PhotoInfo> selectedPhotos, AiPhotoTemplate template) {
        List<AlbumResource> albumResourceList = new ArrayList<>();
        for (PhotoInfo photoInfo : selectedPhotos) {
            AlbumResource albumResource = new AlbumResource();
            albumResource.setResourceType(1);
            albumResource.setResourcePath(photoInfo.path);
            albumResource.setDebugInfo(photoInfo.toString());
            albumResourceList.add(albumResource);
        }

        Map<String, String> nameMap = new HashMap<>();
        nameMap.put("spring", "春季合辑");
        nameMap.put("summer", "夏季合辑");
        nameMap.put("fall", "秋季合辑");
        nameMap.put("winter", "冬季合辑");
        String date = template.getType().equals("winter") ? template.getStartDate().get(Calendar.YEAR) + "年"
                : template.getEndDate().get(Calendar.YEAR) + "年";
        String title = nameMap.get(template.getType());
        String desc = date;
        String bgImage = "";

        if (template.getTitle() != null && !template.getTitle().equals("")) {
            title = template.getTitle();
        }
        if (template.getSubTitle() != null && !template.getSubTitle().equals("")) {
            desc = template.getSubTitle();
        }

        AlbumResource coverResource = null;
        if (albumResourceList.size() > 0) {
            coverResource = albumResourceList.get(0);
        }
        AiAlbumBean albumBean = new AiAlbumBean(template.getType(), title, desc, bgImage, coverResource, albumResourceList);
        return albumBean;
    }

    /**
     * Each step runs its model only on the photos that survived the step before: duplicate
     * removal, class filtering on the predictBatch results, keeping inDoor at most 0.5, keeping
     * nimaScore at least 5, and then selectRepresentatives with 0.65. The photos returned here
     * carry predictResults and nimaScore, which pickDiverse relies on.
     */
    private List<PhotoInfo> filterPhotos(List<PhotoInfo> photos) {
        final double rms_step1 = 4.5, rms_step2 = 5.0;
        modelWrapper.resetRms(rms_step1, rms_step2);
        photos = modelWrapper.filterDuplicates(photos); // rms filter

        modelWrapper.predictBatch(photos);
        photos = filterKeyPhotos(photos);

        modelWrapper.predictIoDoorScores(photos);
        List<PhotoInfo> photos3 = new ArrayList<>();
        for (PhotoInfo photoInfo : photos) {
            if (photoInfo.inDoor <= 0.5) {
                photos3.add(photoInfo);
            }
        }

        modelWrapper.predictNimaScores(photos3);
        List<PhotoInfo> photos4 = new ArrayList<>();
        double nimaScore = 5;
        for (PhotoInfo photoInfo : photos3) {
            if (photoInfo.nimaScore >= nimaScore) {
                photos4.add(photoInfo);
            }
        }

        photos4 = modelWrapper.selectRepresentatives(photos4, 0.65);
        return photos4;
    }

    /**
     * 选择多样性合理的N张照片
     */
    private List<PhotoInfo> pickDiverse(List<PhotoInfo> photos, int n) {
        if (photos.size() > n) {
            // 先初始化diversityScore为nimaScore
            for (PhotoInfo photo : photos) {
                photo.diversityScore = photo.nimaScore;
            }

            // 按score排序key，并依次选出photo
            Comparator<String> scoreComparator = new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    // Compares class values stored as strings by their float values, to one
                    // thousandth.
                    return (int) (Float.parseFloat(o1) * 1000 - Float.parseFloat(o2) * 1000);
                }
            };
            List<PhotoInfo> result = new ArrayList<>();
            List<PhotoInfo> partRemained = new ArrayList<>(photos);
            for (int i = 0; i < n; i++) {
                Collections.sort(partRemained, new Comparator<PhotoInfo>() {
                    @Override
                    public int compare(PhotoInfo o1, PhotoInfo o2) {
                        // Sorting in descending order each round puts the current top score at
                        // index 0.
                        return (int) ((o2.diversityScore - o1.diversityScore) * 1000);
                    }
                });
                result.add(partRemained.get(0));
                // label is the index of the largest value in this photo's predictResults.
                int label = CodecUtil.indexOfMax(partRemained.get(0).predictResults, scoreComparator);
                partRemained.remove(0);
                for (PhotoInfo photo : partRemained) {
                    int label2 = CodecUtil.indexOfMax(photo.predictResults, scoreComparator);
                    if (label2 == label) {
                        photo.diversityScore -= 0.1F; // 与刚选中的照片同类别，则罚分
                    }
                }
            }
            // The chosen photos are returned in shooting-time order, not in score order.
            Collections.sort(result, new Comparator<PhotoInfo>() {
                @Override
                public int compare(PhotoInfo o1, PhotoInfo o2) {
                    return (int) (o1.dateTaken / 1000 - o2.dateTaken / 1000);
                }
            });
            photos = result;
        }
        return photos;
    }

    // 过滤掉不感兴趣的画面
    private static List<PhotoInfo> filterKeyPhotos(List<PhotoInfo> photos) {
        // A photo is kept if any index in person or person2 scores above 0.4. Any index in
        // notPerson above 0.3 clears that, because this loop runs last and overrides the earlier
        // ones. predictResults must hold at least 32 entries so that index 31 can be read.
        List<Integer> person = Arrays.asList(0, 1, 2, 5, 6, 11, 12, 13, 14, 15, 16, 18, 20, 21, 22, 23, 25, 29, 30);
        List<Integer> person2 = Arrays.asList(3, 4, 10, 17);
        List<Integer> notPerson = Arrays.asList(2, 7, 8, 9, 19, 24, 26, 27, 31);
        List<PhotoInfo> result = new ArrayList<>();
        for (PhotoInfo photo : photos) {
            boolean valid = false;
            for (int key : person) {
                if (Float.parseFloat(photo.predictResults.get(key)) > 0.4) {
                    valid = true;
                }
            }
            for (int key : person2) {
                if (Float.parseFloat(photo.predictResults.get(key)) > 0.4) {
                    valid = true;
                }
            }
            for (int key : notPerson) {
                if (Float.parseFloat(photo.predictResults.get(key)) > 0.3) {
                    valid = false;
                }
            }
            if (valid) {
                result.add(photo);
            }
        }
        return result;
    }

    @Override
    public void generateAlbum() {
        List<PhotoInfo> allPhotos = new MediaStoreReader(context).loadPhotosBetween(template.getStartDate(), template.getEndDate());

        AiPhotoTemplate template = this.template;

        AiAlbumBean albumBean = null;
        if (allPhotos.size() == 0) {

        } else {
            List<List<PhotoInfo>> clustered = new ArrayList<>();
            // Fewer than 30 photos form a single cluster, and the clusterer is skipped.
            if (allPhotos.size() < 30) {
                clustered = Arrays.asList(allPhotos);
            } else {

                // Times become hours after this reference, as single-value vectors for the
                // clusterer.
                long start = 1262275200000L; // 2010-1-1
                List<float[]> timestamps = new ArrayList<>();
                for (int i = 0; i < allPhotos.size(); i++) {
                    timestamps.add(i, new float[]{(allPhotos.get(i).dateTaken - start) / 1000.0f / 60 / 60});
                }

                // With at least 30 photos, this asks for between 1 and 10 clusters; for example,
                // 30 photos give 1 and 250 give 10.
                int clusterCount = Math.min(allPhotos.size() / 20, 10);
                Clusterer clusterer = new Clusterer(clusterCount, timestamps);
                Collection<Cluster> clusters = clusterer.getClusters();
                // 将cluster按样本个数从大到小排序
                List<Cluster> list = new ArrayList<>(clusters);
                Collections.sort(list, new Comparator<Cluster>() {
                    @Override
                    public int compare(Cluster o1, Cluster o2) {
                        return o2.members.size() - o1.members.size();
                    }
                });
                // Only the largest min(clusterCount, 5) clusters are kept. Photos in the other
                // clusters never reach the album, but they still count in allPhotos.size() for the
                // quotas and totalCount.
                list = new ArrayList<>(list.subList(0, Math.min(clusterCount, 5))); // 取前5个聚类
                // 构建clustered
                clustered = new ArrayList<>();
                for (Cluster cluster : list) {
                    List<PhotoInfo> localityPhotos = new ArrayList<>();
                    List<ClusterMember> localityMembers = cluster.members;
                    for (ClusterMember member : localityMembers) {
                        localityPhotos.add(allPhotos.get(member.index));
                    }
                    clustered.add(localityPhotos);
                }
            }

            List<List<PhotoInfo>> filtered = new ArrayList<>();
            for (List<PhotoInfo> cluster : clustered) {
                // Each cluster is filtered on its own, so filtered.get(i) lines up with
                // clustered.get(i).
                List<PhotoInfo> photos = filterPhotos(cluster);
                filtered.add(photos);
            }

            // 初始化每个聚类的选取数
            int[] accounts = new int[clustered.size()];
            List<PhotoInfo> selectedPhotos = new ArrayList<>();

            int maxIndex = 0;
            for (int i = 0; i < clustered.size(); i++) {
                // 按照clustered[i].size占比取accounts[i]
                accounts[i] += (int) Math.round(1.0 * clustered.get(i).size() / allPhotos.size() * 15);

                // maxIndex ends at the first cluster with the most filtered photos, and that
                // cluster absorbs any spare quota.
                if (filtered.get(i).size() > filtered.get(maxIndex).size()) {
                    maxIndex = i;
                }
            }
            int total = 0;
            for (int i = 0; i < clustered.size(); i++) {
                total += accounts[i];
            }
            // Continuing the example, 5 is added to maxIndex to reach 15. A total above 15 caused
            // by rounding up is left as it is.
            if (total < 15) { // 补齐被round吞掉的名额
                accounts[maxIndex] += (15 - total);
            }

            // 如果有聚类的选片数不足，将不足聚类名额转给maxIndex
            for (int i = 0; i < clustered.size(); i++) {
                // A cluster's shortfall is added to maxIndex without lowering accounts[i].
                // pickDiverse returns every photo when the quota exceeds the list, so the short
                // cluster gives all it has.
                if (accounts[i] > filtered.get(i).size()) { // 如果不够，差额加到maxIndex上
                    accounts[maxIndex] += (accounts[i] - filtered.get(i).size());
                }
            }

            for (int i = 0; i < filtered.size(); i++) {
                List<PhotoInfo> photos = filtered.get(i);
                photos = pickDiverse(photos, accounts[i]);
                selectedPhotos.addAll(photos);
            }

            // 取nimaScore最高的10张照片，按时间排序；将剩余的最多5张（按时间排）跟在后面
            List<PhotoInfo> selectedPhotos2 = new ArrayList<>();
            // With more than 10 picks, the album gets the 10 highest by nimaScore in time order,
            // then up to 5 of the rest in time order. With 10 or fewer, the picks keep their
            // cluster order.
            if (selectedPhotos.size() > 10) {
                // 选择高分的
                Collections.sort(selectedPhotos, new Comparator<PhotoInfo>() {
                    @Override
                    public int compare(PhotoInfo o1, PhotoInfo o2) {
                        return (int) (o2.nimaScore * 1000 - o1.nimaScore * 1000);
                    }
                });
                // The parts are copies, so sorting each part leaves selectedPhotos as it is.
                ArrayList<PhotoInfo> part1 = new ArrayList<>(selectedPhotos.subList(0, 10));
                ArrayList<PhotoInfo> part2 = new ArrayList<>(selectedPhotos.subList(10, Math.min(15, selectedPhotos.size())));
                // 将part1按拍摄时间排序
                Collections.sort(part1, new Comparator<PhotoInfo>() {
                    @Override
                    public int compare(PhotoInfo o1, PhotoInfo o2) {
                        return (int) (o1.dateTaken / 1000 - o2.dateTaken / 1000);
                    }
                });
                // 将part2按拍摄时间排序
                Collections.sort(part2, new Comparator<PhotoInfo>() {
                    @Override
                    public int compare(PhotoInfo o1, PhotoInfo o2) {
                        return (int) (o1.dateTaken / 1000 - o2.dateTaken / 1000);
                    }
                });
                selectedPhotos2.addAll(part1);
                selectedPhotos2.addAll(part2);
            } else {
                selectedPhotos2.addAll(selectedPhotos);
            }

            // 生成albumBean
            albumBean = buildAlbumBean(selectedPhotos2, template);
            // totalCount counts every photo in the range, including those in dropped clusters.
            albumBean.setTotalCount(allPhotos.size());
        }

        // albumBean is null only when the range had no photos; otherwise an album is built even if
        // the filters left it empty.
        callback.onGenerateAlbum(albumBean, template.getOriginalJson(), true);
    }

    @Override
    public void generateRandomAlbum() {
        // Preview path: the first 120 photos are shuffled in place through the subList view, then
        // classified in batches of 20 until at least 6 pass filterKeyPhotos, and at most 15 are
        // kept. This path skips the duplicate, indoor and nimaScore filtering.
        List<PhotoInfo> photosInTimeRange = new MediaStoreReader(context).loadPhotosBetween(template.getStartDate(), template.getEndDate());

        List<PhotoInfo> photos = photosInTimeRange.subList(0, Math.min(120, photosInTimeRange.size()));
        Collections.shuffle(photos);
        List<PhotoInfo> openingPhotos = new ArrayList<>();
        for (int i = 0; i < photos.size() && openingPhotos.size() < 6; i += 20) {
            int end = Math.min(i + 20, photos.size());
            List<PhotoInfo> filterPhotos = photos.subList(i, end);
            modelWrapper.predictBatch(filterPhotos);
            openingPhotos.addAll(filterKeyPhotos(filterPhotos));
        }
        AiAlbumBean albumBean = buildAlbumBean(openingPhotos.subList(0, Math.min(15, openingPhotos.size())), template);
        callback.onGenerateAlbum(albumBean, template.getOriginalJson(), false);
    }

    @Override
    public AiPhotoTemplate getTemplate() {
        return template;
    }
}
