/*
 * Holds the text, icon, button callbacks and cancel flag for a dialog, and flattens them to a
 * Parcel in a fixed field order that createFromParcel reads back in the same order. Callbacks are
 * written as null, so a model rebuilt from a Parcel has no callbacks even if the original had
 * them.
 */
package com.evneren.perdana4d.common.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CommonDialogModel(
    val title: String? = null,
    val subTitle: String? = null,
    val positiveButtonLabel: String? = null,
    val negativeButtonLabel: String? = null,
    val iconId: Int? = null,
    val positiveCallback: (() -> Unit)? = null,
    val negativeCallback: (() -> Unit)? = null,
    val isCancelable: Boolean? = true,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeString(subTitle)
            writeString(positiveButtonLabel)
            writeString(negativeButtonLabel)

            // Nullable ints use a presence flag: an iconId of 5 writes 1 then 5, while null writes
            // only 0.
            iconId?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            // Callbacks hold live references and are not parcelled; their slots are kept as null.
            writeSerializable(null)
            writeSerializable(null)

            // The Boolean uses the same flag scheme: null writes 0, true writes 1 then 1, and
            // false writes 1 then 0.
            isCancelable?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<CommonDialogModel> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CommonDialogModel {
            return with(parcel) {
                // Arguments are read in write order, and reordering either side shifts every later
                // field.
                CommonDialogModel(
                    title = readString(),
                    subTitle = readString(),
                    positiveButtonLabel = readString(),
                    negativeButtonLabel = readString(),
                    iconId = if (readInt() != 0) readInt() else null,
                    positiveCallback = readSerializable() as (() -> Unit)?,
                    negativeCallback = readSerializable() as (() -> Unit)?,
                    isCancelable = if (readInt() != 0) readInt() != 0 else null,
                )
            }
        }

        override fun newArray(size: Int): Array<CommonDialogModel?> =
            arrayOfNulls(size)
    }
}
