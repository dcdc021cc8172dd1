/*
 * Ties a presenter to its view and to a lifecycle stream that ends RxJava subscriptions when the
 * presenter is destroyed. destroy clears the view and emits the destroy event into a
 * BehaviorSubject, and streams composed with bindToLifecycle terminate on that event.
 */
package com.cymevio.pl.lib_core.base;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.subjects.BehaviorSubject;

public class MvpPresenter<V extends MvpView> {

    private static final Integer EVENT_DESTROY = 1;

    @NonNull
    private BehaviorSubject<Integer> lifecycleSubject = BehaviorSubject.create();

    @Nullable
    private V view;

    @Nullable
    protected V getView() {
        return view;
    }

    public MvpPresenter(@NonNull V view) {
        this.view = view;
    }

    public void destroy() {
        // Cleared before the event is emitted, so callbacks that arrive after destroy get null
        // from getView and must check for it.
        view = null;
        lifecycleSubject.onNext(EVENT_DESTROY);
    }

    protected final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, EVENT_DESTROY);
    }

}
