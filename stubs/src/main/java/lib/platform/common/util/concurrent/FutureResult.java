// Stand-in for Guava's ListenableFuture (renamed): a Future that runs listeners when it completes.
package lib.platform.common.util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface FutureResult<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
