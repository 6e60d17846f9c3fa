// Stand-in for androidx.room:room-rxjava2 2.2.5 (not served; only 2.0.0 and 2.8.x are), which the
// checked-in UserDao_Impl calls: the one method it uses, on top of the served room-runtime 2.2.5.
package androidx.room;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class RxRoom {

    /**
     * Emits the query result when subscribed and again after each change to one of the tables.
     */
    public static <T> Observable<T> createObservable(final RoomDatabase database, final boolean inTransaction,
                                                     final String[] tableNames, final Callable<T> callable) {
        Observable<Object> changes = Observable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(Set<String> tables) {
                    emitter.onNext(tables);
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emitter.onNext(tableNames);
        });
        return changes.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .map(tables -> inTransaction ? database.runInTransaction(callable) : callable.call());
    }
}
