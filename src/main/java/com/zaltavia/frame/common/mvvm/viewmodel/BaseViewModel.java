package com.zaltavia.frame.common.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.zaltavia.frame.common.event.SingleLiveEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * A view model over a model (repository). Calls pass it to doOnSubscribe, so it keeps their
 * subscriptions and disposes of them when it is cleared.
 */
public class BaseViewModel<M> extends AndroidViewModel implements Consumer<Disposable> {

    protected M model;
    /** The same model, under the name some view models use. */
    protected M mModel;

    /** Whether a call that asked for it is under way; the activity shows its loading dialog meanwhile. */
    public final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
        this.mModel = model;
    }

    /** The event a view model keeps for a getter: the one it has, or a new one. */
    protected <T> SingleLiveEvent<T> createLiveData(SingleLiveEvent<T> liveData) {
        return liveData == null ? new SingleLiveEvent<>() : liveData;
    }

    @Override
    public void accept(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
