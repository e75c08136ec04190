/*
 * Receives the result of downloading one filter archive and, on success, unpacks it and applies
 * the filter to the video. onStart and onFailure2 only hand a runnable to the UI thread. The two
 * static helpers take the callback and the model as arguments, so such runnables can update the
 * fragment's presenter. onSuccess unzips into val$unzipDir, finds the filter image by the model's
 * name, records it on the model, and then, on the UI thread, makes it the edit model's filter,
 * updates the list and applies it through filterRenderer.
 */
package com.lorrofen.flow.tool.fragment;

import android.text.TextUtils;

import com.baidu.bdtask.framework.utils.UiThreadUtil;
import com.baidu.ugc.utils.FileUtils;
import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.download.FileDownloader2;
import com.lorrofen.flow.filterutils.util.FilePathChecker;

import java.io.File;

class FeedVideoEditFragment$8
  implements FileDownloader2.DownloadCallback
{
  final FeedVideoEditFragment this$0;
  final FilterDataResponse.FilterItemModel val$model;
  final String val$unzipDir;

  FeedVideoEditFragment$8(FeedVideoEditFragment paramFeedVideoEditFragment, FilterDataResponse.FilterItemModel paramFilterItemModel, String paramString)
  {
    this.this$0 = paramFeedVideoEditFragment;
    this.val$model = paramFilterItemModel;
    this.val$unzipDir = paramString;
  }
  
  @Override
  public void onFailure2()
  {
    UiThreadUtil.runOnUiThread(FeedVideoEditFilterModelRunnable.create(this, this.val$model));
  }
  
  @Override
  public void onStart()
  {
    UiThreadUtil.runOnUiThread(FeedVideoEditApplyFilterRunnable.create(this, this.val$model));
  }
  
  /**
   * Both the model and the list presenter are moved to state 1.
   */
  static void markDownloading(FeedVideoEditFragment$8 callback, FilterDataResponse.FilterItemModel model)
  {
    model.setState(1);
    callback.this$0.filterListPresenter.updateItemState(model, 1);
  }
  
  /**
   * Only the presenter's state goes back to 0; the model's own state is left as it was.
   */
  static void markDownloadFailed(FeedVideoEditFragment$8 callback, FilterDataResponse.FilterItemModel model)
  {
    callback.this$0.filterListPresenter.updateItemState(model, 0);
  }
  
  @Override
  public void onSuccess(String paramString)
  {
    try
    {
      // An empty path, a missing unzip folder or no matching image all fall through to the return
      // without calling onFailure2, so the list keeps whatever state it had.
      if (!TextUtils.isEmpty(paramString))
      {
        FileUtils.unzipFile(new File(paramString), this.val$unzipDir);
        if (FilePathChecker.fileExists(this.val$unzipDir))
        {
          paramString = FeedVideoEditFragment.findFilterImagePath(this.this$0, new File(this.val$unzipDir), this.val$model.getName());
          if (!TextUtils.isEmpty(paramString))
          {
            this.val$model.setFilterImagePath(paramString);
            // State 2 is written here, before the posted runnable runs, so the model shows 2
            // slightly before the list does.
            this.val$model.setState(2);
            UiThreadUtil.runOnUiThread(new Runnable()
            {
              @Override
              public void run()
              {
                FeedVideoEditFragment$8.this.this$0.filterEditModel.setFilterItemModel(FeedVideoEditFragment$8.this.val$model);
                FeedVideoEditFragment$8.this.this$0.filterListPresenter.updateItemState(FeedVideoEditFragment$8.this.val$model, 2);
                FeedVideoEditFragment$8.this.this$0.filterRenderer.applyFilter(FeedVideoEditFragment$8.this.this$0.filterRenderTarget, FeedVideoEditFragment$8.this.val$model);
              }
            });
          }
        }
      }
      return;
    }
    catch (Exception e)
    {
      onFailure2();
    }
  }
}
