/*
 * Connects photo-album processing to the native library "ainative-lib". The load methods check
 * each model file's md5 against a JSON config and then hand its path to native init. The per-photo
 * methods compute tags, aesthetic (nima) scores, indoor scores, ages, face boxes, face-recognition
 * and smile features, and perceptual hashes. Most of them first read the CacheStore by photo path
 * and integer model id, send only the uncached photos to native code, and store the returned
 * string back. The tag and nima predictors depend on native batching: results arrive for a whole
 * group at once, and passing "final" with the last photo triggers them. modelDir, context and
 * cache are used without null checks, so they must be set before the methods that read them, and
 * each model must be loaded before its predictor runs.
 */
package com.baidu.feedcv.aiphoto.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.baidu.feedcv.aiphoto.album.FaceBox;
import com.baidu.feedcv.aiphoto.album.PhotoInfo;
import com.baidu.feedcv.aiphoto.album.PhotoTag;
import com.baidu.feedcv.aiphoto.api.AiPhotoException;
import com.baidu.feedcv.aiphoto.api.CoverSelectInfo;
import com.baidu.feedcv.aiphoto.cache.CacheStore;
import com.baidu.feedcv.aiphoto.cache.ModelConfig;
import com.baidu.feedcv.aiphoto.image.BitmapUtil;
import com.baidu.feedcv.aiphoto.image.CodecUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model wrapper for c++ model.
 *
 */
public class ModelWrapper {
    /**
     * Model file names are appended directly to this string, so it must end with a path separator
     * for the result to name a file inside the directory.
     */
    public String modelDir;
    public boolean initialized = false;

    /**
     * The load methods check these flags so native init runs at most once per instance. A flag is
     * set only after verifyModel returns, so an AiPhotoException leaves it false and a later call
     * retries.
     */
    private boolean mobilenetLoaded = false;
    private boolean nimaLoaded = false;
    private boolean histLoaded = false;
    private boolean faceDetLoaded = false;
    public boolean debugMode = false;
    private boolean phashLoaded = false;
    private boolean brennerLoaded = false;
    private boolean age2Loaded = false;
    private boolean ioDoorLoaded = false;
    private boolean facerecLoaded = false;
    private boolean mtcnnLoaded = false;
    private boolean smileLoaded = false;

    /**
     * Used by BitmapUtil.loadThumbnail to fetch thumbnails by image id.
     */
    public Context context;
    /**
     * Holds model outputs as strings keyed by photo path and model id. This class uses id 1 for
     * tags, 2 for nima, 3 for indoor, 4 for phash, 5 for age, 6 for face boxes, 7 for
     * face-recognition features and 8 for smile features.
     */
    public CacheStore cache;

    static {
        // Runs once at class initialization; if the library cannot be loaded, the class fails to
        // initialize and none of the native methods below can be called.
        System.loadLibrary("ainative-lib");
    }

    /**
     * Remove near-duplicate photos by their phash values.
     *
     * @param photos target photo list
     * @return photos kept after duplicate removal
     */
    public final List<PhotoInfo> filterDuplicates(List<PhotoInfo> photos) {
        // Two passes share native state. Each photo with a cached hash is sent to rmsame; a photo
        // without one gets its hash computed and cached. fetchPhash then yields the kept paths,
        // and phashClean resets the native state. That reset must come after the fetch, or the
        // results would be lost before they are read. The output follows the input order, not the
        // native order.
        long phashStartTime = System.currentTimeMillis();

        for (PhotoInfo photo: photos) {
            // Model id 4 holds the perceptual hash string.
            String phashRlt = cache.loadModelValue(photo.path, 4);
            Log.d("phash_result", photo.path + " : " + phashRlt);
            if (phashRlt == null) {
                // calculate phash
                Bitmap image = BitmapUtil.loadThumbnail(context, photo.imageId, photo.path);
                // The hash is computed from a 32x32 downscale of the thumbnail, not from the full
                // image.
                image = BitmapUtil.scaleBitmap(image, 32, 32);
                String rltPhash = phash(photo.path, image);
                Log.d("phash_caculate", photo.path + " : " + rltPhash);

                saveResult(photo.path, rltPhash, 4);
                // Recycled only after the native call and the cache write are done with it; the
                // bitmap cannot be drawn after this.
                image.recycle();
            } else {
                // Adds this photo's cached hash to the native de-duplication state that fetchPhash
                // later reads.
                rmsame(photo.path, phashRlt);
            }
        }

        long phashEndTime = System.currentTimeMillis();
        Log.d("model_time", "phash deal time: " + String.valueOf(phashEndTime - phashStartTime));
        // Paths of the kept photos, joined with ";".
        String phashResult = fetchPhash();
        // Clears the native hash state so the next call starts from an empty set.
        phashClean();
        String[] phashResultArray = phashResult.split(";");
        // List.contains is a linear scan, so the filter below costs photos times kept paths.
        // Example: for input paths a, b, c and the result "a;c", the method returns the photos for
        // a and c.
        List<String> phashResultList = Arrays.asList(phashResultArray);

        List<PhotoInfo> selectedPhotoList = new ArrayList<>();
        for (PhotoInfo photo: photos) {
            // Matching is by exact path string, so an input that lists the same path twice keeps
            // both entries when that path is returned.
            if (phashResultList.contains(photo.path)) {
                selectedPhotoList.add(photo);
            }
        }

        return selectedPhotoList;
    }

