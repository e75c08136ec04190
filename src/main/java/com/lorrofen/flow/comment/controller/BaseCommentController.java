/*
 * Holds the collaborators shared by the comment controllers: the registry of light comment ids,
 * the list adapter, the level-2 helper, the RecyclerView and the reply keyboard. They arrive
 * through setters rather than the constructor, so each must be set before any subclass method or
 * posted task that reads it runs; nothing here checks for null.
 */
package com.lorrofen.flow.comment.controller;

import android.support.v7.widget.RecyclerView;

import com.lorrofen.flow.comment.adapter.FeedCommentAdapter;
import com.lorrofen.flow.comment.helper.FeedCommentController;
import com.lorrofen.flow.comment.helper.Level2CommentHelper;
import com.lorrofen.flow.widget.newkeyboard.ReplyInputController;

/**
 * 评论滑动控制类，主要负责列表的定位和滑动等操作
 */

public abstract class BaseCommentController {


    /**
     * 评论列表需要高亮开始的id列表
     */
    protected FeedCommentController idRegistry;
    /**
     * 评论列表的adapter
     */
    protected FeedCommentAdapter adapter;
    /**
     * 二级评论的处理
     */
    protected Level2CommentHelper layoutHelper;
    /**
     * 评论列表的recyclerView
     */
    protected RecyclerView recyclerView;

    /**
     * 键盘功能处理
     */
    protected ReplyInputController keyboard;


    /**
     * Each setter only stores the reference, so calling it again replaces the collaborator for all
     * later calls.
     */
    public void setIdRegistry(FeedCommentController registry) {
        this.idRegistry = registry;
    }

    public void setAdapter(FeedCommentAdapter adapter) {
        this.adapter = adapter;
    }

    public void setLayoutHelper(Level2CommentHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    public void setKeyboard(ReplyInputController keyboard) {
        this.keyboard = keyboard;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


}
