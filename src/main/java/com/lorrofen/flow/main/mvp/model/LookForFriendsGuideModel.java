package com.lorrofen.flow.main.mvp.model;

import java.io.Serializable;

/**
 * 找朋友 -> 引导页面model
 */
public class LookForFriendsGuideModel implements Serializable {

}
