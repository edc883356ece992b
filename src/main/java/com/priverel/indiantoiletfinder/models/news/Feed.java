package com.priverel.indiantoiletfinder.models.news;

import com.priverel.indiantoiletfinder.models.media.Media;

import java.util.List;

import org.parceler.Parcel;

/**
 * One news item in a language given by locale (e.g. "en"); articleLinks holds the full articles,
 * the first of which is opened on a tap.
 */
@Parcel
public class Feed {
    public String locale;
    public String title;
    public String shortDescription;
    public List<Media> mediaList;
    public List<String> articleLinks;

    public String getLocale() {
        return locale;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public List<String> getArticleLinks() {
        return articleLinks;
    }
}
