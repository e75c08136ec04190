/*
 * UploadFileTask subclass that adds no members of its own.
 */
package com.baidu.flow.upload.task

class EmptyUploadTask : UploadFileTask() {

}
