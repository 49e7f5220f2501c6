/*
 * Stores one view reference between onAttach and onDetach. getMvpView returns null after onDetach,
 * so callers check isViewAttached first, as handleApiError does.
 */
package base.mvp;

import com.velravik.sdk.throwable.PlatformApiError;

/**
 * Presenter 基类: holds the attached view and maps API errors onto it.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V mMvpView;

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    /**
     * Shows the platform's description of a failed call, or the throwable's own message.
     */
    public void handleApiError(Throwable throwable) {
        // An error arriving after onDetach is dropped instead of reaching a null view.
        if (!isViewAttached()) {
            return;
        }
        if (throwable instanceof PlatformApiError) {
            getMvpView().onError(((PlatformApiError) throwable).getErrorDescription());
        } else {
            getMvpView().onError(throwable.getMessage());
        }
    }
}