    /**
     * Select photos by file names and nima scores in c++.
     *
     * @param photos target photo list
     * @param dHamming hamming distance threshold
     * @return selected photos, in the order returned by c++
     */
    public final List<PhotoInfo> selectRepresentatives(List<PhotoInfo> photos, double dHamming) {
        // Builds two parallel strings where every value is followed by "~". For example, two
        // photos with scores 5.1 and 4.3 named x.jpg and y.jpg give nimaStr "5.1~4.3~" and
        // namesStr "x.jpg~y.jpg~". Both strings are passed to native code with the Hamming
        // threshold.
        List<PhotoInfo> selectedPhotoList;

        // An empty input returns an empty list without calling native code.
        if (photos.size() == 0) {
            selectedPhotoList = new ArrayList<>();
        } else {
            String nimaStr = "";
            String namesStr = "";
            String splitName = "~";

            for (PhotoInfo photo: photos) {
                nimaStr += String.valueOf(photo.nimaScore);
                nimaStr += splitName;

                namesStr += photo.fileName;
                namesStr += splitName;
            }

            String rltNohup = fetchNohupRlt(namesStr, nimaStr, dHamming);

            // the result is a list of indexes into photos
            String[] selectedNames = rltNohup.split(";");
            selectedPhotoList = new ArrayList<>();
            for (int i = 0; i < selectedNames.length; i++) {
                // A token that is not an integer throws NumberFormatException, and an index
                // outside photos throws IndexOutOfBoundsException. An empty result splits to [""]
                // and so also throws. An index that appears twice adds its photo twice.
                selectedPhotoList.add(photos.get(Integer.valueOf(selectedNames[i])));
            }
        }

        return selectedPhotoList;
    }

    /**
     * Fills nimaScore in place from cache id 2 and returns, in input order, only the photos with
     * no cached value, so the caller computes just those.
     */
    private List<PhotoInfo> loadNimaScores(List<PhotoInfo> photos) {
        List<PhotoInfo> photosRemaining = new ArrayList<>();
        for (PhotoInfo photo: photos) {
            String nimaScore = cache.loadModelValue(photo.path, 2);
            if (nimaScore == null) {
                photosRemaining.add(photo);
            } else {
                // trim lets stored values carry surrounding whitespace; parseFloat throws
                // NumberFormatException on non-numeric text.
                photo.nimaScore = Float.parseFloat(nimaScore.trim());
            }
        }
        return photosRemaining;
    }

    /**
     * Same cache-first pattern for age under id 5, parsed as an integer.
     */
    private List<PhotoInfo> loadAgeScores(List<PhotoInfo> photos) {
        List<PhotoInfo> photosRemaining = new ArrayList<>();
        for (PhotoInfo photo: photos) {
            String ageScore = cache.loadModelValue(photo.path, 5);
            if (ageScore == null) {
                photosRemaining.add(photo);
            } else {
                photo.age = Integer.parseInt(ageScore.trim());
            }
        }
        return photosRemaining;
    }

