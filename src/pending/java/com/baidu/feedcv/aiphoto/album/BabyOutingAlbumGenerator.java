/*
 * Builds a baby-outing album from every photo the MediaStoreReader returns between the template's
 * start and end dates. init stores the template, context, model wrapper and callback, and it loads
 * three models. generateAlbum then runs two predictions over all the photos and wraps each photo
 * as a type-1 resource. It hands the album to the callback, or null when the range holds no
 * photos. generateRandomAlbum does nothing and never calls back.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 宝宝出行合辑 生成器
 */
public final class BabyOutingAlbumGenerator implements AlbumGenerator2 {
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

        // These models are loaded before generateAlbum calls predictBatch and predictNimaScores on
        // this wrapper.
        modelWrapper.loadMobilenet(modelDir);
        modelWrapper.loadNima(modelDir);
        modelWrapper.loadIoDoor(null);
    }

    @Override
    public void generateRandomAlbum() { // 宝宝出行暂不支持
    }

    @Override
    public void generateAlbum() {
        MediaStoreReader mediaStoreReader = new MediaStoreReader(context);
        List<PhotoInfo> photosOnSameDay = mediaStoreReader.loadPhotosBetween(template.getStartDate(), template.getEndDate());

        AiPhotoTemplate template = this.template;

        AiAlbumBean albumBean = null;
        // With no photos, albumBean stays null, and that null is still passed to the callback
        // below.
        if (photosOnSameDay.size() == 0) {

        } else {
            // Both predictions run over every photo, and nothing filters on their results, so
            // every photo in the range goes into the album in reader order.
            modelWrapper.predictBatch(photosOnSameDay);
            modelWrapper.predictNimaScores(photosOnSameDay);
            List<AlbumResource> albumResourceList = new ArrayList<>();
            for (PhotoInfo photoInfo : photosOnSameDay) {
                AlbumResource albumResource = new AlbumResource();
                albumResource.setResourceType(1);
                albumResource.setResourcePath(photoInfo.path);
                albumResource.setDebugInfo(photoInfo.toString());
                albumResourceList.add(albumResource);
            }

            Map<String, String> nameMap = new HashMap<>();
            nameMap.put("baby_outing", "宝宝出行");
            // The description is only the end date's year followed by 年.
            String date = template.getEndDate().get(Calendar.YEAR) + "年";
            // Only the type baby_outing has a name here; any other type gives a null title.
            String title = nameMap.get(template.getType());
            String desc = date;
            String bgImage = "";

            AlbumResource coverResource = null;
            if (albumResourceList.size() > 0) {
                coverResource = albumResourceList.get(0);
            }
            albumBean = new AiAlbumBean(template.getType(), title, desc, bgImage, coverResource, albumResourceList);
        }

        // The third argument is true here, while the random albums in the other generators pass
        // false.
        callback.onGenerateAlbum(albumBean, this.template.getOriginalJson(), true);
    }

    @Override
    public AiPhotoTemplate getTemplate() {
        return template;
    }
}
