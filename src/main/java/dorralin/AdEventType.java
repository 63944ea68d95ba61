/*
 * Ad lifecycle stages from loading through showing, clicks, visibility, expiry and destruction.
 */
package dorralin;

public enum AdEventType {
    LoadingStarted,
    Loaded,
    FailedToLoad,
    ShowInitiated,
    Shown,
    FailedToShow,
    Clicked,
    Appeared,
    Disappeared,
    Finished,
    Expired,
    Destroyed,
}
