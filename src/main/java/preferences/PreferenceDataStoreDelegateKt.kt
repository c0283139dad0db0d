package preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.ReadOnlyProperty

/**
 * A delegate that creates and remembers a [DataStore]
 * in [Context]'s scope for [Preferences]
 *
 * @param name The name of the preferences. This determines the name of the file
 * that the preferences will be stored in.
 * @param corruptionHandler The corruption handler to be used by the preferences, or null
 * (the default) if no custom handling of data corruption errors are to be provided.
 * @param produceMigrations Produces the migrations to be used by the preferences, defaulting to an
 * empty list.
 * @param scope The scope used by the [DataStore] produced by this delegate.
 *
 * @return [DataStore] property that acts as a singleton instance for [Preferences] with the given
 * name, corruption handler and migrations.
 */
fun preferencesDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null,
    produceMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() },
    scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    // Each call builds a separate delegate with its own cached store. Declare it once, at top
    // level, for each file name. Two delegates with the same name would open the same file twice,
    // which DataStore rejects at runtime.
    return DataStoreProperty(name, corruptionHandler, produceMigrations, scope)
}
