/*
 * Builds and sends login-flow tracking events. Each static method fills a fresh FlowUBCModel with
 * a type (show, click, display or success), a page of "login" or "new_login", an optional value
 * and source, and ext fields such as prepage and subpage. It then calls format() and hands the
 * resulting JSONObject to FlowUBCManager.getInstance().onEvent under the ID "1508". The SUB_PAGE_
 * constants are the subpage and prepage strings these methods share, so changing one alters every
 * event that uses it. No state is kept between calls, so the methods can be called in any order.
 */
package com.baidu.cloudcontroller.ubc.bussiness;

import com.baidu.cloudcontroller.ubc.FlowUBCManager;
import com.baidu.cloudcontroller.ubc.FlowUBCModel;
import com.baidu.cloudcontroller.ubc.FlowUBCParams;

import org.json.JSONObject;

/**
 * 登录相关打点
 */

public class FlowUBCLogin implements FlowUBCParams {

    /**
     * logTag
     */
    private static final String TAG = "FlowUBCLogin";

    /**
     * 直接显示的登录界面
     */
    public static final String SUB_PAGE_DEFAULT = "default";
    /**
     * 已有账号登录页面
     */
    public static final String SUB_PAGE_LOGIN = "login";
    /**
     * 未注册用户登录界面
     */
    public static final String SUB_PAGE_MAIN_LOGIN = "main";
    /**
     * 手机号码登录模式
     */
    public static final String SUB_PAGE_MOBILE = "mobile";
    /**
     * 微信登录
     */
    public static final String SUB_PAGE_WEIXIN = "weixin";
    /**
     * 异常登录界面
     */
    public static final String SUB_PAGE_UNUSUAL = "unusual";
    /**
     * 一键登录
     */
    public static final String SUB_PAGE_ONE_KEY = "onekey";
    /**
     * 同意用户协议
     */
    public static final String SUB_PAGE_FIRST_AGREE = "agree";
    /**
     * 同意隐私保护
     */
    public static final String SUB_PAGE_FIRST_PRIVATE = "private";
    /**
     * 完善信息界面
     */
    public static final String SUB_PAGE_PROFILE = "profile";
    /**
     * 最早的启动界面的subpage
     */
    public static final String SUB_PAGE_BEGIN = "begin";
    /**
     * 引导数据页subpage
     */
    public static final String SUB_PAGE_GUIDE_DATA = "data2";
    /**
     * 引导页：达人
     */
    public static final String SUB_PAGE_GUIDE_EXPERT = "expert2";
    /**
     * 引导页：通讯录
     */
    public static final String SUB_PAGE_GUIDE_CONTACT = "contact";
    /**
     * 引导页：同校友
     */
    public static final String SUB_PAGE_GUIDE_SCHOOLMATE = "schoolmate2";
    /**
     * 引导页：发布
     */
    public static final String SUB_PAGE_GUIDE_PUBLISH = "publish2";

