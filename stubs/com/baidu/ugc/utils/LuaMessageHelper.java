// Stand-in for the AR engine's helper that turns a predefined key into the message map its Lua
// scripts read. No AR engine runs here: the map only carries the key it was asked for.
package com.baidu.ugc.utils;

import java.util.HashMap;

public class LuaMessageHelper {

    public @interface KEY_SEND_LUA_MESSAGE {
    }

    public static HashMap<String, Object> getLuaMessageByType(String key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("key", key);
        return map;
    }
}
