/*
 * Supplies JavaScript programs as strings, meant to run inside loaded web pages. The Java side
 * keeps no state and only joins literals, so all behaviour lives in the returned script text. The
 * scripts talk back to the host through a page-global phoenix object, calling methods such as
 * addAdBlockRule, confirmSavePassword, getValue, notifyNotFindAd, OnVideoFound and
 * onYoutubeVideoPlay. Three scripts guard their setup with a typeof test on a var that the same
 * script declares. Because var is hoisted, that name reads as undefined on the first run in a page
 * and as defined on later runs, so running the script again does not register its listeners or
 * timers a second time.
 */
package com.twitter.downloader.utils;

/**
 * Static holder for the script builders: nothing is instantiated or cached, and each call builds a
 * fresh string. Once run, the scripts share the page's global scope. The video-spider script and
 * the script from getFacebookVideoSpiderJs both declare phxVideoIsFound, phxVideoSpiderTimerId and
 * phxCommitVideoUrl. Running both in one page therefore lets the later script replace the earlier
 * one's values and definitions.
 */
public class Remote {
    /**
     * Returns a loader script. A zero-delay setTimeout calls a global function named by id, which
     * works because the function declaration is hoisted above the call. That function stops if an
     * element with that id already exists; otherwise it appends an async script tag carrying the
     * same id to the head. The id is used as function name, element id and once-only marker, so it
     * must be a valid identifier with no double quote in it. For id "ldr" the text begins
     * setTimeout("ldr()"); function ldr(). The src is the literal %s, a format placeholder for the
     * script address.
     */
    public static String getPageJs(String id) {
        return
              "setTimeout(\"" + id + "()\"); "
            + "function " + id + "()"
            + "{"
            +     "if(document.getElementById(\"" + id + "\"))"
            +     "{"
            +         "return;"
            +     "}"
            +     "var script=document.createElement('script');"
            +     "script.async=1;"
            +     "script.id=\"" + id + "\";"
            +     "script.src=\"%s\";"
            +     "document.getElementsByTagName(\"head\")[0].appendChild(script)"
            + "};";
    }
    /**
     * Returns page functions that hide the advert a user long-pressed and report a rule for hiding
     * it again. removeAdElementAndSaveInfo(url,type,touchY) searches anchors by href when type is
     * 0, images by src when type is 1, and nothing for other types. Among the matches, the one
     * whose summed offsetTop is nearest touchY wins. getAdElement then climbs ancestors below body
     * while each parent adds at most 40 px of height, counting 18 px more for each li passed.
     * Example: a 250 px link in a 270 px div inside a 330 px li keeps the div (20 px) and refuses
     * the li (330-250-18=62). A zero-height element is not climbed.
     */
    public static String getAdBlockJs() {
        return "function removeAdElementAndSaveInfo(url,type,touchY)"
            +"{"
            +    "if(url==null||url.length==0)"
            +    "{"
            +        "return null"
            +    "}"
            +    "var longClickElement=null;"
            +    "var adElement=null;"
            +    "if(type==0)"
            +    "{"
            +        "var tagAList=document.getElementsByTagName(\"a\");"
            +        "longClickElement=getLongClickElement(tagAList,url,0,touchY)"
            +    "}"
            +    "else"
            +    "{"
            +        "if(type==1)"
            +        "{"
            +            "var tagImgList=document.getElementsByTagName(\"img\");"
            +            "longClickElement=getLongClickElement(tagImgList,url,1,touchY)"
            +        "}"
            +    "}"
            +    "if(longClickElement!=null)"
            +    "{"
            +        "adElement=getAdElement(longClickElement);"
            +        "saveAdElementInfo(adElement,touchY);"
            +        "phoenixRemoveNode(adElement)"
            +    "}"
            +    "else"
            +    "{"
            +        "if(touchY!=0)"
            +        "{"
            +            "phoenix.notifyNotFindAd()"
            +        "}"
            +    "}"
            +"}"

            +"function phoenixRemoveNode(el)"
            +"{"
            +      "el.style.display=\"none\";"
            +      "el.style.height=\"0px\";"
            +      "el.style.width=\"0px\";"
            +      "el.style.position=\"absolute\";"
            +      "el.style.left=\"-1000px\";"
            +      "if(el.style.visibility){"
            +          "el.style.visibility=\"hidden\""
            +      "}"
            +      "if(el.style.opacity){"
            +          "el.style.opacity=\"0\""
            +      "}"
            +"}"

            +"function strEndWith(str,subStr)"
            +"{"
            +  "if(!subStr||subStr.length==0||!str||str.length==0||subStr.length>str.length){return false}"
            +  "if(str.substring(str.length-subStr.length)==subStr){return true}"
            +  "else{return false}"
            +"}"

            +"function getLongClickElement(tagList,url,type,touchY)"
            +"{"
            +    "if(!tagList||!url){return null}"
            +    "var el=null;"
            +    "var elInLoop=null;"
            +    "url=urlDecode(url);"
            +    "var tagArray=new Array();"
            +    "for(var i=0;i<tagList.length;i++)"
            +    "{"
            +        "elInLoop=tagList[i];"
            +        "var hrefStr;"
            +        "if(type==0){hrefStr=elInLoop.href}"
            +        "else{hrefStr=elInLoop.src}"
            +        "if(!hrefStr||hrefStr.length==0){continue}"
            +        "if(hrefStr!=null&&hrefStr.length>0)"
            +        "{"
            +           "var eurl=urlDecode(hrefStr);"
            +           "var hrefLenth=eurl.length;"
            +           "if(eurl||eurl.length>0)"
            +           "{"
            +               "if(eurl[hrefLenth-1]==\"/\"){"
            +                   "eurl=eurl.substring(0,hrefLenth-1)"
            +               "}"
            +               "var urlLenth=url.length;"
            +               "if(url[urlLenth-1]==\"/\"){"
            +                  "url=url.substring(0,urlLenth-1)"
            +               "}"
            +              "if(eurl==url||strEndWith(url,eurl))"
            +              "{"
            +                 "tagArray.push(elInLoop)"
            +              "}"
            +              "else"
            +              "{elInLoop=null}"
            +           "}"
            +        "}"
            +    "}"
            +    "if(tagArray.length>0){"
            +          "el=tagArray[0];"
            +          "var minDiff=Math.abs(touchY-getPosY(el));"
            +          "for(var i=1;i<tagArray.length;i++){"
            +             "var tmpEl=tagArray[i];"
            +             "var tmpDiff=Math.abs(touchY-getPosY(tmpEl));"
            +             "if(tmpDiff<minDiff){"
            +                "el=tmpEl;"
            +                "minDiff=tmpDiff"
            +             "}"
            +          "}"
            +    "}"
            +    "return el"
            +"}"

            +"function getPosY(obj){"
            +    "var curtop=0;"
            +    "if(obj.offsetParent){"
            +      "while(obj.offsetParent){"
            +          "curtop+=obj.offsetTop;"
            +          "obj=obj.offsetParent"
            +       "}"
            +    "}"
            +    "else{if(obj.y){curtop+=obj.y}}"
            +    "return curtop"
            +"}"

            +"function getAdElement(el){"
            +    "var adElement=el;"
            +    "var maxSpaceHeight=40;"
            +    "var orgHeight=el.offsetHeight;"
            +    "var marginAndPadding=0;"
            +    "if(orgHeight>0){"
            +      "while(adElement.parentNode!=null&&adElement.parentNode.tagName.toLowerCase()!=\"body\"){"
            +           "var parentEl=adElement.parentNode;"
            +           "if(parentEl.tagName.toLowerCase()==\"li\"){"
            +              "marginAndPadding=marginAndPadding+18"
            +           "}"
            +           "var spaceHeight=parentEl.offsetHeight-orgHeight-marginAndPadding;"
            +           "if(spaceHeight>maxSpaceHeight||spaceHeight<0){break}"
            +           "adElement=parentEl"
            +      "}"
            +    "}"
            +    "return adElement"
            +"}"

            +"function saveAdElementInfo(adElement,touchY){"
            +     "if(touchY==0)return;"
            +     "var ruleItem=new Object;"
            +     "ruleItem.css_selector=getAdCssSelector(adElement);"
            +     "var hasClassName=false;"
            +     "if(adElement.className&&isNaN(adElement.className)){"
            +        "var currentClassName=getTransformedClassName(adElement.className);"
            +        "if(currentClassName&&currentClassName.length>0){"
            +           "hasClassName=true;"
            +           "ruleItem.class_name=currentClassName;"
            +           "ruleItem.class_name_index=getIndexByClassName(adElement,ruleItem.class_name)"
            +        "}"
            +     "}"
            +     "if(!hasClassName){"
            +        "var parentElmentWithClassName=getParentElementHavingClassName(adElement);"
            +        "if(parentElmentWithClassName.tagName.toLowerCase()!=\"body\"){"
            +          "ruleItem.parent_class_name=getTransformedClassName(parentElmentWithClassName.className);"
            +          "ruleItem.parent_class_name_index=getIndexByClassName(parentElmentWithClassName,ruleItem.parent_class_name);"
            +          "ruleItem.tag_index=getIndexByTagName(parentElmentWithClassName,adElement)"
            +        "}"
            +        "else{ruleItem.tag_index=getIndexByTagName(document.body,adElement)}"
            +        "ruleItem.tag_name=adElement.tagName"
            +     "}"
            +     "ruleItem.hasUsed=false;"
            +     "phoenix.addAdBlockRule(document.location.host,JSON.stringify(ruleItem))"
            +"}"

            +"function getIndexByClassName(adElement,elmentClassName){"
            +     "var classIndex=-1;"
            +     "var elementArray=document.getElementsByClassName(elmentClassName);"
            +     "var elementCount=elementArray.length;"
            +     "for(var i=0;i<elementCount;i++){"
            +          "if(adElement==elementArray[i]){classIndex=i;break}"
            +     "}"
            +     "return classIndex"
            +"}"

            +"function getTransformedClassName(orgClassName){"
            +    "var transformClassName=\"\";"
            +    "var classNameArray=trim(orgClassName).split(\" \");"
            +    "var classNameArrayLenth=classNameArray.length;"
            +    "if(classNameArrayLenth>0){"
            +       "transformClassName=classNameArray[0]"
            +   "}"
            +   "return transformClassName"
            +"}"

            +"function getAdCssSelector(adElement){"
            +     "var currentElement=adElement;"
            +     "var cssSelector=\"\";"
            +     "while(currentElement!=null&&currentElement.tagName.toLowerCase()!=\"body\"){"
            +        "var hasClassName=false;"
            +        "if(currentElement.className&&isNaN(currentElement.className)){"
            +             "var currentClassName=getTransformedClassName(currentElement.className);"
            +             "if(currentClassName&&currentClassName.length>0){"
            +                 "hasClassName=true;"
            +                 "cssSelector=\" > \"+currentElement.tagName+\".\"+currentClassName+cssSelector"
            +                "}"
            +        "}"
            +        "if(!hasClassName){cssSelector=\" > \"+currentElement.tagName+cssSelector}"
            +        "currentElement=currentElement.parentNode"
            +    "}"
            +    "cssSelector=\"body\"+cssSelector;"
            +    "return cssSelector"
            +"}"

            +"function trim(s){return s.replace(/(^\\s*)|(\\s*$)/g,\"\")}"

            +"function getParentElementHavingClassName(adElement){"
            +   "var currentElement=adElement;"
            +   "while(currentElement!=null&&currentElement.tagName.toLowerCase()!=\"body\"){"
            +      "if(currentElement.className&&isNaN(currentElement.className)){break}"
            +      "currentElement=currentElement.parentNode"
            +   "}"
            +   "return currentElement"
            +"}"

            +"function getIndexByTagName(containerElement,adElement){"
            +   "var tagIndex=-1;"
            +   "var elementArray=containerElement.getElementsByTagName(adElement.tagName);"
            +   "for(var i=0;i<elementArray.length;i++){"
            +     "if(elementArray[i]==adElement){tagIndex=i;break}"
            +   "}"
            +   "return tagIndex"
            +"}"

            +"function urlDecode(str){"
            +   "var loopCount=0;"
            +   "while(loopCount<3&&str.indexOf(\"%\")>0){"
            +       "str=unescape(str);"
            +       "loopCount++"
            +   "}"
            +   "return str"
            +"}";
    }
    /**
     * Returns a script that fills a login form from a stored pair and offers to save the pair when
     * the form's button is clicked. Keys and values go through __f23__. s52e writes each character
     * code a in base N, using digits from the ts alphabet, where N is that alphabet's length. A
     * code below 5N takes two digits, floor(a/N) and a mod N, so the first digit is 0 to 4. Larger
     * codes take three digits, the first being floor(a/N²)+5, which is how s52d tells the two
     * widths apart. The body is prefixed by its length and that length's digit count: a 14-digit
     * body gets "214" in front.
     */
    public static String getAutoFillJs() {

        // initElement walks the forms in order, resetting the three element slots for each form,
        // and skips any form with fewer than two inputs. From each form it takes the first text or
        // email input as the user name and the last password input. It takes the last button or
        // submit input, or image input whose id or class mentions submit or button, falling back
        // to the first button element. The first form with all three is used and the loop ends.
        // The value stored under the encoded "autofill:" plus host is decoded, which gives an
        // empty string if the prefix or length is malformed, and split at its first semicolon. The
        // click listener goes on the outermost ancestor whose nonzero clientHeight equals the
        // button's.
        return "var __f23__={" +
                    "ts:\"8ABC7DLO5MN6Z9EFGdeJfghijkHIVrstuvwWSTUXYabclmnopqKPQRxyz01234\"," +
                       "s52e:function(n){" +
                            "var nl=n.length,t=[],a,b,c,x,m=function(y){t[t.length]=__f23__.ts.charAt(y)},N=__f23__.ts.length,N2=N*N,N5=N*5;" +
                            "for(x=0;x<nl;x++){" +
                                "a=n.charCodeAt(x);" +
                                "if(a<N5)m(Math.floor(a/N)),m(a%N);" +
                                "else m(Math.floor(a/N2)+5),m(Math.floor(a/N)%N),m(a%N)" +
                            "}" +
                            "var s=t.join(\"\");return String(s.length).length+String(s.length)+s" +
                        "}," +
                        "s52d:function(n){" +
                            "var c=n.charAt(0)*1;" +
                            "if(isNaN(c))return\"\";" +
                            "c=n.substr(1,c)*1;" +
                            "if(isNaN(c))return\"\";" +
                            "var nl=n.length,t=[],a,f,b,x=String(c).length+1,m=function(y){return __f23__.ts.indexOf(n.charAt(y))},N=__f23__.ts.length;" +
                            "if(nl!=x+c)return\"\";" +
                            "while(x<nl){" +
                                "a=m(x++);" +
                                "if(a<5)f=a*N+m(x);" +
                                "else f=(a-5)*N*N+m(x)*N+m(x+=1);" +
                                "t[t.length]=String.fromCharCode(f);" +
                                "x++" +
                            "}" +
                            "return t.join(\"\")" +
                      "},};" +
            "var __autofill___={" +
                    "__lastUser___:null," +
                    "__isUserLogin___:0," +
                    "__userNameElement___:null," +
                    "__passWordElement___:null," +
                    "__buttonElement___:null," +
                    "getLastUser:function()" +
                    "{" +
                    "var user_password=phoenix.getValue(__f23__.s52e(\"autofill:\"+window.location.host));" +
                    "if(user_password==null)return;" +
                    "user_password=__f23__.s52d(user_password);" +
                    "var postion=user_password.indexOf(\";\");" +
                    "if(postion==-1)return;" +
                    "__autofill___.__userNameElement___.value=user_password.substring(0,postion);" +
                    "__autofill___.__passWordElement___.value=user_password.substring(postion+1)" +
                    "}," +
                    "setPasswordAndCheck:function()" +
                    "{" +
                        "if(null===__autofill___.__userNameElement___||null===__autofill___.__passWordElement___||0===__autofill___.__userNameElement___.value.length||0===__autofill___.__passWordElement___.value.length){" +
                            "console.log(\"user name or password is null\");" +
                            "return" +
                        "}" +
                        "phoenix.confirmSavePassword(__f23__.s52e(\"autofill:\"+window.location.host),__f23__.s52e(__autofill___.__userNameElement___.value+\";\"+__autofill___.__passWordElement___.value))" +
                     "}," +
                    "checkUserName:function(input)" +
                    "{" +
                        "if(\"undefined\"!==typeof(input.id)&&null!==input.id.match(/username/i))return true;" +
                        "if(\"undefined\"!==typeof(input.className)&&null!==input.className.match(/username/i))return true;" +
                        "return false" +
                    "}," +
                    "checkImage:function(input)" +
                    "{" +
                        "if(\"image\"!==input.type)return false;" +
                        "if(\"undefined\"!==typeof(input.id)&&null!==input.id.match(/submit|button/i))return true;" +
                        "if(\"undefined\"!==typeof(input.className)&&null!==input.className.match(/submit|button/i))return true;" +
                        "return false" +
                    "}," +
                    "initElement:function()" +
                    "{" +
                        "var forms=document.getElementsByTagName(\"form\");" +
                        "if(forms.length==0)return;" +
                        "var id=0;" +
                        "for(id=0;id<forms.length;id++)" +
                        "{" +
                            "var tmp=forms[id].getElementsByTagName(\"input\");" +
                            "__autofill___.__userNameElement___=null;" +
                            "__autofill___.__passWordElement___=null;" +
                            "__autofill___.__buttonElement___=null;" +
                            "if(tmp.length<2)continue;" +
                            "var index=0;" +
                            "for(;index<tmp.length;index++)" +
                            "{" +
                            "if(\"undefined\"!==typeof(tmp[index].type)&&null===__autofill___.__userNameElement___&&(\"text\"===tmp[index].type||\"email\"===tmp[index].type))" +
                            "{" +
                               "__autofill___.__userNameElement___=tmp[index]" +
                            "}" +
                            "else if(\"undefined\"!==typeof(tmp[index].type)&&\"password\"===tmp[index].type)" +
                               "__autofill___.__passWordElement___=tmp[index];" +
                            "else if(\"undefined\"!==typeof(tmp[index].type)&&(\"button\"===tmp[index].type||\"submit\"===tmp[index].type||__autofill___.checkImage(tmp[index])))" +
                               "__autofill___.__buttonElement___=tmp[index]" +
                            "}" +
                            "if(null===__autofill___.__buttonElement___){" +
                                "tmp=forms[id].getElementsByTagName(\"button\");" +
                                "if(tmp.length===0)continue;" +
                                "__autofill___.__buttonElement___=tmp[0]" +
                            "}" +
                            "if(null===__autofill___.__userNameElement___||null===__autofill___.__passWordElement___||null===__autofill___.__buttonElement___)continue;" +
                            "__autofill___.getLastUser();" +
                            "var node=__autofill___.__buttonElement___;" +
                            "while(typeof(node.parentNode)!=\"undefined\"&&node.clientHeight>0&&node.clientHeight==node.parentNode.clientHeight){" +
                               "node=node.parentNode" +
                            "}" +
                            "node.addEventListener(\"click\",__autofill___.setPasswordAndCheck,false);" +
                            "break" +
                        "}" +
                    "}," +
                    "readWork:function()" +
                    "{" +
                    "__autofill___.initElement()" +
                    "}," +
                "};" +
                "__autofill___.readWork();";
    }

