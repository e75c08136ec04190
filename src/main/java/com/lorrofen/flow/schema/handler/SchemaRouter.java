/*
 * Composite handler that tries a fixed, ordered list of handlers. handleUri reports whether any
 * handler accepts the uri. handle offers the request to each handler in turn, stops at the first
 * that returns true and reports success through the request's callback. Because the first match
 * wins, list order decides which handler gets a uri that several could accept, which is why the
 * constructor asks for strict order.
 */
package com.lorrofen.flow.schema.handler;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.lorrofen.flow.schema.SchemeHandler;
import com.lorrofen.flow.schema.SchemeInfo;
import com.lorrofen.flow.schema.handler.business.ActivityPageSchemaHandler;
import com.lorrofen.flow.schema.handler.business.AddSchoolSchemaHandler;
import com.lorrofen.flow.schema.handler.business.AppletHandler;
import com.lorrofen.flow.schema.handler.business.CameraSchemaHandler;
import com.lorrofen.flow.schema.handler.business.ChatMsgListSchemaHandler;
import com.lorrofen.flow.schema.handler.business.ChatPageSchemaHandler;
import com.lorrofen.flow.schema.handler.business.CommentSchemaHandler;
import com.lorrofen.flow.schema.handler.business.DrawingPhotoSchemaHandler;
import com.lorrofen.flow.schema.handler.business.ExpirePageSchemaHandler;
import com.lorrofen.flow.schema.handler.business.FeedSchemaHandler;
import com.lorrofen.flow.schema.handler.business.FindFriendsSchemaHandler;
import com.lorrofen.flow.schema.handler.business.HotVideoListSchemaHandler;
import com.lorrofen.flow.schema.handler.business.HotVideoPlaySchemaHandler;
import com.lorrofen.flow.schema.handler.business.LiveSchemaHandler;
import com.lorrofen.flow.schema.handler.business.MainSchemaHandler;
import com.lorrofen.flow.schema.handler.business.NearbyActiveSchemaHandler;
import com.lorrofen.flow.schema.handler.business.NoticeHandler;
import com.lorrofen.flow.schema.handler.business.QrLoginHandler;
import com.lorrofen.flow.schema.handler.business.ReportHandler;
import com.lorrofen.flow.schema.handler.business.SchoolFeedRouter;
import com.lorrofen.flow.schema.handler.business.SchoolBibiSchemaHandler;
import com.lorrofen.flow.schema.handler.business.ShareSchemaHandler;
import com.lorrofen.flow.schema.handler.business.SwipeBackSchemaHandler;
import com.lorrofen.flow.schema.handler.business.TalentRankSchemaHandler;
import com.lorrofen.flow.schema.handler.business.TaskInfoSchemaHandler;
import com.lorrofen.flow.schema.handler.business.TitleViewSchemaHandler;
import com.lorrofen.flow.schema.handler.business.TopStarRankSchemaHandler;
import com.lorrofen.flow.schema.handler.business.TopicSchemaHandler;
import com.lorrofen.flow.schema.handler.business.UserProfileSchemaHandler;
import com.lorrofen.flow.schema.handler.business.VodFeedSchemaHandler;
import com.lorrofen.flow.schema.handler.business.WebViewSchemaHandler;

import java.util.ArrayList;

public final class SchemaRouter implements SchemeHandler {

  /**
   * Filled only in the constructor; the list keeps insertion order, and that order is the order
   * handlers are tried.
   */
  private final ArrayList<SchemeHandler> handlers = new ArrayList<>();

  public SchemaRouter() { // 严格按照顺序添加
    // First in the list, so it is asked before every other handler.
    handlers.add(new MainSchemaHandler());
    // 用户相关
    handlers.add(new UserProfileSchemaHandler());
    // Feed 相关
    handlers.add(new FeedSchemaHandler());
    // Topic 相关
    handlers.add(new TopicSchemaHandler());
    // 我的消息 相关
    handlers.add(new NoticeHandler());
    // 查看联系人
    handlers.add(new FindFriendsSchemaHandler());
    // 直播间
    handlers.add(new LiveSchemaHandler());
    // 超星榜单
    handlers.add(new TopStarRankSchemaHandler());
    // 标清视频Feed
    handlers.add(new VodFeedSchemaHandler());
    // 私信消息列表
    handlers.add(new ChatMsgListSchemaHandler());
    // 同校同屏
    handlers.add(new SchoolFeedRouter.NearbySchoolmateHandler());
    // 学校热点视频
    handlers.add(new SchoolFeedRouter.SchoolFeedHandler());
    // 加载其他H5页面
    handlers.add(new WebViewSchemaHandler());
    // 添加学校
    handlers.add(new AddSchoolSchemaHandler());
    // Comment 相关
    handlers.add(new CommentSchemaHandler());
    // chat detail相关
    handlers.add(new ChatPageSchemaHandler());
    // 涂鸦页面
    handlers.add(new DrawingPhotoSchemaHandler());
    // 摄像机
    handlers.add(new CameraSchemaHandler());
    // 附近活动
    handlers.add(new NearbyActiveSchemaHandler());
    //阅后即焚图列表
    handlers.add(new ExpirePageSchemaHandler());
    //活动主页
    handlers.add(new ActivityPageSchemaHandler());
    //举报对象相关
    handlers.add(new ReportHandler());
    handlers.add(new QrLoginHandler());
    // 视频热点
    handlers.add(new HotVideoListSchemaHandler());
    handlers.add(new HotVideoPlaySchemaHandler());
    handlers.add(new AppletHandler());
    //吧啦
    handlers.add(new SchoolBibiSchemaHandler());
    //才艺榜
    handlers.add(new TalentRankSchemaHandler());
    //flow社区分享
    handlers.add(new ShareSchemaHandler());
    //story任务详情页
    handlers.add(new TaskInfoSchemaHandler());
    //模拟标题页
    handlers.add(new TitleViewSchemaHandler());
    // Last in the list, so it is reached only after every earlier handler declines.
    handlers.add(new SwipeBackSchemaHandler());
  }

  @Override
  public boolean handleUri(Uri uri) {
    // Stops at the first handler whose handleUri is true. For BaseSchemaHandler subclasses this is
    // canHandle alone, without the "flowlocal" check that handle applies, so this can be true
    // where handle would decline.
    for (SchemeHandler handler : handlers) {
      if (handler.handleUri(uri)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean handle(@NonNull Context context, SchemeInfo request) {
    // Handlers are tried in order. A BaseSchemaHandler that declines a non-empty url resets
    // itself, so trying the earlier handlers leaves none of them holding the context.
    for (SchemeHandler handler : handlers) {
      if (handler.handle(context, request)) {
        // The callback receives (true, null) only on success; when no handler matches, false is
        // returned and the callback is not called here.
        request.getCallback().onResult(true, null);
        return true;
      }
    }
    return false;
  }
}
