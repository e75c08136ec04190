/*
 * Holds process-wide static state for the hot video list: a current position and a map from
 * Integer keys to feed items, which any caller can read or replace. HotVideo is a serializable
 * node with next and last links to neighbouring entries.
 */
package com.lorrofen.flow.video.helper;

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;

public class HotVideoManager {

   public static int position = 0;
   /**
    * getEntries returns this live map itself, so changes made through it affect every user.
    */
   private static Map<Integer, ItemFeedDataEntity> entries = new HashMap<>();
   private static HotVideoManager instance = new HotVideoManager();

   public static void setPosition(int position) {
      HotVideoManager.position = position;
   }

   public static int getPosition() {
      return position;
   }

   public static Map<Integer, ItemFeedDataEntity> getEntries() {
      return entries;
   }

   public static void putEntry(Integer k, ItemFeedDataEntity v) {
      entries.put(k, v);
   }

   public static ItemFeedDataEntity getEntry(Integer k) {
      return entries.get(k);
   }

   public static int getEntryCount() {
      return entries.size();
   }

   public static void clearEntries() {
      entries.clear();
   }

   @Data
   public static class HotVideo implements Serializable {

      public HotVideo(ItemFeedDataEntity item) {
         this.item = item;
      }

      private ItemFeedDataEntity item;

      private HotVideo next;

      private HotVideo last;
   }
}
