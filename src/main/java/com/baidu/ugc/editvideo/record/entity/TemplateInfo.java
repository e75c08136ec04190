package com.baidu.ugc.editvideo.record.entity;

import com.baidu.minivideo.effect.core.vlogedit.MediaTextureData;
import com.baidu.minivideo.effect.core.vlogedit.MediaTrackConfig;
import com.baidu.minivideo.effect.core.vlogedit.ShaderConfig;

import java.io.File;

/**
 * An effect template as read from JSON: its version, track configuration and the folder its
 * texture files are relative to.
 */
public class TemplateInfo {

    public String version;
    public MediaTrackConfig trackConfig;
    public String resourcePath;

    /**
     * Makes every texture path of the configuration's shader settings absolute under
     * resourcePath, e.g. "/a.png" under "/sdcard/res" becomes "/sdcard/res/a.png".
     */
    public static void packageShaderConfigMap(MediaTrackConfig trackConfig, String resourcePath) {
        if (trackConfig == null || trackConfig.shaderConfigMapDebug == null || resourcePath == null) {
            return;
        }
        for (ShaderConfig shaderConfig : trackConfig.shaderConfigMapDebug.values()) {
            if (shaderConfig == null || shaderConfig.textures == null) {
                continue;
            }
            for (MediaTextureData texture : shaderConfig.textures) {
                if (texture.path != null && !texture.path.startsWith(resourcePath)) {
                    texture.path = new File(resourcePath, texture.path).getAbsolutePath();
                }
            }
        }
    }
}
