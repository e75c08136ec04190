/*
 * Builds a baby growth album from the photos in the template's date range. A chain of model passes
 * narrows the set step by step: duplicate filtering, age scoring with a baby-share check, a
 * nimaScore threshold, and then stricter duplicate passes while more than 20 photos remain. The
 * survivors are cut to at most 15, taking the best photo of each time cluster when there are more
 * than 30, and they are ordered by dateTaken. init must run first, because it stores the shared
 * fields and loads the nima and age2 models that both generate methods use. The result goes to the
 * callback, or null when nothing survives.
 */
package com.baidu.feedcv.aiphoto.album;

import android.content.Context;
import android.util.Log;

import com.baidu.feedcv.aiphoto.algorithm.cluster.Cluster;
import com.baidu.feedcv.aiphoto.algorithm.cluster.ClusterMember;
import com.baidu.feedcv.aiphoto.algorithm.cluster.Clusterer;
import com.baidu.feedcv.aiphoto.api.AiAlbumBean;
import com.baidu.feedcv.aiphoto.api.AiAlbumCallback;
import com.baidu.feedcv.aiphoto.api.AiPhotoTemplate;
import com.baidu.feedcv.aiphoto.api.AlbumResource;
import com.baidu.feedcv.aiphoto.model.ModelWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 成长日记合辑生成器，使用rms过滤相似照片
 */
