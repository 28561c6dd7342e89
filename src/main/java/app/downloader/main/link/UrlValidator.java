/*
 * Tells tweet status links from other text with one precompiled case-insensitive pattern.
 */
package app.downloader.main.link;

import java.util.regex.Pattern;

public class UrlValidator {
    // http(s)://[www.|mobile.]twitter.com|x.com/<user>/status/<digits>[?query]
    public static final Pattern STATUS_LINK = Pattern.compile(
            "^https?://(www\\.|mobile\\.)?(twitter|x)\\.com/\\w+/status/\\d+(\\?\\S*)?$",
            Pattern.CASE_INSENSITIVE);

    // Whether url is a tweet status link.
    public static boolean isValid(String url) {
        // null is rejected; matches needs the whole string to fit, so a trailing space fails.
        return url != null && STATUS_LINK.matcher(url).matches();
    }
}
