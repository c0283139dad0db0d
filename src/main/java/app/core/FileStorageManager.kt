/*
 * Resolves a directory under the app's external files directory, optionally deletes it and then
 * creates it, and returns a File for that path.
 */
package app.core

import android.content.Context
import java.io.File

class FileStorageManager(private val context: Context) {
    private val baseFolder = "/appdata"

    fun getBaseFolder(): String = baseFolder

    fun getOrCreateDir(fileDir: String, canCreate: Boolean, deleteExisting: Boolean): File {
        var dir = File(context.getExternalFilesDir(null).toString() + "/$fileDir" + "/")
        if (deleteExisting) {
            // File.delete removes only an empty directory.
            dir.delete()
        }
        if (canCreate && !dir.exists()) {
            dir.mkdirs()
        }
        dir = File(context.getExternalFilesDir(null).toString() + "/$fileDir" + "/")
        return dir
    }
}
