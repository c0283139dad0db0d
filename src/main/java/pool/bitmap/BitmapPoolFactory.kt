/*
 * A PlatformBitmapFactory subclass that keeps a BitmapPool and a CloseableReferenceFactory.
 */
package pool.bitmap

import android.annotation.TargetApi
import android.os.Build
import pools.BitmapPool
import references.CloseableReferenceFactory

/**
 * TargetApi tells lint to check this class against the Lollipop API level.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class BitmapPoolFactory(
        private val bitmapPool: BitmapPool,
        private val closeableReferenceFactory: CloseableReferenceFactory) :
        PlatformBitmapFactory()
