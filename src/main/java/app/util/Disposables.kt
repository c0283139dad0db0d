package app.util

import io.reactivex.rxjava3.disposables.Disposable

/** Parks the disposable in the bag; with no bag it is left to run. */
fun addToDisposeBag(disposable: Disposable, bag: LifecycleAutoDispose?) {
   bag?.add(disposable)
}

fun Disposable.addTo(bag: LifecycleAutoDispose?) = addToDisposeBag(this, bag)
fun disposeWith(disposable: Disposable, bag: LifecycleAutoDispose?) = addToDisposeBag(disposable, bag)
