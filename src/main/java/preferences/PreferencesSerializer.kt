/*
 * Parses the stored preferences protobuf. A parse failure is rethrown as a CorruptionException,
 * the exception type that DataStore hands to a configured corruption handler.
 */
package preferences

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.PreferencesProto.PreferenceMap
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.InputStream

class PreferencesSerializer {
    companion object {
        @Throws(CorruptionException::class)
        fun readFrom(input: InputStream): PreferenceMap {
            try {
                return PreferenceMap.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Only protobuf parse failures are converted; other IO errors from the stream
                // propagate unchanged.
                throw CorruptionException("Unable to parse preferences proto.", exception)
            }
        }
    }
}
