package app.browser.core.web.helper;

import lib.app.base.feature.web.UrlHelper;

/**
 * Pages whose touched image the injected page script (__phx_get_div_bg_img__) can report.
 */
public class SpiderImageHelper {

    // The script is injected only into Facebook pages (JsConstants.getInjectString).
    public static boolean isSupported(String url) {
        return url != null && UrlHelper.isFacebookUrl(url);
    }

    public static void prepare() {
        // Nothing to set up: the page script is injected with the page itself.
    }
}
