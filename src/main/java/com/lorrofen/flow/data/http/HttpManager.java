package com.lorrofen.flow.data.http;

import android.content.Context;

import com.lorrofen.flow.data.http.service.BannerService;
import com.lorrofen.flow.data.http.service.FeedService;
import com.lorrofen.flow.data.http.service.FollowService;
import com.lorrofen.flow.data.http.service.FrontEndService;
import com.lorrofen.flow.data.http.service.HomeFeedService;
import com.lorrofen.flow.data.http.service.LiveService;
import com.lorrofen.flow.data.http.service.MusicService;
import com.lorrofen.flow.data.http.service.NIMService;
import com.lorrofen.flow.data.http.service.ReportService;
import com.lorrofen.flow.data.http.service.SchoolBibiService;
import com.lorrofen.flow.data.http.service.ShutDownService;
import com.lorrofen.flow.data.http.service.SubjectService;
import com.lorrofen.flow.data.http.service.UserService;
import com.lorrofen.flow.data.persistence.SharedPreferenceProvider;

/**
 * The app's one entry to the backend: each getter returns a Retrofit service. The factories are
 * built on the first request, so the base API url setting is read at that time, not at start.
 */
public class HttpManager {

    private final Context context;
    private final boolean debugMode;
    private final boolean drawEvenInRelease;
    private final SharedPreferenceProvider sharedPreferenceProvider;

    private ServiceFactory serviceFactory;
    private ApiClientFactory apiClientFactory;

    public HttpManager(Context context, boolean debugMode, boolean drawEvenInRelease,
                       SharedPreferenceProvider sharedPreferenceProvider) {
        this.context = context.getApplicationContext();
        this.debugMode = debugMode;
        this.drawEvenInRelease = drawEvenInRelease;
        this.sharedPreferenceProvider = sharedPreferenceProvider;
    }

    private synchronized ServiceFactory getServiceFactory() {
        if (serviceFactory == null)
            serviceFactory = new ServiceFactory(context, debugMode, drawEvenInRelease, sharedPreferenceProvider);
        return serviceFactory;
    }

    private synchronized ApiClientFactory getApiClientFactory() {
        if (apiClientFactory == null)
            apiClientFactory = new ApiClientFactory(context, debugMode, drawEvenInRelease, sharedPreferenceProvider);
        return apiClientFactory;
    }

    public UserService getUserService() {
        return getServiceFactory().getUserService();
    }

    public FeedService getFeedService() {
        return getServiceFactory().getFeedService();
    }

    public MusicService getMusicService() {
        return getServiceFactory().getMusicService();
    }

    public FollowService getFollowService() {
        return getServiceFactory().getFollowService();
    }

    public HomeFeedService getHomeFeedService() {
        return getServiceFactory().getHomeFeedService();
    }

    public SubjectService getSubjectService() {
        return getServiceFactory().getSubjectService();
    }

    public LiveService getLiveService() {
        return getServiceFactory().getLiveService();
    }

    public NIMService getNimService() {
        return getServiceFactory().getNimService();
    }

    public FrontEndService getFrontEndService() {
        return getServiceFactory().getFrontEndService();
    }

    public BannerService getBannerService() {
        return getServiceFactory().getBannerService();
    }

    public SchoolBibiService getSchoolBibiService() {
        return getServiceFactory().getSchoolBibiService();
    }

    public ShutDownService getShutDownService() {
        return getServiceFactory().getShutDownService();
    }

    public ReportService getReportService() {
        return getApiClientFactory().getReportService();
    }
}
