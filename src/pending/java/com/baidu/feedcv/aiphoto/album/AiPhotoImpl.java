/*
 * Implements the photo API on top of one shared ModelWrapper. initialize must run first, because
 * it gives the wrapper its context, model directory and a database-backed cache, and every other
 * call except destroy reads that wrapper. searchAlbums turns JSON templates into album generators
 * and drives them in two passes, reporting each failure through the callback for that template
 * alone. chooseCover ranks candidate covers by face, Brenner, entropy and histogram scores.
 * cnnRemoveInterface and phashInterface each return the subset of input paths the wrapper hands
 * back.
 */
package com.baidu.feedcv.aiphoto.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.Pair;

import com.baidu.feedcv.aiphoto.api.AiAlbumCallback;
import com.baidu.feedcv.aiphoto.api.AiPhoto;
import com.baidu.feedcv.aiphoto.api.AiPhotoException;
import com.baidu.feedcv.aiphoto.api.AiPhotoTemplate;
import com.baidu.feedcv.aiphoto.api.CoverSelectInfo;
import com.baidu.feedcv.aiphoto.cache.ModelCacheStore;
import com.baidu.feedcv.aiphoto.cache.ModelConfig;
import com.baidu.feedcv.aiphoto.image.BitmapUtil;
import com.baidu.feedcv.aiphoto.model.ModelWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class AiPhotoImpl implements AiPhoto {
    private Context context;
    private boolean ready;
    private ModelWrapper modelWrapper;


    @Override
    public final void initialize(Context context, String modelRoot) {
        this.context = context;
        this.ready = false;
        // Failures that are not AiPhotoException are wrapped with code 3, the same code
        // searchAlbums uses. An AiPhotoException is rethrown as is, so its own code survives.
        try {
            this.modelWrapper = new ModelWrapper();
            ModelWrapper modelWrapper = this.modelWrapper;
            modelWrapper.context = context;
            modelWrapper.modelDir = modelRoot;
            modelWrapper.cache = new ModelCacheStore(context);
            modelWrapper.initialized = true;
        } catch (AiPhotoException aiPhotoException) {
            throw aiPhotoException;
        } catch (Exception e) {
            throw new AiPhotoException("", e, 3);
        }
    }

    @Override
    public final void searchAlbums(List<String> jsonList, String modelRoot, AiAlbumCallback callback) {
        AlbumGenerator2 baseAlbumGenerator;
        // Every template is parsed before any generator is built, and outside any try, so
        // malformed JSON throws out of this method instead of reaching callback.onFail.
        List<AiPhotoTemplate> templateList = new ArrayList();
        for (String json : jsonList) {
            templateList.add(AiPhotoTemplate.loadFromJson(json));
        }
        List<AlbumGenerator2> albumGeneratorList = new ArrayList();
        for (AiPhotoTemplate template : templateList) {
            try {
                // The four season names share one generator. Any other unlisted type throws, and
                // the catch below turns that into an onFail for this template only.
                switch (template.getType()) {
                    case "spring":
                    case "summer":
                    case "fall":
                    case "winter":
                        baseAlbumGenerator = new SeasonAlbumGenerator();
                        break;
                    case "growup_dairy":
                        baseAlbumGenerator = new RmsAlbumGenerator();
                        break;
                    case "baby_outing":
                        baseAlbumGenerator = new AlbumGenerator();
                        break;
                    case "select_all":
                        baseAlbumGenerator = new SelectAllAlbumGenerator();
                        break;
                    case "food":
                        baseAlbumGenerator = new PersonalFoodAlbumStrategy();
                        break;
                    case "catdog":
                        baseAlbumGenerator = new CatDogAlbumStrategy();
                        break;
                    case "you_smile":
                        baseAlbumGenerator = new AiAlbumGenerator();
                        break;
                    case "best_friend":
                        baseAlbumGenerator = new BestFriendAlbumStrategy();
                        break;
                    default:
                        throw new IllegalArgumentException("not supported type:" + template.getType());
                }
                // init runs before the generator is added to the list, so a generator whose init
                // fails never reaches either generate pass.
                baseAlbumGenerator.init(template, this.context, this.modelWrapper, modelRoot, callback);
                albumGeneratorList.add(baseAlbumGenerator);
            } catch (AiPhotoException aiPhotoException) {
                callback.onFail(template.getOriginalJson(), aiPhotoException);
            } catch (Exception e) {
                callback.onFail(template.getOriginalJson(), new AiPhotoException("", e, 3));
            }
        }
        // All preview passes finish before any full pass begins. A failure in one generator is
        // reported with its own template's JSON, and the loop goes on with the next.
        for (AlbumGenerator2 albumGenerator : albumGeneratorList) {
            try {
                albumGenerator.generateRandomAlbum();
            } catch (AiPhotoException aiPhotoException) {
                callback.onFail(albumGenerator.getTemplate().getOriginalJson(), aiPhotoException);
            } catch (Exception e) {
                callback.onFail(albumGenerator.getTemplate().getOriginalJson(), new AiPhotoException("", e, 3));
            }
        }
        for (AlbumGenerator2 albumGenerator : albumGeneratorList) {
            try {
                albumGenerator.generateAlbum();
            } catch (AiPhotoException aiPhotoException) {
                callback.onFail(albumGenerator.getTemplate().getOriginalJson(), aiPhotoException);
            } catch (Exception e) {
                callback.onFail(albumGenerator.getTemplate().getOriginalJson(), new AiPhotoException("", e, 3));
            }
        }
    }
    @Override
    public final CoverSelectInfo chooseCover(List<CoverSelectInfo> coverSelectInfoList, String str) {
        CoverSelectInfo coverSelect = null;
        
        // Null or empty input returns null before any model is touched.
        if (coverSelectInfoList == null || coverSelectInfoList.size() == 0) {
            return null;
        }
        ModelWrapper modelWrapper2 = this.modelWrapper;
        // The cover face detector is verified and loaded only while debugMode is false, and
        // setting the flag to true afterwards makes later calls skip this step. The file name
        // embeds the version stored for model id 1; for example, version 2 gives face_det_v2.bin.
        if (!modelWrapper2.debugMode) {
            String str2 = "face_det_v" + String.valueOf(ModelConfig.versions.get(Integer.valueOf(1))) + ".bin";
            modelWrapper2.verifyModel(str2, str);
            modelWrapper2.initCoverFaceDet(modelWrapper2.modelDir + str2);
        }
        modelWrapper2.debugMode = true;
        List<List<FaceBox>> faceBoxes = new ArrayList<>();
        
        // Each of these lists is read by the same index as coverSelectInfoList in the loops below,
        // so each must hold one entry per cover.
        faceBoxes = modelWrapper.detectCoverFaces(coverSelectInfoList);
        List<Float> brennerScores = modelWrapper.computeBrennerScores(coverSelectInfoList);
        List<Float> entropyScores = modelWrapper.computeEntropyScores(coverSelectInfoList);
        List<Float> histScores = modelWrapper.computeHistScores(coverSelectInfoList);

        List<Float> faceScores = new ArrayList<>();
        for (List<FaceBox> faceBoxesSingle : faceBoxes) {
            // Image size comes from the cover at the same index as this entry, so each image's
            // face bounds use its own size.
            Bitmap bitmap = coverSelectInfoList.get(faceScores.size()).getImage();
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int maxface = 0;
            for (FaceBox faceBoxesSingleImg : faceBoxesSingle) {
                if (faceBoxesSingleImg != null) {
                    // Boxes are given by center and size. The half sizes rebuild the corners, and
                    // faceSize is a quarter of the box area, which is the value checked against
                    // the image-area bounds.
                    int hfw = faceBoxesSingleImg.width / 2;
                    int hfh = faceBoxesSingleImg.height / 2;
                    int x1 = faceBoxesSingleImg.centerX - hfw;
                    int y1 = faceBoxesSingleImg.centerY - hfh;
                    int x2 = faceBoxesSingleImg.centerX + hfw;
                    int y2 = faceBoxesSingleImg.centerY + hfh;
                    int faceSize = hfw * hfh;
                    // A face counts only if its score is at least 0.95, it stays inside a 1/90
                    // margin on every side, and its quarter-area lies between 1/200 and 1/3 of the
                    // image area. For example, a 900x900 image needs x1 >= 10 and x2 <= 890.
                    if (faceBoxesSingleImg.score < 0.95) {
                        // not confident enough to be a face
                    } else
                    if (x1 < width / 90 || x2 > width * 89 / 90 || y1 < height / 90 || y2 > height * 89 / 90 || faceSize > width * height / 3 || faceSize < width * height / 200) {
                        // face touches the border, or is too small or too large
                    } else {
                        // maxface keeps the largest full box area among the accepted faces, so an
                        // image with no accepted face scores 0.
                        if ((x2 - x1) * (y2 - y1) > maxface) {
                            maxface = (x2 - x1) * (y2 - y1);
                        }
                    }
                }
            }
            faceScores.add((float) maxface);
        }

        List<Float> totalScore=new ArrayList<>();
        List<Float> bru=new ArrayList<>();
        List<Float> hist=new ArrayList<>();
        List<Float> enn=new ArrayList<>();
        List<Float> fa=new ArrayList<>();
        // Per-metric totals over all covers, used below to turn each cover's value into a share.
        int allFaceScore=0;
        int allBrennerScore=0;
        int allEntropyScore=0;
        int allHistScore=0;
        for (int i=0;i<coverSelectInfoList.size();i++) {
            allFaceScore += faceScores.get(i).floatValue();
            allBrennerScore += brennerScores.get(i).floatValue();
            allEntropyScore += entropyScores.get(i).floatValue();
            allHistScore += histScores.get(i).floatValue();
        }
        for (int i=0;i<coverSelectInfoList.size();i++) {
            // A cover with any accepted face gets a flat 3.0, then its Brenner share weighted 3,
            // its entropy share weighted 1, and its histogram and face shares weighted 0.2 each.
            // For example, a cover with a face, Brenner 50 of a total of 100, entropy 2 of 10, and
            // histogram and face shares of 0.5 scores 3 + 1.5 + 0.2 + 0.1 + 0.1 = 4.9. Math.max(1,
            // total) keeps a total below 1 from being used as the divisor.
            double tS = (faceScores.get(i)>0?3.0:0);
            tS+= brennerScores.get(i)*3.0f/Math.max(1,allBrennerScore);
            tS+= entropyScores.get(i).floatValue() / Math.max(1, allEntropyScore);
            tS+= 0.2*(double)histScores.get(i).floatValue() / Math.max(1, allHistScore) ;
            tS+=0.2*(double)faceScores.get(i).floatValue()/Math.max(1,allFaceScore);
            bru.add(brennerScores.get(i)/Math.max(1,allBrennerScore));
            hist.add(histScores.get(i)/Math.max(1,allHistScore));
            enn.add(entropyScores.get(i)/Math.max(1,allEntropyScore));
            fa.add(faceScores.get(i)/Math.max(1,allFaceScore));
            totalScore.add((float)tS);
        }
        System.out.println("1");
        // indexOf returns the first position of the top score, so a tie goes to the earliest
        // cover.
        coverSelect=coverSelectInfoList.get(totalScore.indexOf((Float) Collections.max(totalScore)));
        return coverSelect;
    }

    @Override
    public final List<String> cnnRemoveInterface(List<Pair<String, Integer>> fileIdList, String modelDir, double f) {
        // Both models are loaded on every call, before any prediction runs.
        modelWrapper.loadMobilenet(modelDir);
        modelWrapper.loadNima(modelDir);
        List<PhotoInfo> photoInfoList = new ArrayList<>();
        for (Pair<String, Integer> pair : fileIdList) {
            PhotoInfo photoInfo = new PhotoInfo();
            // Each pair supplies the file path as first and the media id as second.
            photoInfo.path = pair.first;
            photoInfo.id = pair.second;
            photoInfoList.add(photoInfo);
        }
        this.modelWrapper.predictBatch(photoInfoList);
        this.modelWrapper.predictNimaScores(photoInfoList);
        // selectRepresentatives is given f and the scored records, and the returned paths follow
        // the order of its result.
        List<PhotoInfo> pResult = this.modelWrapper.selectRepresentatives(photoInfoList, f);
        List<String> result = new ArrayList<>();
        for (PhotoInfo photoInfo2 : pResult) {
            result.add(photoInfo2.path);
        }
        return result;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void setPhashThresh(double bestRms, double trustRms) {
        // AlbumGenerator.generateAlbum also calls resetRms, so a later album search can replace
        // the values set here.
        this.modelWrapper.resetRms(bestRms, trustRms);
    }


    @Override
    public final List<String> phashInterface(List<Pair<String, Integer>> fileIdList) {
        ModelWrapper modelWrapper = this.modelWrapper;

        long deal_time = System.currentTimeMillis();
        for (Pair<String, Integer> filePair : fileIdList) {

            // Model id 4 holds the cached value per path. A miss loads the thumbnail by id and
            // path, scales it to 32x32, computes phash and saves the result. A hit passes the
            // cached value to rmsame.
            String fphash_str = modelWrapper.cache.loadModelValue((String) filePair.first, 4);
            Log.d("phash_result",(String)filePair.first+" : "+fphash_str);

            if (fphash_str == null) {
                Bitmap bm = BitmapUtil.loadThumbnail(modelWrapper.context, ((Integer) filePair.second).intValue(), (String) filePair.first);
                bm=BitmapUtil.scaleBitmap(bm,32,32);
                fphash_str=modelWrapper.phash((String)filePair.first,bm);
                Log.d("phash_caculate",(String)filePair.first+" : "+fphash_str);
                modelWrapper.saveResult((String)filePair.first,fphash_str,4);
                bm.recycle();
            } else {
                modelWrapper.rmsame((String) filePair.first, fphash_str);
            }
        }
        // The timing only feeds this log line.
        Log.d("model_time", "phash deal time: " + String.valueOf(System.currentTimeMillis() - deal_time));

        // The string from fetchPhash is read before phashClean runs and is split on ';' into
        // paths. The result keeps the input order and drops any input path not in that split.
        String picRe = modelWrapper.fetchPhash();
        modelWrapper.phashClean();
        List<String> res_list=Arrays.asList(picRe.split(";"));
        List<String> resPair = new ArrayList<>();
        for (Pair<String, Integer> filePair :fileIdList) {
            if(res_list.contains(filePair.first)){
                resPair.add(filePair.first);
            }
        }
        return resPair;
    }
}
