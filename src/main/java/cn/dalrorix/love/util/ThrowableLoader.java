package cn.dalrorix.love.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loader that keeps the exception loadData throws and then delivers the initial data instead.
 * clearException returns that exception (null after a good load) and resets it.
 */
public abstract class ThrowableLoader<D> extends AsyncTaskLoader<D> {

    private final D data;

    private volatile Exception exception;

    public ThrowableLoader(Context context, D data) {
        super(context);
        this.data = data;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public D loadInBackground() {
        exception = null;
        try {
            return loadData();
        } catch (Exception e) {
            Ln.w("loader failed", e);
            exception = e;
            return data;
        }
    }

    public Exception clearException() {
        Exception e = exception;
        exception = null;
        return e;
    }

    public abstract D loadData() throws Exception;
}
