package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resources made by aapt are the ones Robolectric loads, with the first commit's fixed values. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void fixedValuesOfTheFirstCommitResolveToTheirNames() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        assertEquals("task_buoy_message", resources.getResourceEntryName(com.baidu.bdtask.ui.R.id.task_buoy_message));
        assertEquals(R.string.app_name, 0x7f0e0025);
        assertEquals("Flow", resources.getString(R.string.app_name));
    }
}
