/*
 * Uploads a local video file to BOS as a multipart upload that can resume from progress kept in
 * ProcessCacheManager's shared uploadCacheBean. upload works out how many CHUNK_SIZE parts the
 * file needs and gets an uploadId through initMultipartUpload, either reused from the cache or
 * newly requested. It skips parts whose ETags are already cached and sends the rest one at a time
 * through uploadPart, which retries. It then sorts and dedups the cached PartETag list and
 * completes the upload only when the list size equals the part count. stop and
 * abortMultipartUpload set interrupt, which the part loop checks before each part;
 * isSameSourceVideo fills mCurrentVideoMd5, which onUploadStart writes into the cache.
 */
package com.baidu.flow.upload.task

import android.text.TextUtils
import android.util.Log

import com.baidu.flow.upload.controller.ProcessCacheManager
import com.baidubce.services.bos.model.CompleteMultipartUploadRequest
import com.baidubce.services.bos.model.InitiateMultipartUploadRequest
import com.baidubce.services.bos.model.PartETag
import com.baidubce.services.bos.model.UploadPartRequest
import com.lorrofen.flow.common.FileUtils2

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.Collections

/**
 * upload video to BOS.
 */
@Suppress("PrivatePropertyName", "LocalVariableName")
class UploadVideoTask : UploadFileTask() {

    /**
     * Volatile so a flag set by abortMultipartUpload on another thread is seen by the part loop in
     * upload, which resets it to false at its start.
     */
    @Volatile
    private var interrupt: Boolean = false

    /**
     * Comes from the cache or a new initiate request in initMultipartUpload and is used by every
     * part request and by the completion request.
     */
    private var uploadId: String? = null

    /**
     * Set by upload; uploadPart reopens this file on every attempt.
     */
    private var videoFile: File? = null

    private var isUpdating = false

    //当前视频路径对应的md5
    private var mCurrentVideoMd5: String? = null

    /**
     * Forwards per-part percentages to playProgressByPercent.
     */
    private val mProgressListener: MultipartUploadProgressListener = object : MultipartUploadProgressListener {
        override fun notifyPercent(percent: Int) {
            playProgressByPercent(percent)
        }
    }

    interface MultipartUploadProgressListener {
        fun notifyPercent(percent: Int)
    }

    /**
     * Does not cancel a part request already in flight; the loop in upload stops before the next
     * part.
     */
    override fun stop() {
        super.stop()
        abortMultipartUpload()
    }

    /**
     * Progress is reset to 0 first; a missing file returns false with no network call, and a null
     * path throws from the !! check.
     */
    override fun uploadFile(filePath: String?): Boolean {
        playProgressByPercent(0)
        val file = File(filePath!!)
        return file.exists() && upload(file, bucket, bosKey)
    }

    /**
     * Writes the value read by isSameSourceVideo; if that method was not called first,
     * mCurrentVideoMd5 is still null here.
     */
    override fun onUploadStart() {
        super.onUploadStart()
        ProcessCacheManager.getInstance()!!.uploadCacheBean.initBean()
        ProcessCacheManager.getInstance()!!.uploadCacheBean.updateNewVideo(filePath, mCurrentVideoMd5)
    }

    override fun onUploadStop(success: Boolean) {
        super.onUploadStop(success)
    }

    override fun playProgress() {
        super.playProgress()
    }

    /**
     * 取消分片上传
     */
    fun abortMultipartUpload() {
        // Without a client, bucket and key this call has no effect, so a running loop keeps going.
        if (bosClient != null && !TextUtils.isEmpty(bucket) && !TextUtils.isEmpty(bosKey)) {
            isUpdating = false
            interrupt = true
        }
    }

