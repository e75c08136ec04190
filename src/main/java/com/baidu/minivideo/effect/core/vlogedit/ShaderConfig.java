package com.baidu.minivideo.effect.core.vlogedit;

import java.util.List;

/**
 * A shader setting: the fragment shader's name and the textures it samples.
 */
public class ShaderConfig {

    public String fragmentShader;
    public List<MediaTextureData> textures;
}
