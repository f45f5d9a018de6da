/*
 * Lets Retrofit service methods return AndroidObservable<T>: FACTORY asks the RxJava3 adapter for
 * an Observable<T> of the same body and wraps what it returns. Callers chain with(owner) and then
 * subscribe. subscribe moves the work to the io scheduler and delivers on the main thread. It
 * hands only the error message to the observer and, when an owner was set, disposes the
 * subscription at ON_DESTROY.
 */
package com.brarefen.modulenet.net;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * A request of a Retrofit service that runs on the io scheduler, answers on the main thread and is
 * dropped when the lifecycle it is bound to is destroyed.
 */
public class AndroidObservable<T> {

    /** Retrofit call adapter for service methods that return AndroidObservable. */
    public static final CallAdapter.Factory FACTORY = new CallAdapter.Factory() {
        private final CallAdapter.Factory rx = RxJava3CallAdapterFactory.create();

        @Override
        public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull java.lang.annotation.Annotation[] annotations,
                                     @NonNull Retrofit retrofit) {
            // Null tells Retrofit this factory declines the type, so Retrofit goes on to the next
            // factory; a raw AndroidObservable without a type argument is declined too.
            if (getRawType(returnType) != AndroidObservable.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            // For AndroidObservable<List<Foo>> this is List<Foo>; a wildcard such as ? extends Foo
            // becomes Foo.
            Type body = getParameterUpperBound(0, (ParameterizedType) returnType);
            // A made-up Observable<body> type, so the RxJava3 adapter reads the same body type it
            // would for a method returning Observable.
            Type observableType = new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return new Type[]{body};
                }

                @Override
                public Type getRawType() {
                    return Observable.class;
                }

                @Override
                public Type getOwnerType() {
                    return null;
                }
            };
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Observable<Object>> adapter =
                    (CallAdapter<Object, Observable<Object>>) rx.get(observableType, annotations, retrofit);
            return new CallAdapter<Object, AndroidObservable<Object>>() {
                @Override
                public Type responseType() {
                    return adapter.responseType();
                }

                @Override
                public AndroidObservable<Object> adapt(@NonNull Call<Object> call) {
                    // Nothing is sent here; the wrapped Observable makes the call once subscribe
                    // runs.
                    return new AndroidObservable<>(adapter.adapt(call));
                }
            };
        }
    };

    private final Observable<T> observable;
    private LifecycleOwner lifecycleOwner;

    public AndroidObservable(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * Must come before subscribe, which reads the owner only once.
     */
    public AndroidObservable<T> with(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    public void subscribe(DefaultObserver<T> observer) {
        Disposable disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer::onSuccess, e -> observer.onError(e.getMessage()));
        if (lifecycleOwner != null) {
            // Lifecycle observers must be added on the main thread, hence the hop; the request has
            // already started, so an answer arriving first is still delivered.
            AndroidSchedulers.mainThread().scheduleDirect(() -> lifecycleOwner.getLifecycle().addObserver(
                    (LifecycleEventObserver) (source, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            disposable.dispose();
                        }
                    }));
        }
    }
}
