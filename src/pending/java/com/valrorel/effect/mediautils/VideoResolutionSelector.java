/*
 * Picks one of three recording resolution slots (index 0 to 2) from per-slot test results kept in
 * a small file under the given directory. When no slot has been tested yet, it falls back to a GPU
 * benchmark. The constructor runs init, which creates the file if it is absent, loads each slot
 * into mListResolution, and tracks whether all or none of the slots are tested.
 * decideResolutionStrategy writes a new result for the slot that matches a sample video's width.
 * selectVideoResolution and getFixedResolutionStrategy read the loaded list to choose a slot, and
 * face beauty is turned off when no selection rule applies.
 */
package com.valrorel.effect.mediautils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.core.glcore.util.GpuBenmarkUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

public class VideoResolutionSelector {

    public static final int RESOLUTION_1280 = 0;
    public static final int RESOLUTION_960 = 1;
    public static final int RESOLUTION_640 = 2;
    /**
     * The backing file holds three 4-byte big-endian ints, one per slot at offset index*4. A value
     * of 0 means untested, an odd value means tested and good, and any other value means tested
     * and poor.
     */
    private static final String mFilename = "Res_2017_10-10.ini";
    private final String TAG = "VideoResolutionSelector";
    /**
     * Stays -1 until something picks a slot. init sets it to the first good slot, and the
     * selection and decide methods overwrite it.
     */
    private int mCurrentResolutionIndex = -1;
    /**
     * Cached final choice. It is set only when selectVideoResolution settles on a slot rather than
     * returning a neighbour to test next.
     */
    private int mFixedResolutionStrategy = -1;

    /**
     * Lets init record only the first good slot as the current index.
     */
    private boolean bTopIndex = true;
    /**
     * Both flags start true. addResolution clears bInitializedAll for any untested slot and
     * bUninitializedAll for any tested one, so after init they tell whether all or none of the
     * three slots were tested.
     */
    private boolean bInitializedAll = true;
    private boolean bUninitializedAll = true;
    private boolean bInitialized = false;

    /**
     * Set only by VideoResolutionForGreaterKitKat, and not on every branch; it stays -1 if that
     * method never ran.
     */
    private int mResolutionGpu = -1;

    private boolean bUseFaceBeauty = true;

    private String mPath;
    private String mAbsoluteFilename;
    private GpuBenmarkUtils mGpuBenmarkUtils;

