/*
 * Retrofit call-adapter factory that takes the Observable built by the next registered adapter and
 * moves its emissions onto the scheduler passed to create.
 */
package com.cymevio.pl.lib_core.network.calladapter;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Used to make observable callbacks execute on the main ui thread.
 */
public final class ObserveOnMainCallAdapterFactory extends CallAdapter.Factory {
    private final Scheduler scheduler;

    public static ObserveOnMainCallAdapterFactory create(Scheduler scheduler) {
        return new ObserveOnMainCallAdapterFactory(scheduler);
    }

    private ObserveOnMainCallAdapterFactory(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so it tries the
        // other factories for any non-Observable return type.
        if (getRawType(returnType) != Observable.class) {
            return null;
        }

        // nextCallAdapter skips this factory and searches only those registered after it. An
        // RxJava adapter therefore has to be added after this one, or Retrofit throws when it
        // creates the service method.
        final CallAdapter<Object, Object> delegate =
                (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);

        return new CallAdapter<Object, Object>() {
            @Override
            public Object adapt(@NonNull Call<Object> call) {
                // observeOn changes only the thread that delivers results downstream; where the
                // HTTP call runs stays as the delegate sets it.
                return ((Observable<?>) delegate.adapt(call)).observeOn(scheduler);
            }

            @Override
            public Type responseType() {
                // Reporting the delegate's body type lets converters parse the same type they
                // would without this wrapper.
                return delegate.responseType();
            }
        };
    }
}
