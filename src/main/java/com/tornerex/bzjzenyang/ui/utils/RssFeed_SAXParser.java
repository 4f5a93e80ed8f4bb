/*
 * Downloads an RSS document from a URL and parses it with SAX into an RssFeed built by RssHandler,
 * after detecting the document's character encoding. getFeed reads the URL once for detection and
 * opens it again for parsing. A separate static helper reports a URL's encoding with a utf-8
 * fallback.
 */
package com.tornerex.bzjzenyang.ui.utils;

import com.tornerex.bzjzenyang.beans.RssFeed;

import info.monitorenter.cpdetector.io.CodepageDetectorProxy;
import info.monitorenter.cpdetector.io.JChardetFacade;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RssFeed_SAXParser {

	public RssFeed getFeed(String urlString) throws ParserConfigurationException, SAXException, IOException {
		URL url=new URL(urlString);
		SAXParserFactory spf = SAXParserFactory.newInstance();
		SAXParser sp = spf.newSAXParser();
		XMLReader xr = sp.getXMLReader();
		// 不解析外部实体
		xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
		xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		RssHandler rssHandler = new RssHandler();
		xr.setContentHandler(rssHandler);

		CodepageDetectorProxy detector = CodepageDetectorProxy.getInstance();
		detector.add(JChardetFacade.getInstance());
		String encoding = detector.detectCodepage(url).name();
System.out.println(encoding);
		// GBK content is decoded explicitly through a reader; other encodings are passed as a byte
		// stream with an encoding hint, falling back to UTF-8 when the JVM does not support the
		// detected name.
		if("GBK".equals(encoding)) {
			InputStream is = url.openStream();
			InputStreamReader isr = new InputStreamReader(is, encoding);
			InputSource inputSource = new InputSource(isr);
			xr.parse(inputSource);
		}else {
			InputSource inputSource = new InputSource(url.openStream());
			inputSource.setEncoding(java.nio.charset.Charset.isSupported(encoding) ? encoding : "UTF-8");
			xr.parse(inputSource);
		}

		return rssHandler.getRssFeed();
	}

    /**
     * 获得远程文件的编码
     *
     * @param pUrl
     * @return 远程文件的编码
     */
    public static String getReomoteURLFileEncode(java.net.URL pUrl) {
        // Tries four detectors; if detection throws or yields nothing, utf-8 is returned, so the
        // result is never null.
        info.monitorenter.cpdetector.io.CodepageDetectorProxy detector = info.monitorenter.cpdetector.io.CodepageDetectorProxy
                .getInstance();
        detector.add(new info.monitorenter.cpdetector.io.ParsingDetector(false));
        detector.add(info.monitorenter.cpdetector.io.JChardetFacade.getInstance());
        detector.add(info.monitorenter.cpdetector.io.ASCIIDetector.getInstance());
        detector.add(info.monitorenter.cpdetector.io.UnicodeDetector.getInstance());
        java.nio.charset.Charset charset = null;
        try {
            System.out.println(pUrl);
            charset = detector.detectCodepage(pUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (charset != null) {
            return charset.name();
        }
        return "utf-8";
    }
}