public final class RmsAlbumGenerator implements AlbumGenerator2 {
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
        modelWrapper.loadNima(modelDir);
        modelWrapper.loadAge2(modelDir);
    }

    /**
     * Turns the chosen photos into type-1 resources in the given order, so the first photo becomes
     * the cover. A non-empty template title or subtitle overrides the defaults; the default
     * description is the end date's year followed by 年.
     */
    private static AiAlbumBean buildAlbumBean(AiPhotoTemplate template, List<PhotoInfo> selectedPhotos) {
        List<AlbumResource> albumResourceList = new ArrayList<>();
        for (PhotoInfo photoInfo : selectedPhotos) {
            AlbumResource albumResource = new AlbumResource();
            albumResource.setResourceType(1);
            albumResource.setResourcePath(photoInfo.path);
            albumResource.setDebugInfo(photoInfo.toString());
            albumResourceList.add(albumResource);
        }
        String year = String.valueOf(template.getEndDate().get(Calendar.YEAR));
        String title = "成长日记";
        String desc = year + "年";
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
     * Keeps the photos whose ageScore is at most 1, but only when they make up at least 3% of the
     * input; otherwise it returns an empty list. Adding 0.1 to the size keeps an empty input from
     * dividing by zero. Example: 3 of 100 gives 3 / 100.1 = 0.02997, which is below 0.03, so
     * nothing is kept; 4 of 100 gives 0.03996, so those 4 are returned.
     */
    private static List<PhotoInfo> filterBabyPhotos(List<PhotoInfo> photosInTimeRange) {
        int baby_num = 0;
        List<PhotoInfo> photos_baby = new ArrayList<>();
        for (PhotoInfo photoInfo : photosInTimeRange) {
            if (photoInfo.ageScore <= 1) {
                baby_num++;
                photos_baby.add(photoInfo);
            }
        }
        double baby_rito = baby_num / (photosInTimeRange.size() + 0.1);// 婴儿照片的占比
        Log.d("age2 ", "baby_rito baby_num total_num: " + String.valueOf(baby_rito) + " " + String.valueOf(baby_num) + " " + String.valueOf(photosInTimeRange.size()));
        if (baby_rito < 0.03) {
            return new ArrayList<>();
        }
        return photos_baby;
    }

    @Override
    public void generateAlbum() {
        List<PhotoInfo> photosInTimeRange = new MediaStoreReader(context).loadPhotosBetween(template.getStartDate(), template.getEndDate());
        // Caps the work at the last 1500 photos in reader order. The subList is a view of the
        // loaded list, and totalCount below reports this capped size.
        if (photosInTimeRange.size() > 1500) {
            photosInTimeRange = photosInTimeRange.subList(photosInTimeRange.size() - 1500, photosInTimeRange.size());
        }

        AiPhotoTemplate template = this.template;

        AiAlbumBean albumBean = null;
        if (photosInTimeRange == null || photosInTimeRange.size() == 0) {

        } else {
            // for rms select:
            final double rms_step1_final = 4.5;// nima filter threshold
            double rms_step1 = 4.5;// first rms filter param
            List<PhotoInfo> photos2;

            // Each filterDuplicates call below has its own resetRms before it. The first argument
            // rises from 4.5 up to 5.5 across the passes, and the second stays at 5.
            modelWrapper.resetRms(rms_step1, 5);
            List<PhotoInfo> photos;
            photos = modelWrapper.filterDuplicates(photosInTimeRange);//rms filter
            // Age scores are computed only for the photos that survived deduplication, and
            // filterBabyPhotos reads ageScore, so this call has to come first.
            modelWrapper.predictAgeScores(photos);

            photos2 = filterBabyPhotos(photos);


            // nimaScore is predicted only for the baby photos, and the loop then drops those
            // scoring under 4.5.
            modelWrapper.predictNimaScores(photos2);//nima
            List<PhotoInfo> photos3 = new ArrayList<>();
            for (PhotoInfo photoInfo : photos2) {//nima filter
                if (photoInfo.nimaScore >= rms_step1_final) {
                    photos3.add(photoInfo);
                }
            }
            // If the set is empty here, whether from the 3% rule or the score threshold, null goes
            // to the callback.
            if (photos3.size() == 0) {
                albumBean = null;

            } else {
                // While more than 20 photos remain, up to three more duplicate passes run, with
                // first parameters 4.8, 5.1 and 5.5. Each pass runs only if the one before it
                // still left more than 20 photos.
                if (photos3.size() > 20) {
                    rms_step1 = 4.8;
                    modelWrapper.resetRms(rms_step1, 5);
                    photos3 = modelWrapper.filterDuplicates(photos3);//rms filter
                    if (photos3.size() > 20) {
                        rms_step1 = 5.1;
                        modelWrapper.resetRms(rms_step1, 5);
                        photos3 = modelWrapper.filterDuplicates(photos3);//rms filter
                        if (photos3.size() > 20) {
                            rms_step1 = 5.5;
                            modelWrapper.resetRms(rms_step1, 5);
                            photos3 = modelWrapper.filterDuplicates(photos3);//rms filter
                        }
                    }
                }
                // 选择N张作为合辑
                List<PhotoInfo> filteredPhotos = new ArrayList<>();
                // With more than 30 photos the pick goes by time clusters. Otherwise it takes the
                // 15 photos with the highest nimaScore and orders them by time.
                if (photos3.size() > 30) {
                    List<List<PhotoInfo>> clustered = clusterByTime(photos3);
                    List<PhotoInfo> preferBest = new ArrayList<>();
                    List<PhotoInfo> others = new ArrayList<>();
                    // 每个聚类，先取最好的，剩余的放到others里
                    for (List<PhotoInfo> cluster : clustered) {
                        // Orders each cluster by nimaScore, highest first. Scaling by 1000 and
                        // casting to int makes scores closer than 0.001 compare as equal.
                        Collections.sort(cluster, new Comparator<PhotoInfo>() {
                            @Override
                            public int compare(PhotoInfo o1, PhotoInfo o2) {
                                return (int) (o2.nimaScore * 1000 - o1.nimaScore * 1000);
                            }
                        });
                        // Each cluster is non-empty because clusterByTime skips empty ones, so
                        // get(0) is that cluster's best-scoring photo.
                        preferBest.add(cluster.get(0));
                        others.addAll(cluster.subList(1, cluster.size()));
                    }
                    Collections.sort(others, new Comparator<PhotoInfo>() {
                        @Override
                        public int compare(PhotoInfo o1, PhotoInfo o2) {
                            return (int) (o2.nimaScore * 1000 - o1.nimaScore * 1000);
                        }
                    });
                    List<PhotoInfo> selected1 = new ArrayList<>();
                    List<PhotoInfo> selected2 = new ArrayList<>();
                    selected1.addAll(preferBest);
                    if (others.size() > 0) {
                        // Tops selected1 up to 10 photos with the best remaining ones.
                        // clusterByTime makes at most 10 clusters, so 10 - selected1.size() is
                        // never negative. For example, with 4 clusters, up to 6 photos are added
                        // here.
                        List<PhotoInfo> add = others.subList(0, Math.min(others.size(), 10 - selected1.size()));
                        selected1.addAll(add);
                        others.removeAll(add);
                    }
                    // 将selected1按拍摄时间排序
                    Collections.sort(selected1, new Comparator<PhotoInfo>() {
                        @Override
                        public int compare(PhotoInfo o1, PhotoInfo o2) {
                            return (int) (o1.dateTaken / 1000 - o2.dateTaken / 1000);
                        }
                    });
                    if (others.size() > 0) {
                        // selected2 takes up to 5 more photos from the front of others, which is
                        // in nimaScore order, so the album holds at most 15 photos.
                        selected2.addAll(others.subList(0, Math.min(5, others.size())));
                    }
                    // 将selected2按拍摄时间排序
                    Collections.sort(selected2, new Comparator<PhotoInfo>() {
                        @Override
                        public int compare(PhotoInfo o1, PhotoInfo o2) {
                            return (int) (o1.dateTaken / 1000 - o2.dateTaken / 1000);
                        }
                    });

                    filteredPhotos.addAll(selected1);
                    filteredPhotos.addAll(selected2);
                } else {
                    filteredPhotos.addAll(photos3);
                    // 选择高分的
                    Collections.sort(filteredPhotos, new Comparator<PhotoInfo>() {
                        @Override
                        public int compare(PhotoInfo o1, PhotoInfo o2) {
                            return (int) (o2.nimaScore * 1000 - o1.nimaScore * 1000);
                        }
                    });
                    filteredPhotos = filteredPhotos.subList(0, Math.min(15, filteredPhotos.size()));
                    // 按时间排序
                    Collections.sort(filteredPhotos, new Comparator<PhotoInfo>() {
                        @Override
                        public int compare(PhotoInfo o1, PhotoInfo o2) {
                            return (int) (o1.dateTaken / 1000 - o2.dateTaken / 1000);
                        }
                    });
                }
                albumBean = buildAlbumBean(template, filteredPhotos);
                // totalCount is the number of photos considered after the 1500 cap, not the size
                // of the album.
                albumBean.setTotalCount(photosInTimeRange.size());
            }
        }

        // albumBean is null here when the range or the filters left nothing.
        callback.onGenerateAlbum(albumBean, template.getOriginalJson(), true);
    }

    // 对照片按拍摄时间聚类，每个聚类内的照片位于同一时段
    private List<List<PhotoInfo>> clusterByTime(List<PhotoInfo> photos) {
        // Converts each dateTaken from milliseconds to hours after this reference, so the
        // clusterer works on single-value float vectors.
        long start = 1262275200000L; // 2010-1-1
        List<float[]> timestamps = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            timestamps.add(i, new float[]{(photos.get(i).dateTaken - start) / 1000.0f / 60 / 60});
        }

        // Asks for min(10, n / 10) clusters. generateAlbum calls this only with more than 30
        // photos, so there are at least 3; for example, 45 photos give 4 clusters and 250 give 10.
        Clusterer clusterer = new Clusterer(Math.min(10, photos.size() / 10), timestamps);
        Collection<Cluster> clusters = clusterer.getClusters();
        // 将cluster按样本个数从大到小排序
        List<Cluster> list = new ArrayList<>(clusters);
        // The largest clusters come first, so their best photos lead preferBest.
        Collections.sort(list, new Comparator<Cluster>() {
            @Override
            public int compare(Cluster o1, Cluster o2) {
                return o2.members.size() - o1.members.size();
            }
        });
        List<List<PhotoInfo>> result = new ArrayList<>();
        // 更新result
        for (Cluster cluster : list) {
            if (cluster.members.size() == 0) {
                continue;
            }
            List<PhotoInfo> localityPhotos = new ArrayList<>();
            List<ClusterMember> localityMembers = cluster.members;
            for (ClusterMember member : localityMembers) {
                // member.index is the photo's position in photos, because each timestamp was added
                // at the same index as its photo.
                localityPhotos.add(photos.get(member.index));
            }
            result.add(localityPhotos);
        }
        return result;
    }

    @Override
    public void generateRandomAlbum() {
        // A quick preview with no deduplication or nimaScore step; it samples from the first 120
        // photos in the range.
        List<PhotoInfo> photosOnSameDay = new MediaStoreReader(context).loadPhotosBetween(template.getStartDate(), template.getEndDate());

        List<PhotoInfo> photos = photosOnSameDay.subList(0, Math.min(120, photosOnSameDay.size()));
        // Shuffling the subList view reorders the first 120 entries of the loaded list itself.
        Collections.shuffle(photos);
        List<PhotoInfo> openingPhotos = new ArrayList<>();
        // Age is predicted in batches of 20, and the loop stops once at least 6 baby photos are
        // collected, so it can end with more than 6. The 3% rule is applied per batch: in a batch
        // of 20, a single baby gives 1 / 20.1 = 0.0498, which is enough to keep it.
        for (int i = 0; i < photos.size() && openingPhotos.size() < 6; i += 20) {
            int end = Math.min(i + 20, photos.size());
            List<PhotoInfo> filterPhotos = photos.subList(i, end);
            modelWrapper.predictAgeScores(filterPhotos);

            openingPhotos.addAll(filterBabyPhotos(filterPhotos));
        }

        // At most 15 photos are kept. If none passed, the album has no resources and a null cover.
        AiAlbumBean albumBean = buildAlbumBean(template, openingPhotos.subList(0, Math.min(15, openingPhotos.size())));
        callback.onGenerateAlbum(albumBean, template.getOriginalJson(), false);
    }

    @Override
    public AiPhotoTemplate getTemplate() {
        return template;
    }
}