    /**
     * Returns true only if every part is cached or uploaded, the deduped part list size equals
     * partCount, and completion succeeds now or was already recorded; exceptions from
     * initMultipartUpload are not caught here.
     */
    fun upload(file: File, bucket: String?, bosKey: String?): Boolean {
        val sb = StringBuilder()
        this.videoFile = file
        interrupt = false
        var result = false
        sb.append("file:").append(file).append(" ; bucket:").append(bucket).append(" ; bosKey:").append(bosKey)

        log("upload file bucket=" + bucket + ";bosKey=" + bosKey + ";file=" + file.name)

        val lLength = file.length()
        // Ceiling division, e.g. a 12 MiB file with 5 MiB chunks gives 12/5 = 2 with a remainder,
        // so 3 parts.
        var partCount = (lLength / CHUNK_SIZE).toInt()
        if (lLength % CHUNK_SIZE > 0) {
            partCount++
        }
        sb.append(" ; parts").append(partCount)

        if (initMultipartUpload()) {
            if (VERBOSE) {
                val totalPartsSize = ProcessCacheManager.getInstance()!!.uploadCacheBean.parts.size
                for (index in 0..(totalPartsSize - 1)) {
                    log("partNum =" + ProcessCacheManager.getInstance()!!.uploadCacheBean.parts[index].partNumber)
                }
            }
            // Dedups the cached list first, so duplicate entries from earlier runs cannot affect
            // the later size check.
            removeRepeatETag()
            //分片上传视频文件
            result = true
            // A failed part does not end the loop; later parts are still tried, but result stays
            // false.
            for (i in 0..(partCount - 1)) {
                if (interrupt) {
                    log("取消分片上传 impl")
                    result = false
                    break
                }
                //断点续传，当前分片如果上传成功就跳过
                if (currentPartHasUploaded(i)) {
                    continue
                }
                log("单 线程池添加 任务: $i")
                if (uploadPart(i, partCount)) {
                    // With 3 parts, finishing index 1 reports (2*100/3) = 66; skipped cached parts
                    // report nothing.
                    val percent = ((i + 1) * 100f / partCount).toInt()
                    log("percent : " + percent)
                    mProgressListener.notifyPercent(percent)
                } else {
                    log("The upload task [ " + i + "] failed.")
                    result = false
                }
            }

            //如果没有失败的文件
            if (result) {
                //按分片号排序
                if (ProcessCacheManager.getInstance()!!.uploadCacheBean.parts != null &&
                        ProcessCacheManager.getInstance()!!.uploadCacheBean.parts.size > 0) {
                    // Completion uses the list in this order, so parts are put in ascending
                    // partNumber first.
                    Collections.sort(ProcessCacheManager.getInstance()!!.uploadCacheBean.parts,{ o1, o2 -> o1.partNumber - o2.partNumber })
                }
                // Collections.sort is stable, so this keeps the first ETag cached for each part
                // number.
                removeRepeatETag()
                // A missing part makes the sizes differ, so the upload fails without asking BOS to
                // complete it.
                if (ProcessCacheManager.getInstance()!!.uploadCacheBean.parts != null &&
                        ProcessCacheManager.getInstance()!!.uploadCacheBean.parts.size == partCount) {
                    // The cached flag stops a resumed run from sending a second completion for an
                    // already merged upload.
                    if (!ProcessCacheManager.getInstance()!!.uploadCacheBean.completeMultipartUpload) {
                        // 合并视频
                        val completeMultipartUploadRequest = CompleteMultipartUploadRequest(bucket,
                                bosKey,
                                uploadId,
                                ProcessCacheManager.getInstance()!!.uploadCacheBean.parts,
                                objectMetadata)
                        try {
                            val completeMultipartUploadResponse = bosClient!!.completeMultipartUpload(completeMultipartUploadRequest)
                            // A null response or an empty ETag counts as a failed merge, just like
                            // an exception.
                            if (completeMultipartUploadResponse == null || TextUtils.isEmpty(completeMultipartUploadResponse.eTag)) {
                                sb.append(" response 返回数据错误")
                                result = false
                                log("合并视频失败")
                            } else {
                                //合并成功
                                ProcessCacheManager.getInstance()!!.uploadCacheBean.completeMultipartUpload = true
                            }
                        } catch (ex: Exception) {
                            sb.append(" ; 请求合并视频 : ").append(ex.message)
                            ex.printStackTrace()
                            //合并视频失败
                            result = false
                        }
                    }
                    log("Success to upload file: " + bosUrl!!)
                } else {
                    result = false
                }
            } else {
                log("Failed to upload file: " + file.absolutePath)
            }
        }

        return result
    }

