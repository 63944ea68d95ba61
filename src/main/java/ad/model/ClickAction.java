/*
 * Two actions a click can take: redirect or copy to the clipboard.
 */
package ad.model;

public enum ClickAction {
    REDIRECT,
    COPY_TO_CLIPBOARD
}
