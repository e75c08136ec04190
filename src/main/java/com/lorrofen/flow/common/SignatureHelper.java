/*
 * Turns an object into a signature string. Gson converts it to a JSON tree, sortJsonKeys rebuilds
 * the tree with keys in sorted order, and the sorted JSON text is hashed and passed through
 * FormatUtils.getRemixMusicPath.
 */
package com.lorrofen.flow.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class SignatureHelper {

    // 按 key 排序 JSON 参数, 嵌套元素递归处理, 出错时返回 null
    private static JsonObject sortJsonKeys(JsonElement json) {
        try{
            JsonObject jsonObject = json.getAsJsonObject();
            List<String> tempKeyList = new LinkedList<String>();
            Set<String> keySet = jsonObject.keySet();
            tempKeyList.addAll(keySet);
            // Keys sort in natural String order, so uppercase comes first: "B" precedes "a".
            // Arrays are copied as they are, so objects inside them keep their original key order.
            Collections.sort(tempKeyList);
            JsonObject result = new JsonObject();
            for (int i = 0; i < tempKeyList.size(); i++) {
                JsonElement jsonElement = jsonObject.get(tempKeyList.get(i));
                String key = tempKeyList.get(i);
                if (jsonElement.isJsonObject()) {
                    jsonElement = sortJsonKeys(jsonElement);
                } else if (jsonElement.isJsonNull()) {
                    // 替换为空字符串
                    jsonElement = new JsonPrimitive("");
                }
                result.add(key, jsonElement);
            }
            return result;
        } catch (Exception e) {
            // Any failure, such as an input that is not a JSON object (a list or a primitive),
            // yields null, which toSortedJsonString replaces with an empty object.
            return null;
        }
    }

    //获得签名字符串
    public static String toSortedJsonString(Object obj) {
        JsonElement jsonElementOverall = new Gson().toJsonTree(obj);
        JsonObject sorted = sortJsonKeys(jsonElementOverall);
        if (sorted == null) {
            sorted = new JsonObject();
        }
        String token = FormatUtils.getRemixMusicPath(HashUtils.hash(sorted.toString()));
        return token;
    }

}