    //判断当前分片是否已经上传过，解决断点续传
    private fun currentPartHasUploaded(index: Int): Boolean {
        var result = false
        val partNum = index + 1
        // Part numbers are 1-based, so index 0 matches part 1; cached entries with an empty ETag
        // do not count as uploaded.
        val totalPartsSize = ProcessCacheManager.getInstance()!!.uploadCacheBean.parts.size
        for (i in 0..(totalPartsSize - 1)) {
            val p = ProcessCacheManager.getInstance()!!.uploadCacheBean.parts[i]
            if (p != null && !TextUtils.isEmpty(p.eTag) && p.partNumber == partNum) {
                result = true
                break
            }
        }
        return result
    }

    /**
     * Matches on partNumber only, so two ETags for the same part count as duplicates; a null
     * partETag never matches.
     */
    private fun contains(list: List<PartETag>?, partETag: PartETag?): Boolean {
        //如果是null或者为空，do nothing
        if (list == null || list.size == 0) {
            return false
        }
        for (i in 0..(list.size - 1)) {
            val part = list[i]
            if (partETag != null && part.partNumber == partETag.partNumber) {
                return true
            }
        }
        return false
    }

    //去掉重复的PartETag
    private fun removeRepeatETag() {
        // Keeps the first entry for each partNumber in list order, using a quadratic scan, then
        // refills the shared list in place so the cache holds the deduped parts.
        val eTagParts = ArrayList<PartETag>()
        for (i in 0..(ProcessCacheManager.getInstance()!!.uploadCacheBean.parts.size - 1)) {
            if (!contains(eTagParts, ProcessCacheManager.getInstance()!!.uploadCacheBean.parts[i])) {
                eTagParts.add(ProcessCacheManager.getInstance()!!.uploadCacheBean.parts[i])
            }
        }
        ProcessCacheManager.getInstance()!!.uploadCacheBean.parts.clear()
        ProcessCacheManager.getInstance()!!.uploadCacheBean.parts.addAll(eTagParts)
    }

    /**
     * Uploads one part and records its ETag in the upload cache.
     */
    private fun uploadPart(partIndex: Int, totalPartNum: Int): Boolean {
        log("Upload part: $partIndex totalPartNum: $totalPartNum")
        // RETRY_COUNT is the total number of attempts, so with 2 a part is tried at most twice.
        var tryCount = RETRY_COUNT
        var isSuccess = false
        while (!isSuccess && tryCount > 0) {
            var stream: FileInputStream? = null
            try {
                stream = FileInputStream(videoFile!!)
                // Offset of this part, e.g. index 2 with 5 MiB chunks starts at 10 MiB; CHUNK_SIZE
                // is Long, so the product is Long.
                val skipBytes = partIndex * CHUNK_SIZE
                stream.skip(skipBytes)
                // Only the last part can be shorter, e.g. index 2 of a 12 MiB file holds 2 MiB.
                val partSize = if (CHUNK_SIZE < videoFile!!.length() - skipBytes) CHUNK_SIZE else videoFile!!.length() - skipBytes
                log("[skipBytes]= $skipBytes, [partSize] = $partSize, [file.length() - skipBytes] = " + (videoFile!!.length() - skipBytes))
                val bytes = ByteArray(partSize.toInt())
                var readSize = 0
                // read may return fewer bytes than asked, so it loops until the part is full or
                // the stream ends.
                do {
                    val n = stream.read(bytes, readSize, partSize.toInt() - readSize)
                    if (n >= 0) {
                        readSize += n
                    } else {
                        break
                    }
                } while (readSize < partSize)
                val inputStream = ByteArrayInputStream(bytes)
                val uploadPartRequest = UploadPartRequest()
                uploadPartRequest.bucketName = bucket
                uploadPartRequest.key = bosKey!!
                uploadPartRequest.uploadId = uploadId!!
                uploadPartRequest.inputStream = inputStream
                uploadPartRequest.partSize = partSize
                // BOS part numbers start at 1, matching the numbering that currentPartHasUploaded
                // checks.
                uploadPartRequest.partNumber = partIndex + 1
                // 上传此次请求的分块
                val r = bosClient!!.uploadPart(uploadPartRequest)
                if (r != null && r.partETag != null && !TextUtils.isEmpty(r.partETag.eTag)) {
                    // Appends to the shared cache list; duplicates are removed later by
                    // removeRepeatETag.
                    ProcessCacheManager.getInstance()!!.uploadCacheBean.parts.add(r.partETag)
                    log("Complete upload with ETag: " + r.partETag + System.currentTimeMillis())
                    isSuccess = true
                }
                if (!isSuccess) {
                    log("Failed to upload the part " + partIndex + " [tryCount] = " + tryCount + " 数据为null ")
                }
            } catch (e: Exception) {
                // Any exception counts as a failed attempt; the loop then retries while attempts
                // remain.
                log("Failed to upload the part " + partIndex + " [tryCount] = " + tryCount)
            } finally {
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (ex: Exception) {

                    }
                }
            }
            if (!isSuccess) {
                tryCount--
            }
        }


