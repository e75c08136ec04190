/*
 * Builds an album from photos whose classifier output at index 7 or 8 is at least 0.8, ranked by
 * nima score and by capture time. init stores its collaborators and loads two models, so it must
 * precede either generate method. generateAlbum takes at most the last 1500 photos in the
 * template's date range, deduplicates, classifies, filters and scores them, and keeps scores of at
 * least 4.5. While more than 20 remain it deduplicates again with stricter settings, then picks up
 * to 15. generateRandomAlbum classifies shuffled batches from the first 120 photos until six
 * match, skips scoring, and reports up to 15 through the callback.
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
 * 猫猫狗狗相册：
 * - 使用分类模型的结果判断图片中是否有猫或者狗
 * - 再按nima分筛选和排序
 */
public final class CatDogAlbumStrategy implements AlbumGenerator2 {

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
     * 按分类结果过滤：第7或第8类的概率不低于0.8
     */
    private static List<PhotoInfo> filterByNimaScore(final List<PhotoInfo> photoList) {
        List<PhotoInfo> filteredPhotos = new ArrayList<>();
        for (PhotoInfo photoInfo : photoList) {
            if (Float.parseFloat(photoInfo.predictResults.get(7)) >= 0.8
             || Float.parseFloat(photoInfo.predictResults.get(8)) >= 0.8 ) {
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
        // Keeps the final 1500 entries in the reader's order; subList gives a view backed by the
        // loaded list.
        if (photoList.size() > 1500) {
            photoList = photoList.subList(photoList.size() - 1500, photoList.size());
        }
        // An empty date range still triggers the callback, with a null album.
        if (photoList != null && photoList.size() != 0) {
            // 去重、分类、按分类结果过滤，再计算nima分
            modelWrapper.resetRms(4.5, 5);
            // Deduplication runs before classification, so only the remaining photos are
            // classified, and only those passing the class filter get nima scores.
            List<PhotoInfo> rmsPhotoList = modelWrapper.filterDuplicates(photoList);
            modelWrapper.predictBatch(rmsPhotoList);
            List<PhotoInfo> nimaPhotoList = filterByNimaScore(rmsPhotoList);
            modelWrapper.predictNimaScores(nimaPhotoList);
            // 保留nima分不低于4.5的照片，数量过多时提高阈值继续去重
            List<PhotoInfo> filterPhotoList = new ArrayList<>();
            // Only photos with a nima score of at least 4.5 survive; e.g. 4.49 is dropped.
            for (PhotoInfo info : nimaPhotoList) {
                if (info.nimaScore >= 4.5) {
                    filterPhotoList.add(info);
                }
            }
            // Each further pass raises the first resetRms argument (4.8, then 5.1, then 5.5) and
            // runs only while more than 20 photos remain. After the third pass the list may still
            // hold more than 20, which the selection below caps at 15.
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
            // Example with 18 photos: after sorting by nima score, ranks 1 to 10 and ranks 11 to
            // 15 are each re-sorted by dateTaken descending and then concatenated, giving 15
            // photos. Ranks 16 to 18 are dropped. With 10 or fewer photos, all are kept and sorted
            // by time.
            if (filterPhotoList.size() > 10) {
                // 按nima分降序
                Collections.sort(filterPhotoList, new Comparator<PhotoInfo>() {
                    public int compare(PhotoInfo a, PhotoInfo b) {
                        // Scores are scaled by 1000 and the difference is truncated to int, so
                        // scores closer than 0.001 compare equal, e.g. 5.1234 against 5.1231 gives
                        // 0.
                        return (int)(b.nimaScore * 1000 - a.nimaScore * 1000);
                    }
                });
                // Copies into new lists so that sorting each part leaves filterPhotoList's nima
                // order intact.
                List<PhotoInfo> topPhotos = new ArrayList<>(filterPhotoList.subList(0, 10));
                List<PhotoInfo> subPhotos = new ArrayList<>(filterPhotoList.subList(10, Math.min(15, filterPhotoList.size())));
                // 按时间降序
                Collections.sort(topPhotos, new Comparator<PhotoInfo>() {
                    public int compare(PhotoInfo a, PhotoInfo b) {
                        // Each dateTaken is divided by 1000 before subtracting and the result is
                        // cast to int. Values with the same quotient compare equal and keep their
                        // order, since Collections.sort is stable.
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
            // The total is the count after the 1500 cap, not the number selected.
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
        // Takes the first 120 photos in reader order. shuffle then reorders that view, which also
        // reorders the same range of the loaded list.
        photoList = photoList.subList(0, Math.min(120, photoList.size()));
        Collections.shuffle(photoList);
        // 每批20张分类并过滤，直到选出至少6张
        List<PhotoInfo> filteredPhotos = new ArrayList<>();
        // Batches hold 20 photos and the match count is checked only between batches, so the
        // result can exceed six; e.g. matches of 4 then 3 stop after the second batch with 7. At
        // most six batches cover the 120 photos, and an empty list runs none.
        for (int i = 0; i < photoList.size() && filteredPhotos.size() < 6; i += 20) {
            List<PhotoInfo> batchPhotos = photoList.subList(i, Math.min(i + 20, photoList.size()));
            modelWrapper.predictBatch(batchPhotos);
            List<PhotoInfo> nimaPhotoList = filterByNimaScore(batchPhotos);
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
     * One type-1 resource per photo, the first as the cover or null when empty, and defaults for
     * an empty title or subtitle.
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
        String title = (template.getTitle() == null || template.getTitle().equals("")) ? "猫猫狗狗那些事儿" : template.getTitle();
        String subtitle = (template.getSubTitle() == null || template.getSubTitle().equals("")) ? year : template.getSubTitle();
        AlbumResource coverRes = aiResourceList.size() > 0 ? aiResourceList.get(0) : null;
        return new AiAlbumBean(template.getType(), title, subtitle, "", coverRes, aiResourceList);
    }
}
