/*
 * Maps FeedPageType ordinals to case numbers: RECOMMEND to 1, CITY to 2 and MAIN_DOUBLE_VIDEO to
 * 3, and every other constant keeps the array default of 0.
 */
package com.lorrofen.flow.feed.video.fragment;

import com.lorrofen.flow.data.model.type.FeedPageType;

public final class FeedPageTypeSwitchMap {
  public static final int[] $SwitchMap$com$lorrofen$flow$data$model$type$FeedPageType = new int[FeedPageType.values().length];

  static {
    $SwitchMap$com$lorrofen$flow$data$model$type$FeedPageType[FeedPageType.RECOMMEND.ordinal()] = 1;
    $SwitchMap$com$lorrofen$flow$data$model$type$FeedPageType[FeedPageType.CITY.ordinal()] = 2;
    $SwitchMap$com$lorrofen$flow$data$model$type$FeedPageType[FeedPageType.MAIN_DOUBLE_VIDEO.ordinal()] = 3;
  }
}
