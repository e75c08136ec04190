package com.baidu.minivideo.effect.core.vlogedit;

import java.util.List;
import java.util.Map;

/**
 * An edit's effect configuration as read from and written to JSON (templates, drafts): its tracks
 * and the shader settings their segments name by key.
 */
public class MediaTrackConfig {

    public String id;
    public String name;
    public List<MediaTrack> mediaTracks;
    public Map<String, ShaderConfig> shaderConfigMapDebug;
}
