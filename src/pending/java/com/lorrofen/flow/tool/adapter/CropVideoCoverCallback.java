/*
 * Produces one frame for a crop cover entry. On call it ignores its argument, points the adapter's
 * retriever at the entry's path, takes the frame at the entry's time, and returns that frame as
 * passed through d_2.a.
 */
package com.lorrofen.flow.tool.adapter;

import com.lorrofen.flow.tool.data.CropVideoCoverData;

import rx.functions.Func1;

final class CropVideoCoverCallback implements Func1 {
    private final CropVideoAdapter adapter;
    private final CropVideoCoverData coverData;

    private CropVideoCoverCallback(CropVideoAdapter adapter, CropVideoCoverData coverData) {
        this.adapter = adapter;
        this.coverData = coverData;
    }

    public static Func1 create(CropVideoAdapter adapter, CropVideoCoverData coverData) {
        return new CropVideoCoverCallback(adapter, coverData);
    }

    @Override
    public Object call(Object cover) {
        adapter.retriever.setDataSource(coverData.getPath());
        return d_2.a(adapter.retriever.getFrameAtTime(coverData.getTime()));
    }
}