    /**
     * Returns a script that, on every touchstart in the document, looks for the image under the
     * finger and stores its address in the global ___phx_touch_url__, readable later through
     * __phx_get_div_bg_img__(). The search takes an IMG's src, otherwise an address in an inline
     * background or background-image style, otherwise the first such address found depth-first
     * among descendants. If the touched element's subtree has none, the script climbs at most two
     * parents, because ___phx_spider_deep__ is reset to 2 on every touch. It checks each child
     * subtree of each parent in turn, so a nearby sibling's image can be returned instead.
     */
    public static String getDivBgJs() {
        // The guard tests ___get_div_bg__, which this same block declares with var. Hoisting
        // leaves it undefined on the first run, and after that run it holds a function, so a
        // second injection only logs instead of adding another touch listener. Only inline styles
        // are read, and only when the style text begins with url. The address is cut between the
        // first "(" and the next ")", then one double quote is stripped from each end:
        // url("a.jpg") yields a.jpg. With no address anywhere, ___get_div_bg__ runs off its end
        // and returns undefined. The != null tests treat that like null, so ___phx_touch_url__
        // stays null.
        return "if(typeof(___get_div_bg__)==\"undefined\"){" +
                 "console.log(\"register touch listener\");" +
                 "document.addEventListener('touchstart',function(e){" +
	                "e=e||window.Event;" +
                    "var target=e.target||e.srcElement;" +
                    "___phx_spider_deep__=2;" +
                    "___phx_touch_url__=null;" +
                    "___get_div_bg_timer__(target)" +
                  "});" +
                  "function __phx_get_div_bg_img__(){" +
                    "return ___phx_touch_url__" +
                  "}" +
                  "function ___get_div_bg_timer__(e){" +
                    "var imageUrl=___get_div_bg__(e);" +
                    "if(imageUrl!=null){" +
                       "imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");" +
                       "console.log(imageUrl);" +
                       "___phx_touch_url__=imageUrl" +
                    "}else{" +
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
                                 "return" +
                             "}" +
                           "}" +
                         "}" +
                      "}" +
                      "console.log(\"no background found\")" +
                     "}" +
                   "}" +
                    "var ___get_div_bg__=function(obj){" +
                       "if(obj.tagName==\"IMG\"){" +
                          "return obj.src" +
                       "}" +
                       "if(obj.style.background!=null&&obj.style.background!=\"\"&&obj.style.background.indexOf(\"url\")==0){" +
                          "imageUrl=obj.style.background.split(\"(\")[1].split(\")\")[0];" +
                          "imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");" +
                          "return imageUrl" +
                       "}" +
                       "else if(obj.style.backgroundImage!=null&&obj.style.backgroundImage!=\"\"&&obj.style.backgroundImage.indexOf(\"url\")==0){" +
                          "imageUrl=obj.style.backgroundImage.split(\"(\")[1].split(\")\")[0];" +
                          "imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");" +
                          "return imageUrl" +
                       "}else{" +
                         "for(var i=0;i<obj.children.length;i++){" +
                          "imageUrl=___get_div_bg__(obj.children[i]);" +
                          "if(imageUrl!=null){" +
                           "return imageUrl" +
                          "}" +
                         "}" +
                       "}" +
                      "}" +
               "}else{" +
                 "console.log(\"fb image js, run yet\")" +
               "}";
    }
    /**
     * Returns a script that, 100 ms after it runs, attaches play and playing listeners to each
     * video element present at that moment; videos added later get no listener. One host, tested
     * in fbVideoSpider, is skipped entirely. When a video starts, parser_video takes its src, or
     * else the first source child typed video/mp4, video/3gp or video/3gpp. It keeps that address
     * only if it starts with http; otherwise it reads the src field of a JSON data-store attribute
     * on the video's parent. The poster is used as the image; without one, the parent's inline
     * background or a descendant's is used. A found address goes to OnVideoFound with the page
     * title.
     */
    public static String getFacebookVideoSpiderJs() {
        // isParser blocks reentry while one parse runs, which matters because play and playing
        // both fire for a single start. phxVideoIsFound, set by phxCommitVideoUrl, turns later
        // events into no-ops for as long as it stays true. Errors inside the parse, such as a
        // video with no parent node, are caught and logged. A data-store value that is not valid
        // JSON is caught inside get_video_url, which then returns an empty string. isParser is
        // reset after the try, so a failed parse does not lock out later events. Unlike the touch
        // script's helper, get_video_image never reads an IMG src; it looks only at inline
        // background styles.
        return "fbVideoSpider();" +
                "var phxVideoSpiderTimerId=-1;" +
                "var isParser=false;" +
                "var phxVideoIsFound=false;" +
                "function fbVideoSpider(){" +
                   "if(window.location.host.indexOf('youtube.com')>=0)return;" +
                   "isParser=false;" +
                   "phxVideoSpiderTimerId=setTimeout(function(){" +
                       "var videos=document.getElementsByTagName(\"video\");" +
                       "if(videos.length==0)return;" +
                       "for(var i=0;i<videos.length;i++){" +
                           "videos[i].addEventListener('play',function(){parser_video(this)});" +
                           "videos[i].addEventListener('playing',function(){parser_video(this)})" +
                       "}" +
                    "},100)" +
                "};" +

                "function parser_video(video){" +
                    "try{" +
                     "if(video){" +
                        "if(phxVideoIsFound)return;" +
                        "if(isParser)return;" +
                        "isParser=true;" +
                        "var videoSrc=\"\";" +
                        "var imgUrl=\"\";" +
                        "if(video.hasAttribute('poster')){" +
                            "imgUrl=video.poster" +
                        "}" +

                        "if(video.src)" +
                        "{" +
                           "videoSrc=video.src" +
                        "}" +
                        "else" +
                        "{" +
                            "var phxVideoSource=video.getElementsByTagName(\"source\");" +
                            "if(phxVideoSource.length>0)" +
                            "{" +
                                "for(var j=0;j<phxVideoSource.length;j++)" +
                                "{" +
                                     "if(phxVideoSource[j].type==\"video/mp4\"||phxVideoSource[j].type==\"video/3gp\"||phxVideoSource[j].type==\"video/3gpp\")" +
                                     "{" +
                                         "videoSrc=phxVideoSource[j].src;" +
                                         "break" +
                                     "}" +
                                "}" +
                            "}" +
                        "}" +
                        "var regExp=new RegExp(\"^http\");" +
                       "if(!regExp.test(videoSrc)){" +
                           "videoSrc=''" +
                        "}" +
                        "if(imgUrl==''||typeof imgUrl=='undefined'){imgUrl=get_video_image(video.parentNode)}" +
                        "if(videoSrc==''||typeof videoSrc=='undefined'){videoSrc=get_video_url(video.parentNode)}" +
                        "if(videoSrc!=''&&typeof videoSrc!='undefined'){" +
                       "console.log('src==='+videoSrc+\"\\n,imgUrl==\"+imgUrl+\",\\ntitle==\"+document.title);" +
                           "phxCommitVideoUrl(videoSrc,document.title,imgUrl)" +
                        "}" +
                    "}" +
                   "}catch(e){" +
                       "console.log(e)" +
                  "}" +
                  "isParser=false" +
                "};" +

                "var get_video_image=function(obj){" +
                  "console.log('get_video_image....'+obj.tagName);" +
                   "if(obj.style.background!=null&&obj.style.background!=\"\"&&obj.style.background.indexOf(\"url\")==0){" +
                      "imageUrl=obj.style.background.split(\"(\")[1].split(\")\")[0];" +
                      "imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");" +
                      "return imageUrl" +
                   "}" +
                   "else if(obj.style.backgroundImage!=null&&obj.style.backgroundImage!=\"\"&&obj.style.backgroundImage.indexOf(\"url\")==0){" +
                      "imageUrl=obj.style.backgroundImage.split(\"(\")[1].split(\")\")[0];" +
                      "imageUrl=imageUrl.replace(/(^\")|(\"$)/g,\"\");" +
                      "return imageUrl" +
                   "}else{" +

                     "for(var i=0;i<obj.children.length;i++){" +
                      "imageUrl=get_video_image(obj.children[i]);" +
                      "if(imageUrl!=null){" +
                       "return imageUrl" +
                      "}" +
                     "}" +
                   "}" +
                "};" +

                "var get_video_url=function(obj){" +
                    "console.log('get_video_url....'+obj.tagName);" +
                    "try{" +
                       "if(obj.hasAttribute('data-store')){" +
                            "var json=JSON.parse(obj.dataset.store);" +
                            "var src=json.src;" +
                            "var phxReg=new RegExp(\"^http\");" +
                            "if(phxReg.test(src)){return src}" +
                       "}" +
                    "}catch(e){}" +
                   "return\"\"" +
                "};" +

                "function phxCommitVideoUrl(url,title,img){" +
                   "console.log('url=='+url+'\\nimg=='+img+'\\ntitle=='+title);" +
                   "phxVideoIsFound=true;" +
                   "clearTimeout(phxVideoSpiderTimerId);" +
                    "phoenix.OnVideoFound(url,title,img)" +
                "}";
    }
  /**
   * Returns a one-shot script that clicks the element with id expand and removes an ad element
   * looked up by id, each only if present. It acts once, when evaluated, and does not wait for
   * either element to appear.
   */
  public static String getOperaNewsJs() {
        // The null checks make a page lacking one or both elements a no-op for that part. The ad
        // is detached through its parentNode, so it leaves the tree, whereas phoenixRemoveNode in
        // the ad-block script only hides by style.
        return "var __expand__ = document.getElementById('expand');" +
                "var __opera_a_d__ = document.getElementById('opera_ad');" +
                "if (__expand__ != null) { __expand__.click()}" +
                "if (__opera_a_d__ != null) { __opera_a_d__.parentNode.removeChild(__opera_a_d__)}";
    }
  /**
   * Returns a script that removes the iframe with id gt-nvframe and then sets
   * document.body.style.top to 0, clearing any top offset left on the body.
   */
  public static String getTranslateJs() {
      // The call comes before the declaration, which works because function declarations are
      // hoisted. While the frame is absent, the function reschedules itself every 100 ms through a
      // string setTimeout. That string is evaluated in global scope, so phxRemoveTranslateHeader
      // must stay global. The polling has no limit and stops only once the frame has been found
      // and removed.
      return "phxRemoveTranslateHeader();" +
              "function phxRemoveTranslateHeader(){" +
              "var iframeele=document.getElementById('gt-nvframe');" +
              "if(iframeele!=null){" +
              "iframeele.parentNode.removeChild(iframeele);" +
              "document.body.style.top=0;" +
              "}else{" +
              "setTimeout(\"phxRemoveTranslateHeader();\", 100);" +
              "}}";
  }

    /**
     * Returns the polling video finder. phxVideoSpider first runs host-specific handlers; each
     * returns false when the host does not match, so the next one is tried, and a true return ends
     * the pass. One host is excluded before the generic part. Otherwise the pass schedules the
     * next one through phxVideoLoop and scans video elements for an http src, or for the first
     * source typed video/mp4, video/3gp or video/3gpp. It commits any such video whose width is at
     * least half the body width: with a 360 px body, a 200 px video is reported and a 150 px one
     * is not.
     */
    public static String getVideoSpiderJs() {
        // phxVideoLoop bumps phxVideoSpiderTicks and schedules another pass 2000 ms later while
        // the count is at most 5, so from a start of 0 the first pass gets up to five more.
        // phxVideoSpiderRestart sets the count to 4 and schedules a pass in 3000 ms; that pass
        // raises it to 5 and schedules one more. phxCommitVideoUrl ends the chain by pushing the
        // count past 5, cancelling the pending timer and setting phxVideoIsFound. Site handlers
        // send a JSON array of title, imageUrl, url and quality objects, one per quality, through
        // the one-argument OnVideoFound. Several handlers, when their lookup throws or the player
        // object is absent, call phxVideoLoop and return true.
        return  "if(typeof(phxVideoSpiderTicks)==\"undefined\"){" +
                "var phxVideoSpiderTickCount=5;" +
                "var phxVideoSpiderTickGap=2000;" +
                "var phxVideoSpiderTicks=0;" +
                "var phxVideoIsFound=false;" +
                "var phxVideoSpiderTimerId=-1;" +
                "var phxTimer=window.setTimeout;" +
                "phxVideoSpider()" +
                "}else{" +
                "console.log(\"result has existed =\"+phxVideoSpiderTicks)" +
                "}" +
                "function phxVideoSpiderRestart(){" +
                "phxVideoIsFound=false;" +
                "phxVideoSpiderTicks=phxVideoSpiderTickCount-1;" +
                "phxVideoSpiderTimerId=phxTimer(\"phxVideoSpider()\",3000)" +
                "}" +
                "function phxVideoSpider(){" +
                "if(phxVideoIsFound){return}" +
                "if(phxHandleXVideo()){return}" +
                "if(phxHandlePornhub()){return}" +
                "if(phxHandlerYouporn()){return}" +
                "if(phxHandlerRedTube()){return}" +
                "if(phxHandlerVideo()){return}" +
                "if(window.location.host.indexOf('youtube.com')>=0){return}" +
                "phxVideoLoop();" +
                "var videos=document.getElementsByTagName(\"video\");" +
                "if(videos.length==0){return}" +
                "var phxReg=new RegExp(\"^http\");" +
                "for(var i=0;i<videos.length;i++){" +
                "var phxVideoSrc=\"\";" +
                "if(videos[i].src){var phxVideoSrc=videos[i].src}" +
                "else" +
                "{" +
                "var phxVideoSource=videos[i].getElementsByTagName(\"source\");" +
                "if(phxVideoSource.length>0)" +
                "{" +
                "for(var j=0;j<phxVideoSource.length;j++)" +
                "{" +
                "if(phxVideoSource[j].type==\"video/mp4\"||phxVideoSource[j].type==\"video/3gp\"||phxVideoSource[j].type==\"video/3gpp\")" +
                "{" +
                "phxVideoSrc=phxVideoSource[j].src;" +
                "break" +
                "}" +
                "}" +
                "}" +
                "}" +
                "var img='';" +
                "if(videos[i].poster){img=videos[i].poster}" +
                "if(phxReg.test(phxVideoSrc)&&videos[i].offsetWidth>=(document.body.offsetWidth/2)){" +
                "phxCommitVideoUrl(phxVideoSrc,document.title,img)" +
                "}" +
                "}}" +
                "function phxVideoLoop(){" +
                "phxVideoSpiderTicks++;" +
                "if(phxVideoSpiderTicks<=phxVideoSpiderTickCount){" +
                "phxVideoSpiderTimerId=phxTimer(\"phxVideoSpider()\",phxVideoSpiderTickGap)}else{return}}" +
                "function phxCommitVideoUrl(url,title,img){" +
                "phxVideoSpiderTicks=phxVideoSpiderTickCount+1;" +
                "phxVideoIsFound=true;" +
                "clearTimeout(phxVideoSpiderTimerId);" +
                "if(img===undefined){" +
                            "img=''" +
                "}" +
                "phoenix.OnVideoFound(url,title,img)" +
                "}" +

                "function phxHandleXVideo(){" +
                "if(window.location.host.indexOf('xnxx')<0&&window.location.host.indexOf('xvideos')<0)return false;" +
                "if(typeof(html5player)!=\"undefined\"){" +
                   "var resultData=[];" +
                   "var title=\"\";" +
                   "var img=\"\";" +
                   "try{" +
                        "title=html5player.video_title;" +
                        "img=html5player.url_thumb;" +
                        "var url_high=html5player.url_high;" +
                        "var url_low=html5player.url_low;" +
                        "if(typeof(url_high)!='undefined'){" +
                           "var data={};" +
                           "data.title=title;" +
                           "data.imageUrl=img;" +
                           "data.url=url_high;" +
                           "data.quality='high';" +
                           "resultData.push(data)" +
                        "}" +
                        "if(typeof(url_low)!='undefined'){" +
                           "var data={};" +
                           "data.title=title;" +
                           "data.imageUrl=img;" +
                           "data.url=url_low;" +
                           "data.quality='low';" +
                           "resultData.push(data)" +
                        "}" +
                    "}catch(error){" +
                       "console.log(error)" +
                    "}" +
                    "if(resultData.length>0){phoenix.OnVideoFound(JSON.stringify(resultData))}" +
                    "console.log('resultData====='+JSON.stringify(resultData));" +
                    "return true" +
                   "}else{" +
                        "phxVideoLoop();return true" +
                    "}" +
                    "return false" +
                "}" +

                "function phxHandlePornhub(){" +
                "if(window.location.host.indexOf('pornhub')<0)return false;" +
                "try{" +
                    "var player=document.querySelector('video-element');" +
                    "var player_video_id;" +
                    "if(player){" +
                    "player_video_id=player.getAttribute('unique-id');" +
                    "player_video_id=player_video_id.split(\"_\")[1]" +
                    "}" +
                    "if(typeof(player_video_id)!=\"undefined\"){" +
                       "var resultData=[];" +
                       "var flashvars=eval(\"flashvars_\"+player_video_id);" +
                       "if(typeof(flashvars)!=\"undefined\"){" +
                               "var video_title=flashvars.video_title;" +
                               "var image_url=flashvars.image_url;" +
                               "if(typeof(flashvars.quality_1080p)!='undefined'){" +
                                  "var data={};" +
                                  "data.title=video_title;" +
                                  "data.imageUrl=image_url;" +
                                  "data.url=flashvars.quality_1080p;" +
                                  "data.quality='1080p';" +
                                  "resultData.push(data)" +
                               "}" +
                               "if(typeof(flashvars.quality_720p)!='undefined'){" +
                                  "var data={};" +
                                  "data.title=video_title;" +
                                  "data.imageUrl=image_url;" +
                                  "data.url=flashvars.quality_720p;" +
                                  "data.quality='720p';" +
                                  "resultData.push(data)" +
                               "}" +
                                "if(typeof(flashvars.quality_480p)!='undefined'){" +
                                  "var data={};" +
                                  "data.title=video_title;" +
                                  "data.imageUrl=image_url;" +
                                  "data.url=flashvars.quality_480p;" +
                                  "data.quality='480p';" +
                                  "resultData.push(data)" +
                               "}" +
                               "if(typeof(flashvars.quality_240p)!='undefined'){" +
                                  "var data={};" +
                                  "data.title=video_title;" +
                                  "data.imageUrl=image_url;" +
                                  "data.url=flashvars.quality_240p;" +
                                  "data.quality='240p';" +
                                  "resultData.push(data)" +
                               "}" +
                               "if(resultData.length>0){phoenix.OnVideoFound(JSON.stringify(resultData))}" +
                               "console.log('pornhub====='+JSON.stringify(resultData));" +
                               "return true" +
                       "}" +
                    "}" +
                    "}catch(e){" +
                    "phxVideoLoop();return true" +
                    "}return false" +
                "}" +

                "function phxHandleXhamster(){" +
                    "if(window.location.host.indexOf('xhamster.com')<0)return false;" +
                    "try{" +
                        "var mp4;" +
                        "try{" +
                            "mp4=window.initials.xplayerSettings.sources.standard.mp4" +
                        "}catch(e){" +
                        "}" +
                        "if(typeof(mp4)!='undefined'){" +
                            "var title=\"\";" +
                            "var img=\"\";" +
                            "try{" +
                                "title=window.initials.videoEntity.title;" +
                                "img=window.initials.videoEntity.thumbBig" +
                            "}catch(e){}" +
                            "var resultData=[];" +
                            "for(var i=0;i<mp4.length;i++){" +
                                "var data={};" +
                                "data.title=title;" +
                                "data.imageUrl=img;" +
                                "data.url=mp4[i].fallback;" +
                                "data.quality=mp4[i].label;" +
                                "resultData.push(data)"+
                            "}" +
                            "if(resultData.length>0){phoenix.OnVideoFound(JSON.stringify(resultData))}" +
                            "console.log('pornhub====='+JSON.stringify(resultData));" +
                            "return true" +
                        "}" +
                    "}catch(e){" +
                        "console.log('phxHandleXhamster...'+e.toString());" +
                        "phxVideoLoop()" +
                    "}" +
                    "return false" +
                "}" +

                "function phxHandlerRedTube(){" +
                    "if(window.location.host.indexOf('redtube.com')<0)return false;" +
                    "try{" +
                        "var itemID=\"\";" +
                        "if(document.querySelector('.rt_player')!=null){" +
                            "itemID=document.querySelector('.rt_player').getAttribute(\"id\");" +
                                "if(itemID!=null){" +
                                    "var player=eval(\"page_params.video_player_setup.\"+itemID);" +
                                    "if(typeof(player)!='undefined'){" +
                                        "var resultData=[];" +
                                        "var img=player.playervars.image_url;" +
                                        "var title=player.playervars.video_title;" +
                                        "var quality_240p_url=player.playervars.quality_240p;" +
                                        "var quality_480p_url=player.playervars.quality_480p;" +
                                        "var quality_720p_url=player.playervars.quality_720p;" +
                                        "var quality_1280_url=player.playervars.quality_1280;" +
                                        "if(typeof(quality_1280_url)!=\"undefined\"){" +
                                        "var data={};" +
                                        "data.title=title;" +
                                        "data.imageUrl=img;" +
                                        "data.url=quality_1280_url;" +
                                        "data.quality='1280p';" +
                                        "resultData.push(data)" +
                                        "}" +
                                        "if(typeof(quality_720p_url)!=\"undefined\"){" +
                                        "var data={};" +
                                        "data.title=title;" +
                                        "data.imageUrl=img;" +
                                        "data.url=quality_720p_url;" +
                                        "data.quality='720p';" +
                                        "resultData.push(data)" +
                                        "}" +
                                        "if(typeof(quality_480p_url)!=\"undefined\"){" +
                                        "var data={};" +
                                        "data.title=title;" +
                                        "data.imageUrl=img;" +
                                        "data.url=quality_480p_url;" +
                                        "data.quality='480p';" +
                                        "resultData.push(data)" +
                                        "}" +
                                        "if(typeof(quality_240p_url)!=\"undefined\"){" +
                                        "var data={};" +
                                        "data.title=title;" +
                                        "data.imageUrl=img;" +
                                        "data.url=quality_240p_url;" +
                                        "data.quality='240p';" +
                                        "resultData.push(data)" +
                                        "}" +
                                        "if(resultData.length>0){phoenix.OnVideoFound(JSON.stringify(resultData))}" +
                                        "console.log('redtube====='+JSON.stringify(resultData));" +
                                        "return true" +
                                    "}" +
                                 "}" +
                        "}" +
                       "}catch(e){" +
                           "console.log('phxHandlerRedTube...'+e.toString());" +
                           "phxVideoLoop();return true" +
                       "}" +
                        "return false" +
                    "}" +

                    "function phxHandlerYouporn(){" +
                        "if(window.location.host.indexOf('youporn.com')<0)return false;" +
                        "try{" +
                            "var img=\"\";" +
                            "var title=\"\";" +
                            "try{" +
                                "img=page_params.videoPlayer.playerParams.mainRoll.poster;" +
                                "title=page_params.videoPlayer.playerParams.mainRoll.title" +
                            "}catch(e){" +
                                "console.log(e)" +
                            "}" +

                            "if(typeof(page_params)!=\"undefined\"&&typeof(page_params.videoPlayer)!=\"undefined\"){" +
                                "var mediaDefinition=page_params.videoPlayer.mediaDefinition;" +
                                "var resultData=[];" +
                                "for(var i=0;i<mediaDefinition.length;i++){" +
                                    "if(mediaDefinition[i].format=='mp4'){" +
                                    "var data={};" +
                                    "data.title=title;" +
                                    "data.imageUrl=img;" +
                                    "data.url=mediaDefinition[i].videoUrl;" +
                                    "data.quality=mediaDefinition[i].quality;" +
                                    "resultData.push(data)" +
                                    "}" +

                                "}" +
                                "if(resultData.length>0){phoenix.OnVideoFound(JSON.stringify(resultData))}" +
                                "console.log('pornhub====='+JSON.stringify(resultData));" +
                                "return true" +
                             "}" +
                        "}catch(e){" +
                              "console.log('phxHandlerRedTube...'+e.toString());" +
                              "phxVideoLoop();return true" +
                        "}" +
                        "return false" +
                    "}" +

                    "function phxHandlerVideo(){" +
                        "if(window.location.host.indexOf('waploaded.com')<0)return false;" +
                        "var array=document.querySelectorAll('a');" +
                        "for(var i=0;i<array.length;i++){" +
                           "var url=array[i].href;" +
                           "var download=array[i].getAttribute(\"download\");" +
                           "if(download&&(url.indexOf('.mp4')>=0||url.indexOf('.mp3')>=0)){" +
                           "phxCommitVideoUrl(url,document.title,'');" +
                           "return true" +
                        "}" +
                    "}" +
                    "return false" +
                "}";
    }

    /**
     * Returns a script that restarts the video finder only if the spider script has already
     * defined phxVideoSpiderRestart in this page; on any other page it does nothing.
     */
    public static String getVideoSpiderRestartJs() {
        // The typeof test avoids the ReferenceError that calling an undeclared name would throw.
        // The restart also clears phxVideoIsFound, so a video found earlier no longer stops new
        // passes.
        return  "if(typeof(phxVideoSpiderRestart)!=\"undefined\"){phxVideoSpiderRestart();}";
    }

    /**
     * Returns a script that polls every 500 ms for the element with id player. Once that element
     * holds a video element, its whole content is replaced by one centred, 48 px wide overlay
     * image taken from an inline data URL. A click on the player then calls onYoutubeVideoPlay
     * with the page address. The script then clears every timer id from 0 to 99 except the polling
     * interval. Browsers give timeouts and intervals one shared id pool, so skipping phxIntervalId
     * is what keeps the poller alive while other timers with low ids are cancelled.
     */
    public static String getYoutubeJs() {
        // After the swap, ticks find no video. While the player's first child is an IMG, each tick
        // counts __phx_tick__ up, and at 10, about five seconds, the interval is cleared. A video
        // that reappears before then is replaced again, and the count keeps its value. Ticks where
        // the player element is missing return before counting, so on a page without it the
        // polling never ends. The guard on __phx_tick__, a var this block declares, reads
        // undefined only on the first run, so a repeat injection does not start a second poller.
        return "if(typeof(__phx_tick__)==\"undefined\"){" +
                "var __phx_tick__=0;" +
                "var phxIntervalId=setInterval(\"phxYoutubeCustomer();\",500);" +
                "function phxYoutubeCustomer(){" +
                "var phxplayer=document.getElementById(\"player\");" +
                "if(typeof(phxplayer)==\"undefined\"||phxplayer==null){return}" +
                "var v=phxplayer.getElementsByTagName('video');" +
                "if(v.length>0){" +
                "phxplayer.innerHTML='<img src=\"data:image/webp;base64,UklGRoYJAABXRUJQVlA4WAoAAAAQAAAA7wAAqAAAQUxQSLgEAAABd8egbSNJ5/Bnvf8hiIj8XOY2ss1jEDLnJlN+yhwycgq5CaB229qxt7pi27Zt27ZT22ZUt1Hdvqht27Ztt3HuP/H6DfanM05E/yeA+k0VdX19Kxt3T//wkPik1KL8spHDRk6ZOml2TU3N0ubGxlUb+BwOZ9OOQ/slPriXs5nD4fJaVjY2raqtqVk4dfK0cUNHDikozklKigwN9vJ2sDHV11ZVoIFaUcfU0SsoIb14yPgZtUtbN207cOrctTtPX3z40tbWy/rrzrafn948e3Dz0rlju/jrVtXPnTy6PCc52t/FUl+tP1Ix8YnNGjq5ppG3/+z1x29/dbJBZM+/Ty/vXTyxY239rNFFySF2un1NP3zUyqNXP3SywfOfB+e5czOd1PqE+fDdz/6ywfqn64tD5c1/Sycb7N8fpiRH4QcYhG+mKsqJdiuD8WmEXMz+wpA84ykz3VMMzUoZaT1ieFbJxPklQ3SGDHK6GaYHpebOYF0rrce4sHTprGPI2kqjmkH7Rgpqndiw6ZItY+D26kmiyeAdI8lQfF5J8hgfliJeIAP4rHg7EWJ24pgwiBvFGY3RB3HOYcQCRRn3grRc1GgG8ntR+1Bi1iIewhQkTP0PTOOFhTGYDwsbj9MHYZtxYnZC7gJVJKDXDVSDgA8DmiuQgNRJgeFIPRJYiNQfTSJaixRzIKJDUAUT0U2ocokU3kI1lki/A6oFRE4M6haicKz2EWVjdZloGFYPiaZh9UGJlmPVZUocrJgbHQQriM6DFU/3wCpReAPWaI0fYE0z6QarwYWB3eqPFj8CrQPJaJ3OQ+t8JVqXR6J1bTxat2agdbcWrUcL0Hq4FK1nzWi9akTr5f//+++PJrReLUfr+QK0Htai9XgGWvcmonV7FFrXq9G6ko/W+VS0zkShdTgAra1uaK017wFridYvsGYpvgNrLD0Eq4IugZVMR8AKJT5YHrQKqx4zmoXVFxUaidUTonysrhJFYXWIyBWrNURGXVDVESl+gGoCEd2BqpCIjkIVTkQboXIhonqk2nWJaDRSz4mI0pA6K+CP1DYBE6SWCtAToCqFbAPKQ8h0nL4rCYnD6QwJ1WmHaaYwegZTpIgTMDmImIbSd2URNiitI9E3QUoQYyZGv5XEcMCIR+KegshXrESEbpP4nwCqlGA6Pt+VJDDCZw5Juh0eC4lM0Wkhyedi06YmBToGTTBJU+UrMONIugm4nCRpT0TlhpbUKLodko0kS5evgDSQbO1uwlFHMq/5DMWjbJJDzSU4dA0hOXVe9QuDVjuSX8NZdwd9bUsdSM59J596+muw1vt870hT6pM6ARV1Wy996BpEdXy4um1mqhX1cRXT0PKa5VtOX338sa1nENL27fmdC0e4jXUTy1P8jFWof1U1sHQLiEsrGjJhZu2y1Zt3HDpz/vq9Z68/fm/rGAi62759eP3g1qVzR7ZvaqqfP3lkWUZioIeNoSYNvCpa+sbW9l6eQaExScmFBaUjho6bNnleTc3ipUtWNDU2rlm3Zj2Hw+Hv3LF998H9+/cdOXFc3GP79+/ff3DP9h07dvA4HM66NetaVzWtXLJ0UU3N7MmTR4woLcxOigsN9nG1sdDXVKF+EFZQOCCoBAAA0CEAnQEq8ACpAD5RKJFGo6KhoaI12HhwCglnbrzwG2OSTuY8eBYmwB2zBs/i1xM/fSql+Ib/h/w57QHmK/XX9T/fR9Bv/M9QD+q9QBz5P7IfBx+2n60+z1/9NZqAgcNcqxgVpLJnn66ecT6X9gPpJejMGdDgc6dZZ0wbg6tOdhTxdKBk6UALlFhDJpvHscM7cG+DZH8nVnI2r50T/T/VG1JjaT7wMQzlnLGflIkZrQSOKFFEMTMWgo/m8/+L0a2tkpfbOxEBQrnzgoYf0cvKEOH1ZVcAv1OZQf+Uzv/3VwzdATXnSccKJB/RKgHNtiVpaHda76GnrsY3T8pJmCWl9We3rivpZPN3OfdCcefMXhA0bxdZJ6EAAP7w73az++TLproefPe9/4s9KdTxz/+FNfhTX4U14mCpm2rwjazTWo1rviJgG9zj67uzmKHaWVpn2u48xA+1Ho8PeGzv+zn4pfVvCsYq+ES9GmiBdtoZEY5ciQkldkhhzuj02i2cAuVoEmyFDOpU3EfgAtXBiLoAAF2pXQE88KHSMknmr+y/9eP1hPcz9Tl1DVCvkV6CZkEGkAHcefa5XzxgXvJ8quDDW3ly6/Y8dfQM4e6I2mW94rrIP26T795aES2M44vJumseNqPbCfF7rX7goSX4ONOl+k0srutcfNlInpD6Y+kkIW1QLQNTQY2lSxbUmRl+HnZ6V4JMz9sduNNIcpu0nL93c/DeAAhKwUOUJk5ABA0HDjd6sHUw1KMTVEOmczUSP7bWWv807J/6Lph9h+ChX88nihhkGV4VhFqfe2PduQkClh5M77nGx/y3fFK6lX34oano0eT8OLGiBEYxWZliPlTDWobYju2hiU6kE17GCqcFEUUJDFo0BS7mcvXbz0LmcqJoTJ/lfKwc7Sjv4JUEBUuONyGjNzl6YMHhWV+WAaKWnjKEgvJJucwf2/7Zrpt1e/K7UEovtAhm2nNZyZfTtj1zch6c7gQpxKgLRsXqvlzeYA2EfaRt3fNbn4TAxu6GdXpTUg/uon/SYOnh4kBJlq0L6Lr7Av6uXIGz2qNWLN5SXqiymwXcID+gniE7WzyMAgNORGObMmsVZIOBzD2fwGi2c/5TUnahDOZg5RCVmWUsurhI7d46BZTXdgD0rMAAzslGLhg1ZF9dLC6LPXumhnGZ/yw8f8i0FTZh3l+/DK1FVYqzG8ymEyeJdwotldNmCPV11jfn8lOakpVqvI071QV+2ROTe4ltQ0SvaAueDwpwFdRhWUl7zjmT7N/7zQCWG00s0DY9Q0I/h0HhpQ5WK+St2QMaM25JV7/Pkw0K+JSJ0H6BhW4ujma1oiMZZp5cfeiK9kzVfAhB8GdbyolIk0KmOCo7nA2jg7p4MujlZElqGNR6FzUkazFyO5gEiHNhWZLjlo/DeK4XqbkqnbWFCgcZ+MGIZWsogBcLoeHtmPIC4D489ZcU1W6N9i2KSWErhBwAAA8KLqwOno6XwSa9WnMUihJsE2IKWAAIOccYdGz0etxIvLA/jIBvVClus9RhKvKP7loTPlvcQbh4/AwXv4v/AN1muZcTL7K6gS18F9DVEOi6Lm5g7yAAAA==\" style=\"position:absolute; width:48px; left:50%; top:50%; margin-left:-24px; margin-top:-16px;\" />';"+
              "phxplayer.onclick=function(){phoenix.onYoutubeVideoPlay(window.location.href)};"+
              "for(var i=0;i<100;i++){if(i!=phxIntervalId){clearTimeout(i)}}"+
              "}else{if(__phx_tick__>=10){clearInterval(phxIntervalId);return}if(phxplayer.children.length>=1&&phxplayer.children[0].tagName==\"IMG\"){__phx_tick__++}}}}";
    }
}
