/*
 * Supplies common request parameters by delegating. The device id is the CUID for the app context,
 * sid comes from FlowAbTest, the aid comes from HeliosManager, and the scheme header is the fixed
 * app name. BDVC info and zid are always null, and URLs come back unchanged whatever isAddSpid is.
 */
package com.baidu.cloudcontroller.commonparams;

import com.baidu.android.common.util.DeviceId;
import com.baidu.cloudcontroller.abtest.FlowAbTest;
import com.baidu.common.param.ICommonParamContext;
import com.baidu.helios.HeliosManager;
import com.baidu.pyramid.annotation.Service;
import com.baidu.pyramid.annotation.Singleton;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.lorrofen.flow.common.ChannelUtils;

@Service
@Singleton
public class FlowCommonParamContextImpl implements ICommonParamContext {

    @Override
    public String getDeviceId() {
        return DeviceId.getCUID(AppRuntime.getAppContext());
    }

    @Override
    public String getBDVCInfo() {
        return null;
    }

    @Override
    public String getZid() {
        return null;
    }

    @Override
    public String processUrlExternal(String url, boolean isAddSpid) {
        return url;
    }

    @Override
    public String getSid() {
        return FlowAbTest.getInstance().getSid();
    }

    @Override
    public String getFrom() {
        return ChannelUtils.getChannel();
    }

    /**
     * Reads the same channel value as getFrom, so from and cfrom always match.
     */
    @Override
    public String getCfrom() {
        return ChannelUtils.getChannel();
    }

    @Override
    public String getC3Aid() {
        return HeliosManager.getInstance(AppRuntime.getAppContext()).getAid();
    }

    @Override
    public String getSchemeHeader() {
        return ParamsConstants.APP_NAME;
    }
}
