/*
 * Builds an album from photos whose classifier output at index 27 is at least 0.6, ranked by nima
 * score and by capture time. init stores its collaborators and loads two models on the shared
 * wrapper, so it must precede either generate method. generateAlbum caps the date range's photos
 * at the last 1500, deduplicates, classifies, filters, scores, and keeps scores of at least 4.5.
 * It repeats deduplication with rising thresholds while more than 20 remain and selects up to 15.
 * generateRandomAlbum classifies shuffled 20-photo batches of at most 120 photos until six match,
 * and reports up to 15 without scoring.
 */
package com.baidu.feedcv.aiphoto.album;

import android.content.Context;

import com.baidu.feedcv.aiphoto.api.AiAlbumBean;
import com.baidu.feedcv.aiphoto.api.AiAlbumCallback;
import com.baidu.feedcv.aiphoto.api.AiPhotoTemplate;
import com.baidu.feedcv.aiphoto.api.AlbumResource;
import com.baidu.feedcv.aiphoto.model.ModelWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 个人美食展：
 * - 使用mobileNet分类模型的结果筛选照片
 * - 再按nima分筛选和排序
 */
public final class PersonalFoodAlbumStrategy implements AlbumGenerator2 {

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
        modelWrapper.loadMobilenet(cpuOrGpu);
        modelWrapper.loadNima(cpuOrGpu);
    }

    /**
     * 按分类结果过滤：第27类的概率不低于0.6
     */
    private static List<PhotoInfo> filterByPredictScore(final List<PhotoInfo> photoList) {
        List<PhotoInfo> filteredPhotos = new ArrayList<>();
        for (PhotoInfo photoInfo : photoList) {
            if (Float.parseFloat(photoInfo.predictResults.get(27)) >= 0.6) {
                filteredPhotos.add(photoInfo);
            }
        }
        return filteredPhotos;
    }

    @Override
    public final void generateAlbum() {
        // 读取照片
        MediaStoreReader mediaStoreReader = new MediaStoreReader(context);
        List<PhotoInfo> photoList = mediaStoreReader.loadPhotosBetween(template.getStartDate(), template.getEndDate());
        // Keeps the last 1500 entries in reader order as a view over the loaded list.
        if (photoList.size() > 1500) {
            photoList = photoList.subList(photoList.size() - 1500, photoList.size());
        }
        // With no photos in range, the callback gets a null album instead of an empty one.
        if (photoList != null && photoList.size() != 0) {
            // 去重、分类、按分类结果过滤，再计算nima分
            modelWrapper.resetRms(4.5, 5);
            // Only deduplicated photos are classified, and only photos that pass the index-27
            // filter are scored, which keeps the later model calls to the smaller lists.
            List<PhotoInfo> rmsPhotoList = modelWrapper.filterDuplicates(photoList);
            modelWrapper.predictBatch(rmsPhotoList);
            List<PhotoInfo> nimaPhotoList = filterByPredictScore(rmsPhotoList);
            modelWrapper.predictNimaScores(nimaPhotoList);
            // 保留nima分不低于4.5的照片，数量过多时提高阈值继续去重
            List<PhotoInfo> filterPhotoList = new ArrayList<>();
            for (PhotoInfo info : nimaPhotoList) {
                if (info.nimaScore >= 4.5) {
                    filterPhotoList.add(info);
                }
            }
            // Deduplicates again with first resetRms arguments of 4.8, 5.1 and 5.5, each step only
            // while more than 20 photos remain. The count may still exceed 20 afterwards.
            if (filterPhotoList.size() > 20) {
                modelWrapper.resetRms(4.8, 5);
                filterPhotoList = modelWrapper.filterDuplicates(filterPhotoList);
                if (filterPhotoList.size() > 20) {
                    modelWrapper.resetRms(5.1, 5);
                    filterPhotoList = modelWrapper.filterDuplicates(filterPhotoList);
                    if (filterPhotoList.size() > 20) {
                        modelWrapper.resetRms(5.5, 5);
                        filterPhotoList = modelWrapper.filterDuplicates(filterPhotoList);
                    }
                }
            }
            // 过滤后的照片
            List<PhotoInfo> selectedPhotos = new ArrayList<>();
            // Example with 12 photos: ranks 1 to 10 by nima score come first and ranks 11 and 12
            // follow, each group ordered newest first by dateTaken. With 10 or fewer, all photos
            // are simply ordered by time.
            if (filterPhotoList.size() > 10) {
                // 按nima分降序
                Collections.sort(filterPhotoList, new Comparator<PhotoInfo>() {
                    public int compare(PhotoInfo a, PhotoInfo b) {
                        // Truncating the scaled difference to int makes scores within 0.001 of
                        // each other compare equal, e.g. 4.9006 and 4.9002 give 0.
                        return (int)(b.nimaScore * 1000 - a.nimaScore * 1000);
                    }
                });
                List<PhotoInfo> topPhotos = new ArrayList<>(filterPhotoList.subList(0, 10));
                // Math.min keeps the end index within bounds when fewer than 15 photos remain,
                // e.g. 12 photos give ranks 11 and 12.
                List<PhotoInfo> subPhotos = new ArrayList<>(filterPhotoList.subList(10, Math.min(15, filterPhotoList.size())));
                // 按时间降序
                Collections.sort(topPhotos, new Comparator<PhotoInfo>() {
                    public int compare(PhotoInfo a, PhotoInfo b) {
                        // dateTaken values are divided by 1000 before the int cast, so values with
                        // the same quotient tie and keep their prior order.
                        return (int)(b.dateTaken / 1000 - a.dateTaken / 1000);
                    }
                });
                Collections.sort(subPhotos, new Comparator<PhotoInfo>() {
                    public int compare(PhotoInfo a, PhotoInfo b) {
                        return (int)(b.dateTaken / 1000 - a.dateTaken / 1000);
                    }
                });

                selectedPhotos.addAll(topPhotos);
                selectedPhotos.addAll(subPhotos);
            } else {
                selectedPhotos.addAll(filterPhotoList);
                // 按时间降序
                Collections.sort(selectedPhotos, new Comparator<PhotoInfo>() {
                    public int compare(PhotoInfo a, PhotoInfo b) {
                        return (int)(b.dateTaken / 1000 - a.dateTaken / 1000);
                    }
                });
            }
            // 创建结果对象并回调
            AiAlbumBean albumBean = buildAlbumBean(template, selectedPhotos);
            // Reports the count after the 1500 cap, not the size of the selection.
            albumBean.setTotalCount(photoList.size());
            callback.onGenerateAlbum(albumBean, template.getOriginalJson(), true);
        } else {
            callback.onGenerateAlbum(null, template.getOriginalJson(), true);
        }
    }

    @Override
    public final void generateRandomAlbum() {
        // 读取照片
        MediaStoreReader mediaStoreReader = new MediaStoreReader(context);
        List<PhotoInfo> photoList = mediaStoreReader.loadPhotosBetween(template.getStartDate(), template.getEndDate());
        // Only the first 120 photos in reader order are considered; shuffling this view also
        // reorders that range of the loaded list.
        photoList = photoList.subList(0, Math.min(120, photoList.size()));
        Collections.shuffle(photoList);
        // 每批20张分类并过滤，直到选出至少6张
        List<PhotoInfo> filteredPhotos = new ArrayList<>();
        // The match count is checked once per batch, so the loop can end with more than six, e.g.
        // 5 then 4 stops with 9.
        for (int i = 0; i < photoList.size() && filteredPhotos.size() < 6; i += 20) {
            List<PhotoInfo> batchPhotos = photoList.subList(i, Math.min(i + 20, photoList.size()));
            modelWrapper.predictBatch(batchPhotos);
            List<PhotoInfo> nimaPhotoList = filterByPredictScore(batchPhotos);
            filteredPhotos.addAll(nimaPhotoList);
        }
        // 按时间降序
        Collections.sort(filteredPhotos, new Comparator<PhotoInfo>() {
            public int compare(PhotoInfo a, PhotoInfo b) {
                return (int)(b.dateTaken / 1000 - a.dateTaken / 1000);
            }
        });
        // 最多选择15张
        List<PhotoInfo> selectedPhotos = filteredPhotos.subList(0, Math.min(15, filteredPhotos.size()));
        // 创建结果对象并回调
        AiAlbumBean albumBean = buildAlbumBean(template, selectedPhotos);
        // 回调
        callback.onGenerateAlbum(albumBean, template.getOriginalJson(), false);
    }

    @Override
    public AiPhotoTemplate getTemplate() {
        return template;
    }

    /**
     * Each photo becomes a type-1 resource in list order, with the first as the cover or null when
     * none. An empty title falls back to 个人美食展 and an empty subtitle to the end date's year plus
     * 年.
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
        String title = (template.getTitle() == null || template.getTitle().equals("")) ? "个人美食展" : template.getTitle();
        String subtitle = (template.getSubTitle() == null || template.getSubTitle().equals("")) ? year : template.getSubTitle();
        AlbumResource coverRes = aiResourceList.size() > 0 ? aiResourceList.get(0) : null;
        return new AiAlbumBean(template.getType(), title, subtitle, "", coverRes, aiResourceList);
    }
}
