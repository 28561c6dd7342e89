package lib.app.base.feature.web;

import android.net.Uri;

public class UrlHelper {

    // facebook.com or any of its subdomains (www., m., web., ...).
    public static boolean isFacebookUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("facebook.com") || host.endsWith(".facebook.com");
    }
}
