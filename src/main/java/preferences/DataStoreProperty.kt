/*
 * Serves as a read-only property delegate on Context that creates one Preferences DataStore the
 * first time it is read and returns that same instance afterwards. Creation uses double-checked
 * locking on a private lock with a volatile field. The file, migrations and scope come from the
 * constructor arguments.
 */
package preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Implements getValue() to act as a property delegate for the preferencesDatastore
 * delegate.
 */
internal class DataStoreProperty(
    private val name: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
    /**
     * Volatile makes a DataStore written inside the lock visible to threads that read it outside
     * the lock.
     */
    @Volatile
    private var instance: DataStore<Preferences>? = null
    private val lock = Any()

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        // The fast path skips the lock once the instance exists; the second null check inside
        // stops two racing first reads from creating two DataStores for one file.
        return instance ?: synchronized(lock) {
            if (instance == null) {
                // The application context is used for both the migrations and the file location,
                // so no Activity is retained, and every caller resolves to the same file.
                val applicationContext = thisRef.applicationContext
                instance = PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope
                ) {
                    applicationContext.preferencesDataStoreFile(name)
                }
            }
            instance!!
        }
    }
}
