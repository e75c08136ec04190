/*
 * Records how long each resource takes to load and uploads the records in batches. As the image
 * loader's callback, it adds a start record when a resource is requested and an end record, with
 * the file size, when the load finishes. Both records are built and stored on background threads
 * through the statistics provider. After each end record, once the provider holds 100 end records,
 * every record is turned into JSON and sent as a resource-loading statistics list. The stored data
 * is cleared when the report callback runs, and the download listener methods are all empty.
 */
package com.lorrofen.flow.main.startup;

import android.net.Uri;
import android.text.TextUtils;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.Serializers;
import com.lorrofen.flow.commonui.ResourceLoadCallback;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.data.model.statistics.CommonStatisticsRequest;
import com.lorrofen.flow.data.model.statistics.ResourceLoadTimeCostEntity;
import com.lorrofen.flow.data.model.userprofile.response.AppConfigResponse;
import com.lorrofen.flow.data.persistence.provider.StatisticsDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ResourceLoadTracker extends FileDownloadListener implements ResourceLoadCallback {

    /**
     * Set while a batch report is in flight, so end records that keep arriving don't start a
     * second report. It is reset only in the report callback.
     */
    private boolean uploading = false;

    /**
     * Read once at construction. Its CDN flag decides the channel of every record, and it is
     * passed along with each end record.
     */
    private AppConfigResponse.AppConfig appConfig;
    private StatisticsDataProvider statisticsProvider;

    protected ResourceLoadTracker() {
        appConfig = FlowApplication.getAppConfigDataProvider().getConfigData().getAppConfig();
        statisticsProvider = FlowApplication.getStatisticsDataProvider();
        // Registering here means that constructing a tracker is enough to start receiving image
        // load events.
        ImageLoadUtils.setCallback(this);
    }

    @Override
    public void onResourceRequested(final Object rsKey, final ResourceLoadTimeCostEntity.ResourceType rsType) {
        final Map<String, ResourceLoadTimeCostEntity> recordMap = statisticsProvider.getEndRecordMap();
        // Start records are dropped while the end-record map is missing or already holds a full
        // batch of 100. They resume only after the upload callback clears the data.
        if (recordMap == null || recordMap.size() >= 100) {
            return;
        }

        ThreadUtils.runInBackground(() -> {
            // A size of 0 here means the start record never gets a file size.
            ResourceLoadTimeCostEntity resourceLoadTimeCostEntity = buildEntity(rsKey, 0, rsType);
            statisticsProvider.appendItemLoadStart(resourceLoadTimeCostEntity);
        });
    }

    @Override
    public void onResourceLoaded(final Object rsKey, final long rsCxt, final ResourceLoadTimeCostEntity.ResourceType rsType) {
        ThreadUtils.runInBackground(() -> {
            ResourceLoadTimeCostEntity resourceLoadTimeCostEntity = buildEntity(rsKey, rsCxt, rsType);
            statisticsProvider.appendItemLoadEnd(resourceLoadTimeCostEntity, appConfig);
            // Checked after every end record, so the upload fires as soon as the 100th one is
            // stored.
            uploadIfFull();
        });
    }

    synchronized void uploadIfFull() {
        Map<String, ResourceLoadTimeCostEntity> recordMap = statisticsProvider.getEndRecordMap();
        if (!CollectionUtils.isMapNotEmpty(recordMap)) {
            return;
        }
        // Example: with 99 records this returns. The 100th end record starts the report, and later
        // calls return here while uploading is true.
        if (recordMap.size() < 100 || uploading) {
            return;
        }
        uploading = true;
        List<CommonStatisticsRequest.KV> list = new ArrayList<>();
        for (Map.Entry<String, ResourceLoadTimeCostEntity> entry : recordMap.entrySet()) {
            CommonStatisticsRequest.KV kv = new CommonStatisticsRequest.KV();
            kv.setType(StatisticsType.RESOURCE_LOADING.getType());
            // Each record becomes one KV whose value is the entity's JSON from the plain Gson
            // instance.
            kv.setValue(Serializers.getPlainGson().toJson(entry.getValue()));
            list.add(kv);
        }
        StatisticsReporter.reportStatisticsList(list, new Callback2() {
            @Override
            public void call(Object data) {
                // The data is cleared before the flag is reset, so the next call cannot send the
                // same records again.
                statisticsProvider.clearTimeCostData();
                uploading = false;
            }
        }
        );
    }

    final synchronized ResourceLoadTimeCostEntity buildEntity(Object rsKey, long rsCxt, ResourceLoadTimeCostEntity.ResourceType rsType) {
        final ResourceLoadTimeCostEntity resourceLoadTimeCostEntity = new ResourceLoadTimeCostEntity();
        // The key is rsKey's toString() passed through PathUtils.toSafeFileName. The raw string is
        // parsed again below for the host and the style.
        resourceLoadTimeCostEntity.setRsKey(PathUtils.toSafeFileName(rsKey.toString()));
        resourceLoadTimeCostEntity.setRecordTs(System.currentTimeMillis());
        resourceLoadTimeCostEntity.setResourceType(rsType);
        resourceLoadTimeCostEntity.setRsDomain(Uri.parse(rsKey.toString()).getHost());
        resourceLoadTimeCostEntity.setRsStyle(getOssProcess(rsKey.toString()));
        // The channel is CDN when the config captured at construction enables CDN, and OSS
        // otherwise.
        resourceLoadTimeCostEntity.setRsChannel(appConfig.isEnableCdn() ? ResourceLoadTimeCostEntity.LoadChannel.CDN.getLoadChannel() : ResourceLoadTimeCostEntity.LoadChannel.OSS.getLoadChannel());
        int identifier = NetworkUtils.getNetworkTypeCode(ContextHolder.getContext());
        // NONE and TYPE_WAP, like an empty network name, are reported as OTHER. Any other network
        // name is upper-cased.
        boolean isOther = NetworkUtils.NetworkType.getNetworkType(identifier) == NetworkUtils.NetworkType.NONE || NetworkUtils.NetworkType.getNetworkType(identifier) == NetworkUtils.NetworkType.TYPE_WAP;
        String netName = NetworkUtils.NetworkType.getNetworkName(identifier);
        resourceLoadTimeCostEntity.setNetType(((isOther || TextUtils.isEmpty(netName)) ? "other" : netName).toUpperCase());
        // Start records pass 0, so they carry no file size. End records carry rsCxt.
        if (rsCxt != 0) {
            resourceLoadTimeCostEntity.setFileSize(rsCxt);
        }
        return resourceLoadTimeCostEntity;
    }

    private String getOssProcess(String url) {
        // Returns the x-oss-process query parameter, or an empty string when the URL has none, so
        // the style field is never null.
        String process = Uri.parse(url).getQueryParameter("x-oss-process");
        return !TextUtils.isEmpty(process) ? process : "";
    }

    /**
     * All the FileDownloadListener callbacks are empty, so download events passed to this object
     * are ignored.
     */
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void completed(BaseDownloadTask task) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {

    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }
}
