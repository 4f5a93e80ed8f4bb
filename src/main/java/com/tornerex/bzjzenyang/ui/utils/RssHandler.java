/*
 * SAX handler that turns each RSS item into a NewsItem. Character data builds up in one buffer
 * that is reset at every start and end tag. An item start creates currentItem, its title, link and
 * pubDate children fill it, and the item end appends it to the feed. Elements outside an item,
 * such as the channel title, are ignored because currentItem is null then. getRssFeed returns the
 * same object being filled, so it is complete only after parsing ends.
 */
package com.tornerex.bzjzenyang.ui.utils;

import com.tornerex.bzjzenyang.beans.NewsItem;
import com.tornerex.bzjzenyang.beans.RssFeed;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * RSS 解析: 每个 item 的 title/link/pubDate 转为一条新闻
 */
public class RssHandler extends DefaultHandler {
    private final ParsedFeed rssFeed = new ParsedFeed();
    private NewsItem currentItem;
    private final StringBuilder text = new StringBuilder();

    public RssFeed getRssFeed() {
        return rssFeed;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Reset so the text before this tag isn't counted as part of this element.
        text.setLength(0);
        if ("item".equalsIgnoreCase(name(localName, qName))) {
            currentItem = new NewsItem();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // The parser may deliver one element's text in several pieces, so they are appended.
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String name = name(localName, qName);
        if (currentItem == null) {
            return;
        }
        String value = text.toString().trim();
        if ("item".equalsIgnoreCase(name)) {
            rssFeed.items.add(currentItem);
            currentItem = null;
        } else if ("title".equalsIgnoreCase(name)) {
            currentItem.setNewsTitle(value);
        } else if ("link".equalsIgnoreCase(name)) {
            currentItem.setNewsUrl(value);
        } else if ("pubDate".equalsIgnoreCase(name)) {
            currentItem.setPubTime(value);
        }
        text.setLength(0);
    }

    private static String name(String localName, String qName) {
        // A parser that isn't namespace-aware can give an empty localName, so the qualified name
        // is used instead.
        return localName == null || localName.length() == 0 ? qName : localName;
    }

    /** 解析得到的频道: 条目逐个加入 */
    private static class ParsedFeed extends RssFeed {
        private final List<NewsItem> items = new ArrayList<>();

        @Override
        public List<NewsItem> getList() {
            return items;
        }
    }
}
