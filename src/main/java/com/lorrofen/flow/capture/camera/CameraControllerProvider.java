// Stand-in for the recording engine's camera lookup: hands RecordManager the camera of the
// capture screen, the CameraController stand-in (see there).
package com.lorrofen.flow.capture.camera;

import com.baidu.ugc.record.RecordManager;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;

public final class CameraControllerProvider {

    private CameraControllerProvider() {
    }

    public static RecordManager.ICamera getController(CameraToolTabActivity activity) {
        return CameraController.getInstance(activity);
    }
}
