/*
 * ImageOptions preset that installs a RoundedCenterCropTransform, built with the given scale when
 * one is passed; all other settings keep the base class defaults.
 */
package com.lorrofen.flow.commonui.image.options.defaults;

import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.transform.RoundedCenterCropTransform;

public class DefaultImageOptions extends ImageOptions {

    public DefaultImageOptions() {
        setTransformation(new RoundedCenterCropTransform());

    }

    public DefaultImageOptions(int scale) {
        setTransformation(new RoundedCenterCropTransform(scale));
    }

}
