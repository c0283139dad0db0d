/*
 * Downloads a URL into a file under the app's base folder and emits progress as a fraction from 0
 * to 1. The work runs on the io scheduler. The base folder is prepared first, then the file name
 * is fixed up and the body is copied in 1024-byte chunks.
 */
package app.core

import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class FileDownloader(private val fileStorageManager: FileStorageManager) {
    fun downloadFileWithProgress(url: String?, fileName: String?, isApk: Boolean): Observable<Float> {
        return Observable.create { emitter ->
            try {
                fileStorageManager.getOrCreateDir(fileStorageManager.getBaseFolder(), true, true)

                // The suffix check ignores case, so "app.APK" stays as it is and "app" becomes
                // "app.apk". A null fileName gives "null.apk".
                val name = if (isApk && fileName?.endsWith(".apk", true) != true) {
                    "${fileName}.apk"
                } else {
                    fileName
                }

                // Called here only to build the target path, since nothing is created or deleted
                // when both flags are false.
                val filePath = fileStorageManager.getOrCreateDir("${fileStorageManager.getBaseFolder()}/$name/", false, false)
                val apkUrl = URL(url)
                val connection = apkUrl.openConnection()
                connection.connect()

                // contentLength is -1 when the server sends no length, and then no progress values
                // are emitted.
                val fileLength = connection.contentLength

                BufferedInputStream(apkUrl.openStream(), 8192).use { input ->
                    FileOutputStream(filePath).use { output ->
                        val data = ByteArray(1024)
                        var total: Long = 0
                        var count: Int

                        while (input.read(data).also { count = it } != -1) {
                            total += count.toLong()
                            output.write(data, 0, count)
                            if (fileLength > 0) {
                                // Progress is cut to a whole percent before scaling: 512 of 1000
                                // bytes gives 51, then 0.51.
                                val progress = (total * 100 / fileLength).toFloat() / 100
                                emitter.onNext(progress)
                            }
                        }

                        output.flush()
                        output.close()
                        input.close()
                    }
                }

                emitter.onComplete()
            } catch (e: Exception) {
                if (!emitter.isDisposed) {
                    // Only the message of the exception is kept, in a new plain Throwable.
                    emitter.onError(Throwable(e.message))
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
    }
}
