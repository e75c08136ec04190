/*
 * Wraps the static CaptureVideoFragment.runCaptureTask step as a Runnable bound to one fragment,
 * so the step can be scheduled and run later.
 */
package com.lorrofen.flow.tool.fragment;

final class CaptureVideoRunnable2 implements Runnable {

    private final CaptureVideoFragment fragment;

    private CaptureVideoRunnable2(CaptureVideoFragment fragment){
        this.fragment = fragment;
    }


    public static Runnable create(CaptureVideoFragment fragment){
        return new CaptureVideoRunnable2(fragment);
    }

    @Override
    public void run(){
        CaptureVideoFragment.runCaptureTask(fragment);
    }
}
