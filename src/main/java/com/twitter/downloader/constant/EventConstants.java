/*
 * Integer ids for app events, kept in three numeric bands. Global events use 6000 to 6015.
 * Gallery, login, download, rating and crawler events use 9000 to 9006. Page events use 4000 to
 * 4031. The class only holds constants; nothing here dispatches or checks them. Because they are
 * plain ints, two events are told apart only by their number, so a new constant needs a value no
 * other constant uses, normally the next free one in its band.
 */
package com.twitter.downloader.constant;

public class EventConstants {

    public static final int EVT_GLOBAL_START = 6000;
    public static final int EVT_GLOBAL_BACK = 6001;
    public static final int EVT_GLOBAL_BACK_CONFIRM = 6002;
    public static final int EVT_GLOBAL_HIDE_OTHERS = 6003;
    public static final int EVT_GLOBAL_SHOW_ME = 6004;
    /**
     * Numbered 6015 though listed among the early globals; 6000 through 6015 are all taken, so the
     * next free global id is 6016.
     */
    public static final int EVT_GLOBAL_HIDE_OTHERS_BY_NO_HISTORY = 6015;
    public static final int EVT_GLOBAL_INTERCEPT_TOUCH = 6005;
    public static final int EVT_GLOBAL_KEYBOARD_STATE_CHANGE = 6006;
    public static final int EVT_GLOBAL_MENU_CLICK = 6007;
    public static final int EVT_GLOBAL_USER_CHANGE = 6008;
    public static final int EVT_GLOBAL_DOWNLOAD_LIST_DELETE = 6009;
    public static final int EVT_GLOBAL_VIDEO_ADMEDIA_AD_SHOW = 6010;
    public static final int EVT_GLOBAL_NEWS_CATEGORY_CHANGED = 6011;
    public static final int EVT_GLOBAL_DOWNLOAD_START = 6012;
    public static final int EVT_GLOBAL_DOWNLOAD_NOTICE = 6013;
    public static final int EVT_GLOBAL_STAR_NOTICE = 6014;


    /**
     * The 9000 band mixes gallery events with the login, download, rating and crawler events below
     * them; they count on from 9001 without a gap, leaving 9007 as the next free value.
     */
    public static final int EVT_GALLERY_START = 9000;
    public static final int EVT_GALLERY_DELETE = 9001;

    public static final int EVT_LOGIN_SUCCESS = 9002;
    public static final int EVT_REQUIRE_LOGIN = 9003;
    public static final int EVT_DOWNLOAD_SUCCESS = 9004;
    public static final int EVT_RATE_STAR = 9005;
    public static final int EVT_CRAWLER_ITEM = 9006;

    // Page events
    public static final int EVT_PAGE_START = 4000;
    /**
     * Page ids run from 4000 to 4031 in order, one per line, so a new page event would take 4032.
     */
    public static final int EVT_PAGE_DESK_SWITCH = 4001;
    public static final int EVT_PAGE_INIT_FINISH = 4002;
    public static final int EVT_PAGE_LOAD_URL = 4003;
    public static final int EVT_PAGE_RELOAD_URL = 4004;
    public static final int EVT_PAGE_LOAD_START = 4005;
    public static final int EVT_PAGE_RECEIVED_TITLE = 4006;
    public static final int EVT_PAGE_RECEIVED_FAVICON = 4007;
    public static final int EVT_PAGE_OVERRIDE_URL = 4008;
    public static final int EVT_PAGE_PROGRESS_CHANGED = 4009;
    public static final int EVT_PAGE_LOAD_CANCELED = 4010;
    public static final int EVT_PAGE_LOAD_FINISHED = 4011;
    public static final int EVT_PAGE_LOAD_FAILED = 4012;
    public static final int EVT_PAGE_SHOW_FILE_CHOOSER = 4013;
    public static final int EVT_PAGE_OPEN_FILE_CHOOSER = 4014;
    public static final int EVT_PAGE_SCROLL_DOWN = 4015;
    public static final int EVT_PAGE_SCROLL_UP = 4016;
    public static final int EVT_PAGE_RESET_PADDING = 4017;
    public static final int EVT_PAGE_GO_BACK = 4018;
    public static final int EVT_PAGE_GO_FORWARD = 4019;
    public static final int EVT_PAGE_DESK_CHANGED_START = 4020;
    public static final int EVT_PAGE_DESK_CHANGED_POSITION_START = 4021;
    public static final int EVT_PAGE_UPDATE_HISTORY = 4022;
    public static final int EVT_PAGE_VISIBLE = 4023;
    public static final int EVT_PAGE_NEWS_DETAIL_HIDE = 4024;
    public static final int EVT_PAGE_FULLSCREEN_SHOW_BOTTOM_BAR = 4025;
    public static final int EVT_PAGE_FULLSCREEN_HIDE_BOTTOM_BAR = 4026;
    public static final int EVT_PAGE_DOWNLOAD_VIDEO_CLICK = 4027;
    public static final int EVT_PAGE_DOWNLOAD_VIDEO_UPDATE = 4028;
    public static final int EVT_PAGE_CLOSE_DOWNLOAD_VIDEO = 4029;
    public static final int EVT_PAGE_DOWNLOAD_RENAME = 4030;
    public static final int EVT_PAGE_VIDEO_FULL_SCREEN = 4031;

}
