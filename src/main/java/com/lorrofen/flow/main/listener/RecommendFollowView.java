/*
 * View provider contract for recommend-follow UI, exposing its RecyclerView and its see-more text
 * view on top of ViewProvider.
 */
package com.lorrofen.flow.main.listener;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrofen.flow.commonui.framework.view.ViewProvider;

/**
 * Description : 推荐关注相关View Provider
 *
 */
public interface RecommendFollowView extends ViewProvider {

    RecyclerView getRecommendFollowRecycler();

    TextView getTextSeeMore();
}
