// Stand-in for the GL image-processing library's hook of filters that animate with the video
// time.
package project.android.imageprocessing.inter;

public interface IVideoTrackTime {

    void setTimeStamp(long timeStamp);
}
