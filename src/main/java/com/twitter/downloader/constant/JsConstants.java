/*
 * Builds the JavaScript string injected into a page for a given url. The auto-fill script from
 * Remote always comes first. If the url parses, the ad-block script is appended when that
 * preference is on, then the video spider script, and for Facebook urls an extra touch handler.
 * ERROR_JS_SRC is a separate script that empties the page body.
 */
package com.twitter.downloader.constant;

import app.preferences.AppPreferences;
import lib.app.base.feature.web.UrlHelper;
import app.core.util.AppLogger;

import com.twitter.downloader.utils.Remote;

import java.net.URL;

public class JsConstants {

	/**
	 * Any exception after the first step is logged and swallowed, so the caller gets the scripts
	 * appended before the failure rather than an error.
	 */
	public static String getInjectString(String url) {
		String injectString = Remote.getAutoFillJs();
		try {
			// throws for a malformed url, skipping the extra scripts
			new URL(url);
			if(AppPreferences.isAdBlockEnabled()) {
				injectString += Remote.getAdBlockJs();
			}
			injectString+=Remote.getVideoSpiderJs();
			if (UrlHelper.isFacebookUrl(url)) {
				// The script registers only once per page, guarded by whether ___get_div_bg__ is
				// already defined. On each touch it looks for an image url in the touched element:
				// an IMG src, or an inline background or background-image starting with url(,
				// searching down through children. Failing that, it climbs up to two parent levels
				// and checks their children. The url, stripped of quotes, is stored in
				// ___phx_touch_url__, which __phx_get_div_bg_img__ returns.
				injectString += "if(typeof(___get_div_bg__)==\"undefined\"){console.log(\"register touch listener\");" +
						"document.addEventListener('touchstart',function(e){" +
						"e=e||window.Event;" +
						"var target=e.target||e.srcElement;" +
						"___phx_spider_deep__=2;" +
						"___phx_touch_url__=null;" +
						"___get_div_bg_timer__(target)});" +
						"function __phx_get_div_bg_img__(){" +
						"return ___phx_touch_url__" +
						"}" +
				        "function ___get_div_bg_timer__(e){" +
						"var imageUrl=___get_div_bg__(e);" +
						"if(imageUrl!=null){" +
						"imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");" +
						"console.log(imageUrl);" +
						"___phx_touch_url__=imageUrl}" +
						"else{" +
						"while(___phx_spider_deep__>0&&___phx_touch_url__==null){" +
						"___phx_spider_deep__--;" +
						"e=e.parentNode;" +
						"for(var i=0;i<e.children.length;i++){" +
						"if(e!=e.children[i]){" +
						"imageUrl=___get_div_bg__(e.children[i]);" +
						"if(imageUrl!=null){" +
						"imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");" +
						"console.log(imageUrl);" +
						"___phx_touch_url__=imageUrl;" +
				        "return}}}}" +
						"console.log(\"no background found\")}}" +
						"var ___get_div_bg__=function(obj){" +
						"if(obj.tagName==\"IMG\"){" +
						"return obj.src}" +
						"if(obj.style.background!=null&&obj.style.background!=\"\"&&obj.style.background.indexOf(\"url\")==0){" +
						"imageUrl=obj.style.background.split(\"(\")[1].split(\")\")[0];" +
						"imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");" +
						"return imageUrl}" +
						"else if(obj.style.backgroundImage!=null&&obj.style.backgroundImage!=\"\"&&obj.style.backgroundImage.indexOf(\"url\")==0){" +
						"imageUrl=obj.style.backgroundImage.split(\"(\")[1].split(\")\")[0];" +
						"imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");" +
						"return imageUrl}" +
						"else{" +
						"for(var i=0;i<obj.children.length;i++){" +
						"imageUrl=___get_div_bg__(obj.children[i]);" +
						"if(imageUrl!=null){" +
						"return imageUrl}}}}}" +
						"else{" +
						"console.log(\"fb image js, run yet\")}";
			}
		} catch (Exception e) {
			AppLogger.logException(e);
		}

		return injectString;
	}

	public static String ERROR_JS_SRC = "document.body.innerHTML=\"\"";

}
