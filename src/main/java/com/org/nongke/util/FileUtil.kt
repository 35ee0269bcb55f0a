package com.org.nongke.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.michaelflisar.rxbus2.RxBus
import com.org.nongke.model.event.OpenLoadFileEvent
import java.io.File
import java.util.Locale

/**
 * Downloads documents to open them, and names their type.
 */
object FileUtil {

    /**
     * Downloads url into the app's download folder; when done, posts an OpenLoadFileEvent with the
     * file's path, for the screen that asked to open it.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        val name = Uri.parse(url).lastPathSegment ?: "download"
        ToastUtils.showToast("正在下载…")
        FileDownloader.getImpl().create(url)
                .setPath(File(dir, name).absolutePath)
                .setListener(object : FileDownloadSampleListener() {
                    override fun completed(task: BaseDownloadTask) {
                        RxBus.get().send(OpenLoadFileEvent(task.targetFilePath))
                    }

                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        ToastUtils.showToast("下载失败")
                    }
                })
                .start()
    }

    /** The MIME type for the file's extension, or any type when the extension is unknown. */
    @JvmStatic
    fun getMimeType(file: File): String {
        val extension = file.extension.toLowerCase(Locale.ROOT)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    }
}
