/*
 * Wraps the live-streaming endpoints under /live: stream URL lookup, starting and ending a
 * broadcast, entering and leaving a room, heartbeat, likes, shares, reports and muting. Every
 * method posts one CommonPostBody and returns an unexecuted Call, so room ids and other parameters
 * go in that body. Six calls parse SimpleBooleanResponse, and checkLiveAuthority reads a
 * SimpleNumberResponse.
 */
package com.lorrofen.flow.data.http.service;

import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleBooleanResponse;
import com.lorrofen.flow.data.model.common.SimpleNumberResponse;
import com.lorrofen.flow.data.model.common.SimpleStringResponse;
import com.lorrofen.flow.data.model.live.response.EndLiveResponse;
import com.lorrofen.flow.data.model.live.response.EnterRoomResponse;
import com.lorrofen.flow.data.model.live.response.LiveShareResponse;
import com.lorrofen.flow.data.model.live.response.LiveStreamUrlResponse;
import com.lorrofen.flow.data.model.live.response.StartLiveResponse;
import com.lorrofen.flow.data.model.main.response.FollowPageLiveResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LiveService {

    @POST("/live/getStreamUrl")
    Call<LiveStreamUrlResponse> getStreamUrl(@Body CommonPostBody postBody);

    /**
     * followList and nearbyList both return FollowPageLiveResponse, so the two lists share one
     * item shape.
     */
    @POST("/live/followList")
    Call<FollowPageLiveResponse> followList(@Body CommonPostBody postBody);

    @POST("/live/getLiveAuthority")
    Call<SimpleNumberResponse> checkLiveAuthority(@Body CommonPostBody postBody);

    @POST("/live/startLive")
    Call<StartLiveResponse> postStartLive(@Body CommonPostBody postBody);

    /**
     * Posts to /live/setLiveHeart and reads a boolean reply.
     */
    @POST("/live/setLiveHeart")
    Call<SimpleBooleanResponse> checkLiveHeart(@Body CommonPostBody postBody);

    @POST("/live/endLive")
    Call<EndLiveResponse> postEndLive(@Body CommonPostBody postBody);

    @POST("/live/leaveRoom")
    Call<SimpleBooleanResponse> leaveRoom(@Body CommonPostBody postBody);

    /**
     * Reads a SimpleStringResponse, the only string reply in this interface.
     */
    @POST("/live/report")
    Call<SimpleStringResponse> audienceReport(@Body CommonPostBody postBody);

    @POST("/live/nearbyList")
    Call<FollowPageLiveResponse> nearbyList(@Body CommonPostBody postBody);

    @POST("/live/like")
    Call<SimpleBooleanResponse> doLike(@Body CommonPostBody postBody);

    /**
     * doShareLive returns LiveShareResponse data, while shareBack at /live/shareBack only
     * acknowledges with a boolean.
     */
    @POST("/live/share")
    Call<LiveShareResponse> doShareLive(@Body CommonPostBody postBody);

    @POST("/live/shareBack")
    Call<SimpleBooleanResponse> shareBack(@Body CommonPostBody postBody);

    @POST("/live/joinRoom")
    Call<EnterRoomResponse> joinRoom(@Body CommonPostBody postBody);

    @POST("/live/getStarOnline")
    Call<SimpleBooleanResponse> getStarOnline(@Body CommonPostBody postBody);

    @POST("/live/muteForever")
    Call<SimpleBooleanResponse> bannedPostMessage(@Body CommonPostBody postBody);

}
