/*
 * Holds a language choice: its code, a country that the three-argument constructor sets to the
 * empty string, and two display names.
 */
package com.twitter.downloader.bean;

public class LanguageItem {
    public String lang;
    public String country;
    public String name;
    public String cnName;

    public LanguageItem(String lang, String name, String cnName) {
        this(lang, "", name, cnName);
    }

    public LanguageItem(String lang, String country, String name, String cnName) {
        this.lang = lang;
        this.country = country;
        this.name = name;
        this.cnName = cnName;
    }
}