    /**
     * Cached tag entries have the form "tags&fileName", with tags separated by ";". For example,
     * "cat;dog&x.jpg" sets fileName to x.jpg and predictResults to [cat, dog]. An entry without
     * "&" throws ArrayIndexOutOfBoundsException.
     */
    private List<PhotoInfo> loadTags(List<PhotoInfo> photos) {
        List<PhotoInfo> photosRemaining = new ArrayList<>();
        for (PhotoInfo photo: photos) {
            String tagStr = cache.loadModelValue(photo.path, 1);
            if (tagStr == null) {
                photosRemaining.add(photo);
            } else {
                tagStr = tagStr.trim();
                String[] tagsResults;
                String[] rltList;
                String deli = "&";
                rltList = tagStr.split(deli);
                photo.fileName = rltList[1];

                String tag = rltList[0];
                tagsResults = tag.split(";");
                // Arrays.asList returns a fixed-size list backed by the array, so callers cannot
                // add to or remove from predictResults.
                photo.predictResults = Arrays.asList(tagsResults);
            }
        }
        return photosRemaining;
    }

    /**
     * Same cache-first pattern for the indoor score under id 3.
     */
    private List<PhotoInfo> loadIoDoorScores(List<PhotoInfo> photos) {
        List<PhotoInfo> photosRemaining = new ArrayList<>();
        for (PhotoInfo photo: photos) {
            String inDoorScore = cache.loadModelValue(photo.path, 3);
            if (inDoorScore == null) {
                photosRemaining.add(photo);
            } else {
                photo.inDoor = Float.parseFloat(inDoorScore.trim());
            }
        }
        return photosRemaining;
    }

    /**
     * Load mobilenet model to c++.
     *
     * @param modelConfig model info
     */
    public final void loadMobilenet(String modelConfig) {
        // The file name is built from the version at index 1; for example, version "3" gives
        // modelDir + "mobilenet_v3.bin". verifyModel runs before native init, so a file that fails
        // the md5 check is rejected before the native side sees it.
        if (!mobilenetLoaded) {
            String modelName = "mobilenet_v" + ModelConfig.versions.get(1) + ".bin";
            verifyModel(modelName, modelConfig);
            initMobilenet(modelDir + modelName);
        }
        mobilenetLoaded = true;
    }