    /**
     * 登录页面显示
     */
    public static void eventShow() {
        // The initial login screen is reported with subpage default and no prepage. Value is set
        // explicitly to an empty string, unlike eventRegistDialogDisplay, which never assigns it.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = "login";
        flowUBCModels.value = "";
        flowUBCModels.ext.subpage = SUB_PAGE_DEFAULT;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 登进入登录页面
     */
    public static void eventAccountShow() {
        // Moving from the default screen to the existing-account page is encoded as prepage
        // default with subpage login. That pair, not the type, is what separates this event from
        // eventShow.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = "login";
        flowUBCModels.value = "";
        flowUBCModels.ext.prepage = SUB_PAGE_DEFAULT;
        flowUBCModels.ext.subpage = SUB_PAGE_LOGIN;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 登录第一页——默认进入的页面
     *
     * @param value
     */
    public static void eventClick(String value) {
        // The caller's value names the control clicked on the default screen.
        // eventRegistDialogClick builds an identical model, so only the passed value tells the two
        // events apart.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "login";
        flowUBCModels.value = value;
        flowUBCModels.ext.subpage = SUB_PAGE_DEFAULT;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 注册弹窗显示
     */
    public static void eventRegistDialogDisplay() {
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        // Type display is used for the dialog appearing, where pages use show. Value is not
        // assigned here.
        flowUBCModels.type = "display";
        flowUBCModels.page = "login";
        flowUBCModels.ext.subpage = SUB_PAGE_DEFAULT;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 注册弹窗点击
     *
     * @param value
     */
    public static void eventRegistDialogClick(String value) {
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "login";
        flowUBCModels.value = value;
        flowUBCModels.ext.subpage = SUB_PAGE_DEFAULT;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 第二页出现
     *
     * @param subpage
     */
    public static void eventRegistSubPageShow(String subpage) {
        // The subpage is stored exactly as the caller passes it. For example, passing
        // SUB_PAGE_MOBILE yields prepage default with subpage mobile.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = "login";
        flowUBCModels.ext.prepage = SUB_PAGE_DEFAULT;
        flowUBCModels.ext.subpage = subpage;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 使用一键登录注册
     */
    public static void eventRegistOneKeyClick() {
        // Only type, page and value (onekey) are assigned. ext.prepage and ext.subpage are left as
        // FlowUBCModel initialises them.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "login";
        flowUBCModels.value = SUB_PAGE_ONE_KEY;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 登录界面点击
     *
     * @param value
     * @param subpage 子页面
     */
    public static void eventLoginClick(String value, String subpage) {
        // Uses the same fixed prepage default as eventRegistSubPageShow, but as a click. Value is
        // the control and subpage the screen where it was clicked; for example,
        // eventLoginClick("x", SUB_PAGE_WEIXIN) gives subpage weixin.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "login";
        flowUBCModels.value = value;
        flowUBCModels.ext.subpage = subpage;
        flowUBCModels.ext.prepage = SUB_PAGE_DEFAULT;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 进入个人信息完善页
     * @param prepage 来源页面
     */
    public static void eventProfileShow(String prepage) {
        // Fixes subpage to profile and takes prepage from the caller. It still reports under page
        // login, not new_login.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = "login";
        flowUBCModels.ext.prepage = prepage;
        flowUBCModels.ext.subpage = SUB_PAGE_PROFILE;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 个人信息页完善事件
     * @param source 来源页面
     */
    public static void eventProfileClick(String source, String value, String prepage) {
        // Writes page new_login and subpage data2 (SUB_PAGE_GUIDE_DATA), the same page and subpage
        // that eventUserInfoDataClick uses. Here value comes from the caller instead of being
        // fixed to done.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "new_login";
        flowUBCModels.value = value;
        flowUBCModels.source = source;
        flowUBCModels.ext.prepage = prepage;
        flowUBCModels.ext.subpage = SUB_PAGE_GUIDE_DATA;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 登录界面显示
     * @param source 来源页面
     * @param prepage 前一页面
     * @param subpage 子页面
     */
    public static void eventShowLogin(String source, String prepage, String subpage) {
        // This overload also records source. The two-argument overload below builds the same event
        // but leaves source unassigned, for callers with no known origin.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = "new_login";
        flowUBCModels.source = source;
        flowUBCModels.ext.prepage = prepage;
        flowUBCModels.ext.subpage = subpage;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 登录界面显示未知来源
     * @param prepage 前一页面
     * @param subpage 子页面
     */
    public static void eventShowLogin(String prepage, String subpage) {
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "show";
        flowUBCModels.page = "new_login";
        flowUBCModels.ext.prepage = prepage;
        flowUBCModels.ext.subpage = subpage;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 登录成功
     * @param source
     * @param value
     * @param userid
     */
    public static void eventLoginSuccess(String source, String value, String userid) {
        // Success events carry the user id in ext.userid and assign no prepage or subpage. Value
        // and source are taken from the caller.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "success";
        flowUBCModels.page = "new_login";
        flowUBCModels.value = value;
        flowUBCModels.source = source;
        flowUBCModels.ext.userid = userid;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 用户协议弹窗
     * @param value
     */
    public static void eventUserAgreementDialog(String value, String prepage) {
        // The agreement and privacy dialog events are built the same way and differ only in
        // subpage (agree versus private). Value records the choice made and prepage the screen the
        // dialog appeared over.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "new_login";
        flowUBCModels.value = value;
        flowUBCModels.ext.prepage = prepage;
        flowUBCModels.ext.subpage = SUB_PAGE_FIRST_AGREE;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 隐私保护弹窗
     * @param value
     */
    public static void eventUserPrivateDialog(String value, String prepage) {
        // Mirrors eventUserAgreementDialog except for subpage private, so both methods must keep
        // the same fields for the two dialogs to stay comparable.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "new_login";
        flowUBCModels.value = value;
        flowUBCModels.ext.prepage = prepage;
        flowUBCModels.ext.subpage = SUB_PAGE_FIRST_PRIVATE;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * main共性界面
     * @param value
     */
    public static void eventMainLoginClick(String value) {
        // Prepage begin and subpage main are fixed, so every click recorded here sits on the main
        // screen with begin as its predecessor.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "new_login";
        flowUBCModels.value = value;
        flowUBCModels.ext.prepage = SUB_PAGE_BEGIN;
        flowUBCModels.ext.subpage = SUB_PAGE_MAIN_LOGIN;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * mobile页面一键登录入口
     * @param value
     */
    public static void eventMobileQuickLoginClick(String value) {
        // Source is fixed to the mobile constant here, whereas most other methods take source from
        // the caller. Prepage main and subpage onekey are also fixed.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "new_login";
        flowUBCModels.value = value;
        flowUBCModels.source = SUB_PAGE_MOBILE;
        flowUBCModels.ext.prepage = SUB_PAGE_MAIN_LOGIN;
        flowUBCModels.ext.subpage = SUB_PAGE_ONE_KEY;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 异常登陆界面
     * @param value
     */
    public static void eventUnusualLoginClick(String value) {
        // Uses the same fixed source mobile and prepage main as eventMobileQuickLoginClick. Only
        // subpage unusual differs.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "new_login";
        flowUBCModels.value = value;
        flowUBCModels.source = SUB_PAGE_MOBILE;
        flowUBCModels.ext.prepage = SUB_PAGE_MAIN_LOGIN;
        flowUBCModels.ext.subpage = SUB_PAGE_UNUSUAL;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 完善信息界面，进度引导
     * @param source
     */
    public static void eventUserInfoDataClick(String source, String prepage) {
        // Value is fixed to done, and subpage is data2. eventProfileClick emits the same page and
        // subpage with a caller-chosen value.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "new_login";
        flowUBCModels.value = "done";
        flowUBCModels.source = source;
        flowUBCModels.ext.prepage = prepage;
        flowUBCModels.ext.subpage = SUB_PAGE_GUIDE_DATA;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * click: next
     *
     * @param source  来源
     * @param prepage 上一步具体一级tab的子页
     * @param subpage 子页面
     */
    public static void eventGuideClick(String source, String prepage, String subpage) {
        // Value is always next. Source, prepage and subpage come from the caller and locate the
        // guide step, e.g. subpage SUB_PAGE_GUIDE_CONTACT for the contacts step.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "new_login";
        flowUBCModels.value = "next";

        flowUBCModels.source = source;
        flowUBCModels.ext.prepage = prepage;
        flowUBCModels.ext.subpage = subpage;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 关注达人、关注用户
     * click: follow
     *
     * @param source     来源
     * @param prepage    上一步具体一级tab的子页
     * @param subpage    expert2/ contact/ schoolmate2
     *                   达人/通讯录/同校友
     * @param profile_id 被点击关注用户的id
     * @param status     关注状态
     */
    public static void eventGuideFollowClick(String source, String prepage, String subpage, String profile_id, String status) {
        // Adds the followed user's id and the follow status to ext. Both are passed through as
        // strings without checks, so the caller decides their format.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "new_login";
        flowUBCModels.value = "follow";

        flowUBCModels.source = source;
        flowUBCModels.ext.prepage = prepage;
        flowUBCModels.ext.subpage = subpage;
        flowUBCModels.ext.profile_id = profile_id;
        flowUBCModels.ext.status = status;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }

    /**
     * 上传入口引导点击打点
     */
    public static void eventContributionGuideClick(String source, String value) {
        // Prepage expert2 and subpage publish2 are fixed, so these clicks are always attributed to
        // the publish guide step following the expert step.
        FlowUBCModel flowUBCModels = new FlowUBCModel();
        flowUBCModels.type = "click";
        flowUBCModels.page = "new_login";
        flowUBCModels.source = source;
        flowUBCModels.value = value;
        flowUBCModels.ext.prepage = SUB_PAGE_GUIDE_EXPERT;
        flowUBCModels.ext.subpage = SUB_PAGE_GUIDE_PUBLISH;

        JSONObject jObject = flowUBCModels.format();
        FlowUBCManager.getInstance().onEvent("1508", jObject);
    }
}
