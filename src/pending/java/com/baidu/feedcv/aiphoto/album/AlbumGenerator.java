/*
 * Builds one template's album in two passes that share the ModelWrapper set up by init.
 * generateRandomAlbum sends a quick preview from a shuffled sample. generateAlbum sends the full
 * result after duplicate filtering and age, inDoor and NIMA scoring. Both passes keep photos with
 * an age of at most 1 and an inDoor score of at most 0.5, and both report through onGenerateAlbum,
 * passing true for the full pass and false for the preview. init must run first, because it stores
 * the template, context and callback and loads the models.
 */
package com.baidu.feedcv.aiphoto.album;

import android.content.Context;
import android.util.Log;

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

public final class AlbumGenerator implements AlbumGenerator2 {
    private AiPhotoTemplate template;
    private Context context;
    private ModelWrapper modelWrapper;
    private AiAlbumCallback callback;

    /**
     * Each photo becomes a resource of type 1 whose debug info is the photo's toString. The first
     * resource doubles as the icon, or the icon is null for an empty list. A non-empty template
     * title or subtitle replaces the defaults, and the default subtitle is the end date's year
     * followed by a fixed suffix.
     */
    private static AiAlbumBean buildAlbumBean(AiPhotoTemplate template,List<PhotoInfo> piList) {
        List resources = new ArrayList();
        for (PhotoInfo photoInfo : piList) {
            AlbumResource res = new AlbumResource();
            res.setResourceType(1);
            res.setResourcePath(photoInfo.path);
            res.setDebugInfo(photoInfo.toString());
            resources.add(res);
        }
        String subtitle  =  String.valueOf(template.getEndDate().get(Calendar.YEAR))+ "年";
        String title =  "宝宝出行";

        if (template.getTitle() != null && !template.getTitle().equals("")) {
            title = template.getTitle();
        }
        if (template.getSubTitle() != null && !template.getSubTitle().equals("")) {
            subtitle = template.getSubTitle();
        }

        AlbumResource iconRes = null;
        if (resources.size() > 0) {
            iconRes = (AlbumResource) resources.get(0);
        }
        return new AiAlbumBean(template.getType(), title, subtitle, "", iconRes, resources);
    }

    /**
     * Keeps photos with an age of at most 1, but returns an empty list when they make up under 3%
     * of the input. The +0.1 keeps the division defined for empty input. For example, 2 of 100
     * gives 2/100.1 ≈ 0.02, so nothing is kept, while 4 of 100 gives about 0.04, so those 4 are
     * kept.
     */
    private static List<PhotoInfo> filterBabyPhotos(List<PhotoInfo> photoInfoList) {
        List<PhotoInfo> resPiList = new ArrayList<>();
        int age_num = 0;
        for (PhotoInfo photoInfo: photoInfoList) {
            if (photoInfo.age <= 1) {
                resPiList.add(photoInfo);
                age_num += 1;
            }
        }
        double baby_rito =  age_num / (double)(photoInfoList.size() + 0.1);
        Log.d("age2 ", "baby_rito baby_num total_num: " + String.valueOf(baby_rito) + " " + String.valueOf(age_num) + " " + String.valueOf(photoInfoList.size()));

        if (baby_rito < 0.03){
            resPiList = new ArrayList<>();
        }
        return resPiList;
    }

    /**
     * Keeps photos whose inDoor score is at most 0.5, in input order.
     */
    private static List<PhotoInfo> filterByNormScore(List<PhotoInfo> photoInfoList) {
        double norm_score_thresh = 0.5;
        List<PhotoInfo> resPiList = new ArrayList<>();
        for (PhotoInfo photoInfo:photoInfoList) {
            if (photoInfo.inDoor <= norm_score_thresh) resPiList.add(photoInfo);
        }
        return resPiList;
    }