        log("upload part : " + partIndex + ", isSuccess : " + isSuccess)
        return isSuccess
    }


    /**
     * 初始化分片上传，或复用缓存中的uploadId
     */
    private fun initMultipartUpload(): Boolean {
        // A cached uploadId is reused without checking it against BOS; only when none is cached
        // does it request a new one and store it.
        if (!TextUtils.isEmpty(ProcessCacheManager.getInstance()!!.uploadCacheBean.uploadId)) {
            uploadId = ProcessCacheManager.getInstance()!!.uploadCacheBean.uploadId
        } else { // 没有缓存的uploadId时，向BOS申请新的uploadId
            val request = InitiateMultipartUploadRequest(bucket, bosKey)
            request.objectMetadata = objectMetadata
            val response = bosClient!!.initiateMultipartUpload(request)
            uploadId = response.uploadId
            ProcessCacheManager.getInstance()!!.uploadCacheBean.uploadId = uploadId
            ProcessCacheManager.getInstance()!!.uploadCacheBean.getUpLoadIdReset()
        }
        // The upload goes ahead only if a non-empty uploadId was obtained.
        return !TextUtils.isEmpty(uploadId)
    }


    /**
     * Logs only when VERBOSE is set.
     */
    private fun log(e: String) {
        if (VERBOSE) {
            Log.d(TAG, e)
        }
    }

    /**
     * 比较文件md5判断传进来的是否和上次同一个文件，不是则返回 false
     */
    fun isSameSourceVideo(newFilePath: String?): Boolean {
        // Returns true only when both values are non-empty and equal; any non-empty path also
        // replaces mCurrentVideoMd5, even when the result is false.
        var result = false
        if (!TextUtils.isEmpty(newFilePath)) {
            mCurrentVideoMd5 = FileUtils2.readFileContent(newFilePath)
            val cachedMd5 = ProcessCacheManager.getInstance()!!.uploadCacheBean.videoPathMd5
            if (!TextUtils.isEmpty(mCurrentVideoMd5) && !TextUtils.isEmpty(cachedMd5)) {
                if (TextUtils.equals(mCurrentVideoMd5, cachedMd5)) {
                    result = true
                }
            }
        }
        return result
    }

    companion object {
        private var TAG = "Upload_File"

        /**
         * 5 MiB per part; it is a mutable internal var, and both the part count and the offsets
         * depend on it.
         */
        internal var CHUNK_SIZE: Long = 5 * 1024 * 1024

        internal var RETRY_COUNT = 2

        internal var VERBOSE = true
    }

}