    public VideoResolutionSelector(String filename, Context context) {
        mPath = filename;
        mAbsoluteFilename = mPath + mFilename;
        // The benchmark helper is built only on API 17 or later with a non-null context. Without
        // it, the GPU mark defaults to 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mGpuBenmarkUtils == null && context != null) {
                mGpuBenmarkUtils = new GpuBenmarkUtils(context);
            }
        }

        if (!bInitialized) {
            init();
        }
    }

    public class VideoResolutionDescriber {
        public int mResolution = 0;
        public boolean bInitialize = false;
        public boolean bPerformGood = false;

        public VideoResolutionDescriber(int resolution) {
            mResolution = resolution;
            bInitialize = false;
            bPerformGood = false;
        }
    }

    /**
     * Maps the GPU benchmark mark to a slot. Mark 3 gives slot 1 and mark 1 gives slot 0. Mark 2
     * gives slot 0 on API 21 or later, slot 1 on API 19 or 20, and slot 2 below that. Any other
     * mark gives slot 2. mResolutionGpu is left unchanged for mark 2 below API 19 and for unknown
     * marks.
     */
    public int VideoResolutionForGreaterKitKat() {
        int nRet = 0;
        int nGpuMark = 2;
        if (mGpuBenmarkUtils != null) {
            nGpuMark = mGpuBenmarkUtils.getGpuBenmark(true);
        }

        switch (nGpuMark) {
            case 3: {
                mResolutionGpu = 3;
                nRet = 1;
            }
            break;
            case 2: {
                if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                    mResolutionGpu = 1;
                    nRet = 0;
                } else if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    mResolutionGpu = 2;
                    nRet = 1;
                } else {
                    nRet = 2;
                }
            }
            break;
            case 1:
                mResolutionGpu = 0;
                nRet = 0;
            break;
            default:
                nRet = 2;
            break;
        }
        return nRet;
    }

    public int getResolutionGpu(){
        return mResolutionGpu;
    }

    private List<VideoResolutionDescriber> mListResolution = new ArrayList<VideoResolutionDescriber>();
    public void addResolution(VideoResolutionDescriber describer) {
        if (!describer.bInitialize) {
            bInitializedAll = false;
        }

        if (describer.bInitialize) {
            bUninitializedAll = false;
        }

        mListResolution.add(describer);
    }

    /**
     * Must run before any selection. If an I/O step fails, bInitialized stays false and the list
     * may hold fewer than three entries.
     */
    public void init() {
        generateConfigureFile();
        try {
            RandomAccessFile accessFile = new RandomAccessFile(mAbsoluteFilename, "r");
            for (int i = 0; i < 3; ++i) {
                VideoResolutionDescriber describer = new VideoResolutionDescriber(i);
                // Slot i is read at byte offset i*4, so slot 2 is read at offset 8.
                accessFile.seek(i * 4);
                int nIndex = accessFile.readInt();
                if (nIndex == 0) {
                    describer.bInitialize = false;
                    addResolution(describer);
                } else {
                    if ((nIndex & 1) == 1) {
                        describer.bInitialize = true;
                        describer.bPerformGood = true;
                        addResolution(describer);
                        if (bTopIndex) {
                            mCurrentResolutionIndex = i;
                            bTopIndex = false;
                        }
                    } else {
                        describer.bPerformGood = false;
                        describer.bInitialize = true;
                        addResolution(describer);
                    }
                }
            }
            accessFile.close();

            bInitialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 until all three slots are tested. After that, the choice is computed once and
     * then served from the cache.
     */
    public int getFixedResolutionStrategy() {
        if (mFixedResolutionStrategy == -1 && bInitializedAll) {
            mFixedResolutionStrategy = selectVideoResolution();
        }

        return mFixedResolutionStrategy;
    }


    private VideoDataRetrieverBySoft mRetriever = null;

    /**
     * Width 720 maps to slot 0, width 360 or 352 maps to slot 2, and any other width maps to slot
     * 1; that slot is also made current. Only the file is updated here, not the list loaded by
     * init, so the new result is seen only when init reads the file again.
     */
    public void decideResolutionStrategy(String videoPath) {
        if (mRetriever == null) {
            mRetriever = new VideoDataRetrieverBySoft();
        }

        mRetriever.init(videoPath);
        int nWidth = mRetriever.getWidth();
        int nFrameRate = mRetriever.getFrameRate();
        int nWriteData = 0;

        if (nWidth == 720) {
            mCurrentResolutionIndex = 0;
        } else if (nWidth == 360 || nWidth == 352) {
            mCurrentResolutionIndex = 2;
        } else {
            mCurrentResolutionIndex = 1;
        }

        // an odd value marks the resolution as performing well
        if (nFrameRate < 8) {
            nWriteData = 4;
        } else {
            nWriteData = 5;
        }

        try {
            RandomAccessFile accessFile = new RandomAccessFile(mAbsoluteFilename, "rw");
            accessFile.seek(mCurrentResolutionIndex * 4);
            accessFile.writeInt(nWriteData);
            accessFile.close();
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    public boolean isEnableFaceBeauty() {
        return bUseFaceBeauty;
    }

    /**
     * Scans the slots from 0 upward. A good slot whose previous neighbour is untested returns that
     * neighbour to test next; otherwise the good slot becomes the fixed choice. A poor slot whose
     * next neighbour is untested returns that neighbour. For example, marks [0,5,0] return 0,
     * [4,0,0] return 1, and [4,5,0] fix slot 1.
     */
    public int selectVideoResolution() {
        int nRet = 0;
        if (!bUninitializedAll) {
            int nSize = mListResolution.size();
            for (int i = 0; i < nSize; ++i) {
                if (mListResolution.get(i).bPerformGood) {
                    if (i > 0) {
                        if (!mListResolution.get(i - 1).bInitialize) {
                            mCurrentResolutionIndex = i - 1;
                            return mCurrentResolutionIndex;
                        }
                    }
                    mCurrentResolutionIndex = i;

                    mFixedResolutionStrategy = i;
                    return mCurrentResolutionIndex;
                } else {
                    if (mListResolution.get(i).bInitialize) {
                        if (i + 1 < nSize) {
                            if (!mListResolution.get(i + 1).bInitialize) {
                                mCurrentResolutionIndex = i + 1;
                                return mCurrentResolutionIndex;
                            }
                        }
                    }
                }
            }
        } else {
            // No slot is tested yet, so the GPU benchmark decides.
            mCurrentResolutionIndex = VideoResolutionForGreaterKitKat();
            return mCurrentResolutionIndex;
        }

        // Reached when no rule fires. For example, [4,4,4] fixes the last slot, returns 2 and
        // disables face beauty.
        nRet = mListResolution.size() - 1;
        mCurrentResolutionIndex = nRet;

        mFixedResolutionStrategy = nRet;
        nRet = 2;
        bUseFaceBeauty = false;
        return nRet;
    }


    private boolean isFileExist(String absoluteFilename) {
        if (TextUtils.isEmpty(absoluteFilename)) {
            return false;
        }

        File path = new File(absoluteFilename);
        return path.exists();
    }

    private void generateConfigureFile() {

        File path = null;
        try {
            path = new File(mPath);
            Log.i(TAG, "path = " + mPath);
            if (!path.exists() || !path.isDirectory()) {
                path.mkdirs();
            }

            File file = new File(mPath, mFilename);
            // createNewFile returns true only for a new file. Existing results therefore survive,
            // and only a fresh file is zero-filled, which marks all three slots as untested.
            boolean bResult = file.createNewFile();
            if (bResult) {

                RandomAccessFile accessFile = new RandomAccessFile(mAbsoluteFilename, "rw");
                for (int i = 0; i < 3; ++i) {
                    accessFile.writeInt(0);
                }
                accessFile.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
