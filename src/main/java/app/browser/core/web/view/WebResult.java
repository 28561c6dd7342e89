package app.browser.core.web.view;

/**
 * The outcome of a web view's work that a WebResultHandler receives.
 */
public interface WebResult {
}
