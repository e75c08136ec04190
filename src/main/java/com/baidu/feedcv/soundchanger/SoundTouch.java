/*
 * Wraps a native sound-processing instance that is identified by an integer handle. The
 * constructor configures that instance through setup. Callers then push sample bytes with
 * putSamples, call flush to finish the input, and drain processed bytes with receiveSamples, using
 * getAvailableBytes to check how much is waiting. Setters record each value in a Java field and
 * forward it to native code, while getters read only those fields. Every native method is static
 * synchronized, so native calls from all instances are serialised on the class lock.
 */
package com.baidu.feedcv.soundchanger;

public class SoundTouch {

    private float tempo;

    private float pitchSemitones;

    private float rate;

    private int handle;

    private int channels;

    private int sampleRate;

    private int sequenceMs;

    static {
        // Loads the native library when the class is first initialised; without it, class
        // initialisation fails and no native method can run.
        System.loadLibrary("soundtouch");
    }

    /**
     * Indices 1 to 4 shift pitch by +10, -5, +7 and -3 semitones and reset tempo and rate to 1.0.
     * Index 0, or any other value, changes nothing, so earlier settings stay in effect.
     */
    public void applyPreset(final int presetIndex) {
        switch (presetIndex) {
            case 1:
                setPitchSemitones(10);
                setTempo2(1.0f);
                setRate2(1.0f);
                break;
            case 2:
                setPitchSemitones(-5);
                setTempo2(1.0f);
                setRate2(1.0f);
                break;
            case 3:
                setPitchSemitones(7);
                setTempo2(1.0f);
                setRate2(1.0f);
                break;
            case 4:
                setPitchSemitones(-3);
                setTempo2(1.0f);
                setRate2(1.0f);
                break;
            case 0:
            default:
                break;
        }
    }

    /**
     * Rate is not passed to setup and starts at 1 on the Java side; the other arguments are stored
     * before the native instance is configured with them.
     */
    public SoundTouch(final int handle, final int channels, final int sampleRate, final int sequenceMs,
            final float tempo, final float pitchSemitones) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.sequenceMs = sequenceMs;
        this.tempo = tempo;
        this.pitchSemitones = pitchSemitones;
        this.handle = handle;
        this.rate = 1f;
        setup(handle, channels, sampleRate, sequenceMs, tempo, pitchSemitones);
    }

    /**
     * The whole array length is sent as the count, so the array must hold exactly the bytes to
     * feed.
     */
    public void putSamples(final byte[] samples) {
        putBytes(this.handle, samples, samples.length);

    }

    /**
     * The full array is offered as capacity; callers should use the returned count, not
     * samples.length, to know how many bytes are valid.
     */
    public int receiveSamples(final byte[] samples) {
        return getBytes(this.handle, samples, samples.length);
    }

    public long getAvailableBytes() {
        return getOutputBufferSize(this.handle);
    }

    public void clear() {
        clearBytes(this.handle);
    }

    public void flush() {
        finish(this.handle, 2048);
    }

    public float getRate() {
        return rate;
    }

    public void setRate2(float rate) {
        this.rate = rate;
        setRate(handle, rate);
    }

    /**
     * Stores the argument unconverted in rate, so getRate afterwards reports this value as given
     * rather than a factor.
     */
    public void setRateChange2(float rateChange) {
        this.rate = rateChange;
        setRateChange(handle, rateChange);
    }

    public float getTempo() {
        return tempo;
    }

    public void setTempo2(float tempo) {
        this.tempo = tempo;
        setTempo(handle, tempo);
    }

    public void setPitchSemitones(float pitchSemitones) {
        this.pitchSemitones = pitchSemitones;
        setPitchSemi(handle, pitchSemitones);
    }

    public float getPitchSemitones() {
        return pitchSemitones;
    }

    /**
     * Updates only the Java field; the native instance keeps the value given to setup. The same
     * holds for setSampleRate and setSequenceMs.
     */
    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getChannels() {
        return channels;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSequenceMs(int sequenceMs) {
        this.sequenceMs = sequenceMs;
    }

    public int getHandle() {
        return handle;
    }

    public void setTempoPercent(float mTempoChange) {
        // Accepts -50 to 100 inclusive and throws before changing anything otherwise. The field
        // gets a factor (50 gives 1.5, -50 gives 0.5), while native code receives the raw
        // percentage.
        if (mTempoChange < -50 || mTempoChange > 100) {
            throw new SoundTouchException("Tempo percentage must be between -50 and 100");
        }
        tempo = 1 + 0.01f * mTempoChange;
        setTempoChange(handle, mTempoChange);
    }

    private static final synchronized native long getOutputBufferSize(int handle);

    private static final synchronized native void setup(int handle, int mChannels, int mSampleRate,
            int mSequenceMS, float mTempo, float mPitchSemitones);

    private static final synchronized native void setPitchSemi(int handle, float pitchSemitones);

    private static final synchronized native void setTempoChange(int handle, float mTempoChange);

    private static final synchronized native void setTempo(int handle, float tempo);

    private static final synchronized native void setRateChange(int handle, float rate);

    private static final synchronized native void setRate(int handle, float rate);

    private static final synchronized native void finish(int handle, int mNumberSamples);

    private static final synchronized native int getBytes(int handle, byte[] samples, int maxSamples);

    private static final synchronized native void putBytes(int handle, byte[] samples, int numSamples);

    private static final synchronized native void clearBytes(int handle);

}
