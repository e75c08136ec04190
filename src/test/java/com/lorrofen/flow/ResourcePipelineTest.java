package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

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

    @Test
    public void literalIdOfTheViewBindersFindsTheViewOfItsName() {
        Context context = RuntimeEnvironment.getApplication();
        View cell = LayoutInflater.from(context).inflate(R.layout.item_special_follow_cell, null);
        // ItemSimpleListCellView$$ViewBinder and others bind 2131296932 where their @Bind names image_user_avatar
        View avatar = cell.findViewById(2131296932);
        assertNotNull(avatar);
        assertSame(cell.findViewById(R.id.image_user_avatar), avatar);
    }
}