    /**
     * Check model file md5 sum.
     *
     * @param modelName target model name
     * @param modelConfig target model config string in json format
     */
    public final void verifyModel(String modelName, String modelConfig) {
        // A null config skips verification entirely. A config without an entry for the file, or
        // one whose md5 differs from the file's, throws AiPhotoException with code 1. Because the
        // method declares no checked exception, that exception type must be unchecked. Malformed
        // JSON is caught and printed, and the method then returns normally, so loading continues.
        try {
            if (modelConfig == null) {
                return;
            }
            JSONObject config = new JSONObject(modelConfig);
            if (config.has(modelName)) {
                String value = config.getString(modelName);
                String curMd5 = CodecUtil.fileMd5(modelDir + modelName);
                if (!value.equals(curMd5)) {
                    throw new AiPhotoException("模型文件缺失:" + modelName, 1);
                }
            } else {
                throw new AiPhotoException("模型文件缺失:" + modelName, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reorders the arguments to match CacheStore.saveModelValue(path, modelId, value).
     */
    public final void saveResult(String filePath, String result, int modelId) {
        cache.saveModelValue(filePath, modelId, result);
    }

    /**
     * Load nima model to c++.
     *
     * @param modelConfig model info
     */
    public final void loadNima(String modelConfig) {
        // Same load-once, verify-then-init sequence for the nima model.
        if (!nimaLoaded) {
            String modelName = "nima_v" + ModelConfig.versions.get(1) + ".bin";
            verifyModel(modelName, modelConfig);
            initNima(modelDir + modelName);
        }
        nimaLoaded = true;
    }

    /**
     * Load mtcnn model to c++.
     *
     * @param mtcnnConfig model info
     */
    public final void loadMtcnn(String mtcnnConfig) {
        // Same sequence for mtcnn; its version comes from index 9 of ModelConfig.versions.
        if (!mtcnnLoaded) {
            String modelName = "mtcnn_v" + ModelConfig.versions.get(9) + ".bin";
            verifyModel(modelName, mtcnnConfig);
            initMtcnn(modelDir + modelName);
        }
        mtcnnLoaded = true;
    }

    /**
     * Extract face recognition and smile features for photo list in c++.
     *
     * @param photos target photo list
     */
    public final void extractFaceFeatures(List<PhotoInfo> photos) {
        // Treats each FaceBox's center and size as coordinates in a 512x512 image, the size
        // detectFaces gives the detector, so detectFaces must fill photo.faces first. Each face
        // crop goes through mtcnn key points, an affine warp to 112x112 for face recognition, and
        // a 64x64 downscale for smile. The per-face outputs are joined with "!" and cached under
        // ids 7 and 8.
        for (PhotoInfo photo: photos) {
            String facerec = cache.loadModelValue(photo.path, 7);
            // Both cached values are needed; if either one is missing, both are recomputed
            // together.
            String smile = cache.loadModelValue(photo.path, 8);
            // Tags are rebuilt from scratch on every call, so earlier tags on the photo are
            // discarded.
            photo.tags = new ArrayList<>();
            if (facerec == null || smile == null) {
                // Decodes the full-size file, applies EXIF rotation, then scales to 512x512 so
                // crop coordinates line up with the face boxes.
                Bitmap bmp = BitmapFactory.decodeFile(photo.path);
                bmp = BitmapUtil.rotateByExif(bmp, photo.path);
                bmp = BitmapUtil.scaleBitmapWithoutFilter(bmp, 512, 512);
                smile = "";
                facerec = "";
                for (FaceBox face: photo.faces) {
                    int w = face.width;
                    int h = face.height;
                    // Top-left corner from the center, clamped at 0. For example, centerX 100 and
                    // width 80 give x = 100 - (40 - 1) = 61; width/2 uses integer division.
                    int x = Math.max((face.centerX - (w/2 - 1)), 0);
                    int y = Math.max((face.centerY - (h/2 - 1)), 0);
                    // Clips the crop so it stays inside the 512 bitmap. For example, x = 480 with
                    // width 80 gives imgW = min(31, 80) = 31.
                    int imgH = Math.min((512-y-1), h);
                    int imgW = Math.min((512-x-1), w);
                    Bitmap croppedBmp = Bitmap.createBitmap(bmp, x, y, imgW, imgH, null, false);
                    String mtcnnRlt = mtcnnPredict("", croppedBmp);
                    mtcnnRlt = mtcnnRlt.trim();

                    // Fields 0 to 2 and 5 to 7 are read as the x and y of three key points, and
                    // each is multiplied by 112 below, so they are taken as fractions of the crop.
                    String[] faceKeyPointArray = mtcnnRlt.split(";");

                    // align three face key points to the 112x112 reference positions
                    Matrix matrix = new Matrix();
                    float[] src = new float[] {
                            112 * Float. valueOf(faceKeyPointArray[0]), 112 * Float. valueOf(faceKeyPointArray[5]),
                            112 * Float. valueOf(faceKeyPointArray[1]), 112 * Float. valueOf(faceKeyPointArray[6]),
                            112 * Float. valueOf(faceKeyPointArray[2]), 112 * Float. valueOf(faceKeyPointArray[7])
                    };
                    float[] dst = new float[]{38.2946f, 51.6963f, 73.5318f, 51.5014f, 56.0252f, 71.7366f};
                    matrix.reset();
                    // With three point pairs, setPolyToPoly gives the affine transform that maps
                    // each source point exactly onto its reference position.
                    matrix.setPolyToPoly(src, 0, dst, 0, 3);
                    // The crop is resized to 130x130 before it is drawn through the matrix.
                    croppedBmp = BitmapUtil.scaleBitmapWithoutFilter(croppedBmp, 130, 130);

                    Bitmap transBmp = Bitmap.createBitmap(112, 112, Bitmap.Config.ARGB_8888);
                    // The canvas is pre-filled with opaque red, so any area the warped crop does
                    // not cover stays red in the input to face recognition.
                    transBmp.eraseColor(Color.parseColor("#FF0000"));
                    Canvas canvas = new Canvas(transBmp);
                    Paint paint = new Paint();
                    canvas.drawBitmap(croppedBmp, matrix, paint);

                    String facerecRlt = facerecPredict("", transBmp);
                    // Only the text before the first "~" is kept as the feature string.
                    facerecRlt = facerecRlt.split("~")[0];

                    // The smile model gets a 64x64 downscale of the unwarped crop, not the aligned
                    // face.
                    croppedBmp = BitmapUtil.scaleBitmap(croppedBmp, 64, 64);
                    String smileStr = smilePredict("", croppedBmp);

                    // Drops the last character of each native result and ends the entry with "!".
                    // For example, "0.1,0.2," becomes "0.1,0.2!". An empty native result would
                    // make substring throw StringIndexOutOfBoundsException.
                    facerec += facerecRlt.substring(0, facerecRlt.length()-1) + "!";
                    smile += smileStr.substring(0, smileStr.length()-1) + "!";
                }
                // Written even when the photo has no faces, in which case both values are "".
                cache.saveModelValue(photo.path, 7, facerec);
                cache.saveModelValue(photo.path, 8, smile);
            }
            // split drops trailing empty strings, so "a!b!" gives [a, b], while "" gives [""], and
            // a photo with no faces gets one PhotoTag with empty strings. The smile list must have
            // at least as many entries as the face-recognition list, or the index throws.
            String[] rltFacerec = facerec.split("!");
            String[] rltSmile = smile.split("!");
            for (int i = 0; i < rltFacerec.length; i++) {
                photo.tags.add(new PhotoTag(rltFacerec[i], rltSmile[i]));
            }
        }
    }

    /**
     * Load smile model to c++.
     *
     * @param modelConfig model info
     */
    public final void loadSmile(String modelConfig) {
        if (!smileLoaded) {
            String modelName = "smile_v" + ModelConfig.versions.get(10) + ".bin";
            verifyModel(modelName, modelConfig);
            initSmile(modelDir + modelName);
        }
        smileLoaded = true;
    }

    /**
     * Load facerec model to c++.
     *
     * @param modelConfig model info
     */
    public final void loadFacerec(String modelConfig) {
        if (!facerecLoaded) {
            String modelName = "face_rec_v" + ModelConfig.versions.get(7) + ".bin";
            verifyModel(modelName, modelConfig);
            initFacerec(modelDir + modelName);
        }
        facerecLoaded = true;
    }

    /**
     * Detect faces for photo list in c++.
     *
     * @param photos target photo list
     */
    public final void detectFaces(List<PhotoInfo> photos) {
        // Face boxes are cached as a raw string under id 6, so the size and score filter below is
        // applied again on every read.
        for (PhotoInfo photo: photos) {
            String faceStr = cache.loadModelValue(photo.path, 6);
            if (faceStr == null) {
                try {
                    Bitmap bmp = BitmapUtil.decodeSampled(photo.path);

                    Bitmap resizeBmp = BitmapUtil.scaleBitmapWithoutFilter(bmp, 512, 512);
                    bmp.getWidth();
                    bmp.getHeight();
                    // Passes 512 for both original dimensions, so the returned boxes are in the
                    // coordinates of the resized bitmap.
                    faceStr = faceDetPredict(resizeBmp, 512, 512);
                    bmp.recycle();
                    resizeBmp.recycle();
                    cache.saveModelValue(photo.path, 6, faceStr);
                } catch (Exception e) {
                    cache.saveModelValue(photo.path, 6, "");
                    photo.faces = new ArrayList<>();
                    continue;
                }
            }
            photo.faces = new ArrayList<>();
            // An empty string means no faces were found.
            if (!faceStr.equals("")) {
                String[] faceInfoArray = faceStr.trim().split(";");
                for (String faceInfo: faceInfoArray) {
                    String[] faceInfoList = faceInfo.split(",");
                    // Each entry has five comma-separated fields, four integers followed by a
                    // float score; any other layout throws while parsing.
                    FaceBox faceBox = new FaceBox(
                            Integer.valueOf(faceInfoList[0]),
                            Integer.valueOf(faceInfoList[1]),
                            Integer.valueOf(faceInfoList[2]),
                            Integer.valueOf(faceInfoList[3]),
                            Float.valueOf(faceInfoList[4])
                    );
                    int w = faceBox.width;
                    int h = faceBox.height;
                    float score = faceBox.score;
                    // keep only large and confident faces
                    if (w >= 60 && h >= 60 && score > 0.75) {
                        photo.faces.add(faceBox);
                    }
                }
            }
        }
    }

    /**
     * Load face detection model to c++.
     *
     * @param modelConfig model info
     */
    public final void loadFaceDet(String modelConfig) {
        if (!faceDetLoaded) {
            String modelName = "face_det_v" + ModelConfig.versions.get(1) + ".bin";
            verifyModel(modelName, modelConfig);
            initFaceDet(modelDir + modelName);
        }
        faceDetLoaded = true;
    }

    /**
     * Predict tag for photo list in c++.
     *
     * @param photos target photo list
     */
    public final void predictBatch(List<PhotoInfo> photos) {
        // Only uncached photos go to the native batcher; photos with cached tags are already
        // filled in by loadTags.
        photos = loadTags(photos);

        List<PhotoInfo> photoBatch = new ArrayList<>();
        // The loop counts from 1 so the last photo is found by i == size. While native code
        // returns "", photos pile up in photoBatch, and a non-empty result must hold at least one
        // "~"-separated entry per batched photo, in order, or get(j) throws. If the final call
        // also returns "", the photos still in the batch get no tags and nothing is cached for
        // them.
        for (int i = 1; i <= photos.size(); i++) {
            PhotoInfo photo = photos.get(i-1);
            Bitmap thumbnail = BitmapUtil.loadThumbnail(context, photo.imageId, photo.path);
            thumbnail = BitmapUtil.scaleBitmap(thumbnail, 256, 256);

            String rltStr = "";
            if (i == photos.size()) {
                // the last photo is passed as "final"
                rltStr = predict("final", thumbnail);
            } else {
                rltStr = predict(photo.path, thumbnail);
            }

            photoBatch.add(photo);

            // a non-empty result holds the results of all photos batched so far
            if (!rltStr.equals("")) {
                String deli = "~";
                String[] rltBatch = rltStr.split(deli);
                List<String> rltBatchList = Arrays.asList(rltBatch);

                for (int j = 0; j < photoBatch.size(); j++) {
                    PhotoInfo curPhoto = photoBatch.get(j);
                    String curRlt = rltBatchList.get(j);

                    String[] tagsResults;
                    String[] rltList;
                    String tag;
                    String deli2 = "&";
                    rltList = curRlt.split(deli2);
                    curPhoto.fileName = rltList[1];

                    tag = rltList[0];
                    tagsResults = tag.split(";");
                    curPhoto.predictResults = Arrays.asList(tagsResults);
                    // Caches the raw "tags&fileName" entry under id 1, the form loadTags parses.
                    saveResult(curPhoto.path, curRlt, 1);
                }
                // Starts a new batch once the flushed photos have been assigned their results.
                photoBatch = new ArrayList<PhotoInfo>();
            }
        }
    }

    /**
     * Predict nima score for photo list in c++.
     *
     * @param photos target photo list
     */
    public final void predictNimaScores(List<PhotoInfo> photos) {
        // Same batching protocol as predictBatch, but each image is decoded by decodeSampled
        // rather than loaded as a thumbnail, and each result is a single float score.
        photos = loadNimaScores(photos);

        List<PhotoInfo> photoBatch = new ArrayList<>();
        for (int i = 1; i <= photos.size(); i++) {
            PhotoInfo photo = photos.get(i-1);
            Bitmap thumbnail = BitmapUtil.decodeSampled(photo.path);
            thumbnail = BitmapUtil.scaleBitmap(thumbnail, 256, 256);

            String rltStr = "";
            if (i == photos.size()) {
                // the last photo is passed as "final"
                rltStr = nimaPredict("final", thumbnail);
            } else {
                rltStr = nimaPredict(photo.path, thumbnail);
            }

            photoBatch.add(photo);

            // a non-empty result holds the scores of all photos batched so far
            if (!rltStr.equals("")) {
                String deli = "~";
                String[] rltBatch = rltStr.split(deli);
                List<String> rltBatchList = Arrays.asList(rltBatch);

                for (int j = 0; j < photoBatch.size(); j++) {
                    PhotoInfo curPhoto = photoBatch.get(j);
                    String curRlt = rltBatchList.get(j);
                    curPhoto.nimaScore = Float.parseFloat(curRlt);
                    // Cached under id 2, which loadNimaScores reads on later calls.
                    saveResult(curPhoto.path, curRlt, 2);
                }
                photoBatch = new ArrayList<PhotoInfo>();
            }
        }
    }

    /**
     * Runs one photo per native call with no batching. The raw string is cached under id 3 and
     * trimmed only when parsed.
     */
    public final void predictIoDoorScores(List<PhotoInfo> photos) {
        photos = loadIoDoorScores(photos);
        for (PhotoInfo photo: photos) {
            Bitmap thumbnail = BitmapUtil.loadThumbnail(context, photo.imageId, photo.path);
            String rltStr = ioDoorPredict(photo.path, thumbnail);
            photo.inDoor = Float.parseFloat(rltStr.trim());
            saveResult(photo.path, rltStr, 3);
        }
    }

    /**
     * Same one-photo-per-call pattern for age; the result must parse as an integer or
     * NumberFormatException is thrown.
     */
    public final void predictAgeScores(List<PhotoInfo> photos) {
        photos = loadAgeScores(photos);
        for (PhotoInfo photo: photos) {
            Bitmap thumbnail = BitmapUtil.loadThumbnail(context, photo.imageId, photo.path);
            String rltStr = age2Predict(photo.path, thumbnail);
            photo.age = Integer.parseInt(rltStr.trim());
            saveResult(photo.path, rltStr, 5);
        }
    }

    /**
     * Load-once, verify-then-init sequence for the age model.
     */
    public final void loadAge2(String modelConfig) {
        if (!age2Loaded) {
            String modelName = "age2_v" + ModelConfig.versions.get(1) + ".bin";
            verifyModel(modelName, modelConfig);
            initAge2(modelDir + modelName);
        }
        age2Loaded = true;
    }

    /**
     * Load-once, verify-then-init sequence for the indoor model.
     */
    public final void loadIoDoor(String modelConfig) {
        if (!ioDoorLoaded) {
            String modelName = "io_door_v" + ModelConfig.versions.get(1) + ".bin";
            verifyModel(modelName, modelConfig);
            initIoDoor(modelDir + modelName);
        }
        ioDoorLoaded = true;
    }

    /**
     * Compute brenner score for covers,.
     *
     * @param coverSelectInfos target covers
     * @return score list for cover list
     */
    public final List<Float> computeBrennerScores(List<CoverSelectInfo> coverSelectInfos) {
        // Each cover is scaled to 256x256 and named "bre1", "bre2" and so on by position from 1.
        // The returned list matches the input order, with one float per cover.
        List<Float> brennerScores = new ArrayList<>();
        int nameId = 0;
        for (CoverSelectInfo coverSelectInfo : coverSelectInfos) {
            Bitmap bitmap = coverSelectInfo.getImage();
            bitmap = BitmapUtil.scaleBitmap(bitmap, 256, 256);
            nameId++;
            System.out.println("0" + " bre res");

            String name = "bre";
            name = name + String.valueOf(nameId);

            String brennerScoreStr = brennerStr(name, bitmap);
            System.out.println(brennerScoreStr + " 2" + " bre res");

            brennerScores.add(Float.valueOf(brennerScoreStr));
        }
        return brennerScores;
    }

    /**
     * Compute hist score for covers,.
     *
     * @param coverSelectInfos target covers
     * @return score list for cover list
     */
    public final List<Float> computeHistScores(List<CoverSelectInfo> coverSelectInfos) {
        // Native code returns one or more histograms separated by ";", each with values separated
        // by ",". The score is the sum over all histograms of each one's squared deviations from
        // its mean, after dividing by its maximum.
        List<Float> histScores = new ArrayList<>();
        int nameId = 0;
        for (CoverSelectInfo coverSelectInfo : coverSelectInfos) {
            nameId++;
            Bitmap bitmap = coverSelectInfo.getImage();
            bitmap = BitmapUtil.scaleBitmap(bitmap, 256, 256);
            String name = "hist";
            name = name + String.valueOf(nameId);

            String histScoreStr = Hist(name, bitmap);

            histScoreStr = histScoreStr.trim();
            String[] histScoreStrArray = histScoreStr.split(";");

            int length;
            float score = 0;

            // sum of the variances of each histogram normalized by its maximum
            for (String histStr: histScoreStrArray) {
                histStr = histStr.trim();
                String sep = ",";
                String[] histList = histStr.split(sep);
                length = histList.length;

                float suma = 0;
                long part = 0;
                float maxa = 0;
                for (String histItem: histList) {
                    part += Float.valueOf(histItem);
                    if (Float.valueOf(histItem) > maxa) {
                        maxa = (Float.valueOf(histItem));
                    }
                }

                // The running total is held in a long, so every += truncates it to a whole number,
                // and the division by length is integer division. For example, "1,3,5" gives
                // totals 1, 4 and 9, so part = 3 and maxa = 5. The terms are (0.2-0.6)², 0 and
                // (1-0.6)², which sum to 0.32. A histogram of all zeros leaves maxa at 0 and makes
                // the score NaN, and an empty histogram fails to parse.
                part = (long) (part / length);

                for (String histItem: histList) {
                    float tmp = (Float.valueOf(histItem) / maxa - part / maxa);
                    float histItem15 = (Float.valueOf(histItem) / maxa - part / maxa);
                    suma += tmp * histItem15;
                }
                score += suma;
            }

            System.out.println(String.valueOf(score) + "15" + " hist res");
            histScores.add(score);
        }
        return histScores;
    }

    /**
     * Compute entropy score for covers,.
     *
     * @param coverSelectInfos target covers
     * @return score list for cover list
     */
    public final List<Float> computeEntropyScores(List<CoverSelectInfo> coverSelectInfos) {
        // Same naming and scaling scheme as the Brenner scores, named "entr1", "entr2" and so on;
        // each native result is parsed as one float.
        List<Float> entropyScores = new ArrayList<>();
        int nameId = 0;
        for (CoverSelectInfo coverSelectInfo : coverSelectInfos) {
            Bitmap bitmap = coverSelectInfo.getImage();
            bitmap = BitmapUtil.scaleBitmap(bitmap, 256, 256);
            nameId++;
            String name = "entr";
            name = name + String.valueOf(nameId);

            String entropyScoreStr = entropy(name, bitmap);
            entropyScores.add(Float.valueOf(entropyScoreStr));
        }
        return entropyScores;
    }

    /**
     * Detect faces for cover list.
     *
     * @param coverSelectInfos target cover list
     * @return face detection results for cover list
     */
    public final List<List<FaceBox>> detectCoverFaces(List<CoverSelectInfo> coverSelectInfos) {
        // Detects on a 512x512 copy but passes the cover's original height and width, in that
        // order, to the native method. A cover with no faces gets a list holding one null, so
        // every inner list is non-empty and callers must check for null. Faces use the same
        // five-field form as detectFaces, with no size or score filter.
        List<List<FaceBox>> faceList = new ArrayList<>();
        for (CoverSelectInfo cover : coverSelectInfos) {
            Bitmap mediumBitmap = BitmapUtil.scaleBitmap(cover.getImage(), 512, 512);
            int oldW = cover.getImage().getWidth();
            int oldH = cover.getImage().getHeight();
            String faceStr = coverFaceDetPredict(mediumBitmap, oldH, oldW);

            List<FaceBox> coverFaces = new ArrayList<>();
            if (faceStr.equals("")) {
                coverFaces.add(null);
            } else {
                faceStr = faceStr.trim();
                String deli = ";";
                String[] facesArray = faceStr.split(deli);
                for (String face:facesArray) {
                    deli = ",";
                    String[] faceInfoArray = face.split(deli);
                    FaceBox faceBox = new FaceBox(
                            Integer.valueOf(faceInfoArray[0]),
                            Integer.valueOf(faceInfoArray[1]),
                            Integer.valueOf(faceInfoArray[2]),
                            Integer.valueOf(faceInfoArray[3]),
                            Float.valueOf(faceInfoArray[4])
                    );
                    coverFaces.add(faceBox);
                }
            }
            faceList.add(coverFaces);
        }
        return faceList;
    }

    /**
     * Native entry points are resolved from the library loaded in the static block. The
     * predict-style methods return delimited text that the methods above split and parse.
     */
    public native void initMobilenet(String modelConfig);
    public native String predict(String imgList, Bitmap bmp);
    public native String Hist(String imgList, Bitmap bmp);
    public native void initCoverFaceDet(String modelConfig);
    public native String coverFaceDetPredict(Bitmap bmp, int oldH, int oldW);
    public native void initFaceDet(String modelConfig);
    public native String faceDetPredict(Bitmap bmp, int oldH, int oldW);
    public native String brennerStr(String imgList, Bitmap bmp);
    public native String entropy(String imgList, Bitmap bmp);
    public native void initAge2(String modelPath);
    public native String age2Predict(String imgList, Bitmap bmp);
    public native void initNima(String modelPath);
    public native String nimaPredict(String imgList, Bitmap bmp);
    public native void initIoDoor(String modelPath);
    public native String ioDoorPredict(String imgList, Bitmap bmp);
    public native void initFacerec(String modelPath);
    public native String facerecPredict(String nameBitmap, Bitmap bmp);
    public native String phash(String filePath, Bitmap bmp);
    public native String smilePredict(String nameBitmap, Bitmap bmp);
    public native void initSmile(String modelPath);
    public native void rmsame(String filePath, String phashRlt);
    public native String fetchPhash();
    public native void resetRms(double recall, double precision);
    public native String fetchNohupRlt(String nameStr, String nimaStr, double dhamming);
    public native void phashClean();
    public native void initMtcnn(String modelPath);
    public native String mtcnnPredict(String nameBitmap, Bitmap bmp);

}
