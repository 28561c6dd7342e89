package app.browser.core.web.model;

/**
 * What was touched in the page: type 0 unknown, 1 anchor, 2 phone, 3 geo, 4 email, 5 image,
 * 6 image anchor, 7 src anchor, 8 src image anchor, 9 edit text; extra is its url or text.
 */
public class HitResult {
    public final int type;
    public final String extra;

    public HitResult(int type, String extra) {
        this.type = type;
        this.extra = extra;
    }
}
