/*
 * Helpers that read content URIs and files: they check a file's size, read a stream into bytes,
 * Base64-encode a URI's content, resolve a display name, and copy a URI into the app's external
 * Downloads folder. readBytes is the shared reader behind the encoding path. Most failures are
 * caught and turned into a null result rather than thrown.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.util.Base64
import com.evneren.perdana4d.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

object FileUtils {

   fun isLargerThan(file: File, sizeInBytes: Int): Boolean {
      val length = file.length()
      // The size check is strict, so a file of exactly sizeInBytes returns false;
      // java.io.File.length() reports 0 for a missing file.
      return length > sizeInBytes
   }

   fun readBytes(inputStream: InputStream?): ByteArray {
      val outputStream = ByteArrayOutputStream()
      // Data is copied in 1024-byte chunks, and only the count actually read is written each time.
      val buffer = ByteArray(1024)
      var length = 0

      // A missing stream is treated as the end of the data
      while ((inputStream?.read(buffer).also { if (it != null) length = it } ?: -1) != -1) {
         outputStream.write(buffer, 0, length)
      }

      return outputStream.toByteArray()
   }

   fun encodeUriToBase64(activity: Activity, uri: Uri?): String? {
      return try {
         val inputStream = uri?.let { activity.contentResolver.openInputStream(it) }
         // A null uri leaves inputStream null, so readBytes returns an empty array and that array
         // is encoded; any exception while opening or reading gives null.
         val byteArray = inputStream.use { readBytes(it) }

         // Base64.DEFAULT adds line breaks to the output.
         Base64.encodeToString(byteArray, Base64.DEFAULT)
      } catch (e: Exception) {
         null
      }
   }

   @SuppressLint("Range")
   fun getFileName(activity: Activity, uri: Uri?): String? {
      // The localized "failed" text is the starting value, and it is replaced only by the query
      // result. The path fallback below runs only when the display-name column held null, so for
      // other schemes, or a query with no rows, "failed" is returned.
      var result: String? = activity.getString(R.string.failed)

      if (uri?.scheme == "content") {

         val cursor = uri?.let {
            activity.contentResolver.query(it, null, null, null, null)
         }

         cursor?.use {
            if (it.moveToFirst()) {
               result = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
         }
      }

      if (result == null) {
         result = uri?.path

         // Only the segment after the last '/' is kept; for example, "/a/b/c.pdf" becomes "c.pdf".
         val cut = result?.lastIndexOf('/')

         if (cut != null && cut != -1) {
            result = result?.substring(cut + 1)
         }
      }

      return result
   }

   fun copyToDownloads(context: Context, sourceUri: Uri?): String? {
      return try {
         // A null sourceUri or a null cursor throws here, and the catch below turns that into a
         // null result.
         val returnCursor = context.contentResolver.query(sourceUri!!, null, null, null, null)
         returnCursor!!.use {
            val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            returnCursor.moveToFirst()
            val fileName = returnCursor.getString(nameIndex)
            val inputStream = context.contentResolver.openInputStream(sourceUri)
            inputStream.use {
               // This is the app-specific external Downloads folder, not the shared public one.
               val newFolderName = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
               // Only the last segment of the provider's name is used, so the copy stays in the folder
               val outFile = File("$newFolderName/${fileName?.let { File(it).name }}")
               val outputStream = FileOutputStream(outFile)
               outputStream.use {
                  com.google.android.gms.common.util.IOUtils.copyStream(inputStream!!, outputStream)
               }
               returnCursor.close()
               // The absolute path of the new copy is the success value.
               outFile.path
            }
         }
      } catch (e: Exception) {
         e.printStackTrace()
         null
      }
   }

}
