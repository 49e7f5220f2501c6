package video.presenter;

/**
 * Marker of this package's presenters.
 */
public interface IPresenter {
}