    @Override
    public final void generateAlbum() {
        AiAlbumBean aiAlbumBean;
        List<PhotoInfo> piList = new MediaStoreReader(this.context).loadPhotosBetween(this.template.getStartDate(), this.template.getEndDate());
        // loadPhotosBetween returns photos oldest first, so this tail keeps the newest 1500.
        if (piList.size() > 1500) {
            piList = piList.subList(piList.size() - 1500, piList.size());
        }
        AiPhotoTemplate template = this.template;
        // An empty range still triggers the callback, with a null album.
        if (piList == null || piList.size() == 0) {
            aiAlbumBean = null;
        } else {
            double baby_thresh = 4.5;
            double max_sim = 5.0;
            // Resetting the thresholds on the shared wrapper replaces any values left by
            // setPhashThresh or an earlier run.
            this.modelWrapper.resetRms(baby_thresh, max_sim);
            List<PhotoInfo> filteredList = this.modelWrapper.filterDuplicates(piList);
            // Each prediction must run before the filter that reads its score, and it runs only on
            // the photos that survived the previous step.
            this.modelWrapper.predictAgeScores(filteredList);
            filteredList = filterBabyPhotos(filteredList);
            this.modelWrapper.predictIoDoorScores(filteredList);
            filteredList = filterByNormScore(filteredList);
            this.modelWrapper.predictNimaScores(filteredList);
            List nimaFilterList = new ArrayList();

            for (PhotoInfo photoInfo :filteredList) {
                if (photoInfo.nimaScore >= 4.5f) {
                    nimaFilterList.add(photoInfo);
                }
            }
            // tighten the duplicate threshold step by step while too many photos remain
            if (nimaFilterList.size() > 20) {
                // The rounds raise the first threshold to 4.8, then 5.1, then 5.5, and stop as
                // soon as 20 or fewer photos remain.
                this.modelWrapper.resetRms(4.8, max_sim);
                nimaFilterList = this.modelWrapper.filterDuplicates(nimaFilterList);
                if (nimaFilterList.size() > 20) {
                    this.modelWrapper.resetRms(5.1, max_sim);
                    nimaFilterList = this.modelWrapper.filterDuplicates(nimaFilterList);
                    if (nimaFilterList.size() > 20) {
                        this.modelWrapper.resetRms(5.5, max_sim);
                        nimaFilterList = this.modelWrapper.filterDuplicates(nimaFilterList);
                    }
                }
            }

            List subList;
            List subList2;
            List resultList = new ArrayList();
            // With more than 10 photos, the 10 best by NIMA come first, then up to 5 more from
            // ranks 11 to 15, each group ordered by date taken. For example, 13 survivors give 10
            // plus 3. Scores are compared at 1000 times their value, so a difference under 0.001
            // counts as equal.
            if (nimaFilterList.size() > 10) {
                Collections.sort(nimaFilterList, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        PhotoInfo photoInfo = (PhotoInfo) obj;
                        PhotoInfo photoInfo2 = (PhotoInfo) obj2;
                        return (int) ((photoInfo2.nimaScore * 1000.0f) - (photoInfo.nimaScore * 1000.0f));
                    }
                });
                subList = new ArrayList(nimaFilterList.subList(0, 10));
                subList2 = new ArrayList(nimaFilterList.subList(10, Math.min(15, nimaFilterList.size())));
                Collections.sort(subList, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        PhotoInfo photoInfo = (PhotoInfo) obj;
                        PhotoInfo photoInfo2 = (PhotoInfo) obj2;
                        // Dates are compared in whole seconds; Collections.sort is stable, so
                        // photos in the same second keep their relative order.
                        return (int) ((photoInfo.dateTaken / 1000) - (photoInfo2.dateTaken / 1000));
                    }
                });
                Collections.sort(subList2, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        PhotoInfo photoInfo = (PhotoInfo) obj;
                        PhotoInfo photoInfo2 = (PhotoInfo) obj2;
                        return (int) ((photoInfo.dateTaken / 1000) - (photoInfo2.dateTaken / 1000));
                    }
                });
                resultList.addAll(subList);
                resultList.addAll(subList2);
            } else {
                // Ten or fewer survivors are all kept, ordered by date taken.
                resultList.addAll(nimaFilterList);
                Collections.sort(resultList, new Comparator() {
                    @Override
                    public final int compare(Object obj, Object obj2) {
                        PhotoInfo photoInfo = (PhotoInfo) obj;
                        PhotoInfo photoInfo2 = (PhotoInfo) obj2;
                        return (int) ((photoInfo.dateTaken / 1000) - (photoInfo2.dateTaken / 1000));
                    }
                });
            }
            aiAlbumBean = buildAlbumBean(template, resultList);
            // The total is the number of photos examined after the 1500 cap, not the album size.
            aiAlbumBean.setTotalCount(piList.size());
        }
        this.callback.onGenerateAlbum(aiAlbumBean, this.template.getOriginalJson(), true);
    }

    @Override
    public final void init(AiPhotoTemplate template, Context context, ModelWrapper modelWrapper, String modelRoot, AiAlbumCallback callback) {
        this.template = template;
        this.context = context;
        this.modelWrapper = modelWrapper;
        this.callback = callback;
        // The models are loaded on every init call, before either pass can run.
        modelWrapper.loadNima(modelRoot);
        modelWrapper.loadAge2(modelRoot);
        modelWrapper.loadIoDoor(modelRoot);
        modelWrapper.loadFacerec(modelRoot);
        modelWrapper.loadMtcnn(modelRoot);
        modelWrapper.loadSmile(modelRoot);
        modelWrapper.loadFaceDet(modelRoot);
    }

    @Override
    public final void generateRandomAlbum() {
        AlbumGenerator albumGenerator = this;
        List piList = new MediaStoreReader(albumGenerator.context).loadPhotosBetween(albumGenerator.template.getStartDate(), albumGenerator.template.getEndDate());
        // Only the first 120 photos by date are sampled, and shuffling this subList view also
        // reorders that range inside piList.
        List subList = piList.subList(0, Math.min(120, piList.size()));
        Collections.shuffle(subList);
        List arrayList = new ArrayList();
        int i = 0;
        // process shuffled photos in batches of 20 until at least 6 are selected
        while (true) {
            int size = subList.size();
            if (i >= size) {
                break;
            } else if (arrayList.size() >= 6) {
                break;
            } else {
                // For example, batches that yield 4 and then 5 photos stop after 40 photos with 9
                // kept, since the check runs only between batches.
                List subList2 = subList.subList(i, Math.min(i + 20, subList.size()));
                albumGenerator.modelWrapper.predictAgeScores(subList2);
                subList2 = filterBabyPhotos(subList2);
                albumGenerator.modelWrapper.predictIoDoorScores(subList2);
                arrayList.addAll(filterByNormScore(subList2));
                i += 20;
            }
        }
        // At most 15 photos are sent, in shuffled order, with no duplicate filtering and no NIMA
        // scoring.
        List subList3 = arrayList.subList(0, Math.min(15, arrayList.size()));
        AiPhotoTemplate template = albumGenerator.template;
        AiAlbumBean aiAlbumBean = buildAlbumBean(template, subList3);
        albumGenerator.callback.onGenerateAlbum(aiAlbumBean, albumGenerator.template.getOriginalJson(), false);
    }

    @Override
    public final AiPhotoTemplate getTemplate() {
        return this.template;
    }
}
