package com.baidu.flow.upload.task

/**
 * 上传zip文件，整个文件一次putObject，不播放模拟进度
 */
class UploadZipFileTask : UploadFileTask() {

}
