package support.work.runtime.utils.executor;

/**
 * Marks a holder of the executors that background work runs on.
 */
public interface ExecutorProvider {
}
