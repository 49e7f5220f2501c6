/*
 * Two calls frame the view's life: onAttach first, then onDetach.
 */
package base.mvp;

/**
 * Presenter 基类接口: a presenter is attached to its view while the view is alive.
 */
public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();
}
