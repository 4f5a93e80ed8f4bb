/*
 * Turns article HTML into data for display. parseImages collects img sources, joined to a prefix,
 * as LocalMedia entries. parseHtml walks the document once and builds an ordered list of
 * HtmlNodeItem: media tags become items at once, while text and inline formatting tags collect in
 * a static buffer that becomes one text item when a p or div closes. Both first replace common
 * entities with handleHtml. The buffer and the link, color and align fields are static and shared
 * by all calls; parseHtml resets only the buffer when it starts.
 */
package com.briberen.generalibrary.utils;

import android.text.TextUtils;

import com.jiongbull.jlog.JLog;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.beans.HtmlNodeItem;

import java.util.ArrayList;
import java.util.List;

import org.htmlparser.Node;
import org.htmlparser.Parser;
import org.htmlparser.Tag;
import org.htmlparser.Text;
import org.htmlparser.beans.StringBean;
import org.htmlparser.util.ParserException;
import org.htmlparser.visitors.NodeVisitor;

public class HtmlParseUtil {
	private static final String[] TYPES = {"【视频】","【音频】","【图片】","【文字】"};

	private static final String HTML_STRING ="<div class=TRS_Editor>" +
			"<div align=\"center\">" +
			"<img oldsrc=\"W020160120398575975617.jpg\" alt=\"\" style=\"border-width: 0px;\" src=\"./W020160120398575975617.jpg\" />" +
			"</div>" +
			"<b>这里是粗体哦</b>" +
			"<div align=\"center\">" +
			"<img oldsrc=\"W020160120398576595162.jpg\" alt=\"\" style=\"border-width: 0px;\" src=\"./W020160120398576595162.jpg\" />" +
			"</div>" +
			"<i>这里是斜体哦</i>" +
			"这里什么标签都没有哦" +
			"<embed mediatype=\"video\" src=\"aaa.mp4\"></embed>" +
			"<div align=\"center\">" +
			"<img oldsrc=\"W020160120398577068194.jpg\" alt=\"\" style=\"border-width: 0px;\" src=\"./W020160120398577068194.jpg\" />" +
			"</div>" +
			"<u>这里是下划线哦</u>" +
			"<embed mediatype=\"audio\" src=\"bbb.mp3\"></embed>" +
			"<div align=\"center\">" +
			"<img oldsrc=\"W020160120398577375480.jpg\" alt=\"\" style=\"border-width: 0px;\" src=\"./W020160120398577375480.jpg\" />" +
			"</div>" +
			"<font>这里是font哦</font>" +
			"<p aligin=\"center\">这里是p哦</p>" +
			"<h1>这里是h1哦</h1>" +
			"<h2>这里是h2哦</h2>" +
			"<h3>这里是h3哦</h3>" +
			"</div>";

	/**
	 * Returns null for null or empty input. Otherwise it returns a list, which holds whatever
	 * images were found before any parse error.
	 */
	public static ArrayList<LocalMedia> parseImages(String htmlStr,String ImgPre){
		if(TextUtils.isEmpty(htmlStr)){
			return null;
		}else{
			final ArrayList<LocalMedia> imgs = new ArrayList<>();
			final String host = ImgPre;
			try {
				Parser parser = new Parser();
				parser.setInputHTML(handleHtml(htmlStr));
				parser.visitAllNodesWith(new NodeVisitor() {
					public void visitTag(Tag tag) {
						String type = tag.getTagName().toLowerCase();
						if (TextUtils.equals("img", type)) {
							String imgPath = tag.getAttribute("src");
							if (!TextUtils.isEmpty(imgPath)) {
								String imageTags;
								String str = UrlUtils.linkUrls(host, imgPath);
								// The type is "image/gif" only when the joined URL ends in ".gif"
								// or ".GIF"; "x.Gif" gets "image". The tag's title attribute is
								// passed as the second constructor argument.
								if (str.endsWith(".gif") || str.endsWith(".GIF")) {
									imageTags = "image/gif";
								} else {
									imageTags = "image";
								}
								LocalMedia media = new LocalMedia();
								imgs.add(new LocalMedia(str, tag.getAttribute("title"), imageTags));
							}
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return imgs;
		}
	}

	/**
	 * alignName is set by a p start tag, read when the next p or div closes, and then cleared to
	 * "".
	 */
	private static String linkName;
	private static String txtColor;
	private static String alignName;
	/**
	 * 解析Html
	 * 节点类型：0 视频，1 音频，2 图片，3 文字，4/5/6 左/中/右对齐文字
	 *
	 * @param htmlStr
	 * @param ImgPre
	 * @return
	 */
	public static List<HtmlNodeItem> parseHtml(String htmlStr, final String ImgPre) {
		// A null or empty htmlStr becomes "" in handleHtml, so it yields an empty list.
		final List<HtmlNodeItem> items = new ArrayList<>();
		final String host = ImgPre;
		try {
			Parser parser = new Parser();
			BeginString = "";
			parser.setInputHTML(handleHtml(htmlStr));
			parser.visitAllNodesWith(new NodeVisitor() {
				// videoImg holds the poster of the last video tag and is attached once, as text,
				// to the next video item built from a source tag. canCache decides whether text
				// nodes are added to the buffer.
				private String videoImg;
				private boolean canCache;

				@Override
				public void visitTag(Tag tag) {
					txtColor = null;
					String type = tag.getTagName().toLowerCase();
					// Text is buffered only while the last visited tag was a supported start tag.
					// Unknown tags and every end tag turn capture off, so bare text after a
					// closing tag is skipped.
					canCache = true;
					switch (type) {
						case "img":
							HtmlNodeItem item = new HtmlNodeItem(2);
							String imgPath = tag.getAttribute("src");
							// Only values starting with "./" are rebased; substring(1) keeps the
							// slash, so prefix "P" and "./a.jpg" give "P/a.jpg". Other paths pass
							// through unchanged.
							if (!TextUtils.isEmpty(imgPath) && imgPath.startsWith("./")) {
								imgPath = host + imgPath.substring(1);
							}
							item.setSrc(imgPath);
							items.add(item);
							lastTag = 2;
							break;
						case "source":
							// Without a type attribute, the first space-separated word of the
							// previous sibling's text is used instead. A media string containing
							// neither "video" nor "audio" adds no item.
							String media = tag.getAttribute("type");
							if (TextUtils.isEmpty(media)) {
								Node next = tag.getPreviousSibling();
								if (next == null) {
									break;
								}
								media = next.getText().split(" ")[0];
								if (TextUtils.isEmpty(media)) {
									break;
								}
							}
							if (media.contains("video")) {
								item = new HtmlNodeItem(0);
								String videoSource = tag.getAttribute("src");
								if (!TextUtils.isEmpty(videoSource) && videoSource.startsWith("./")) {
									videoSource = host + videoSource.substring(1);
								}
								item.setSrc(videoSource);
								if (!TextUtils.isEmpty(videoImg)) {
									item.setText(videoImg);
									videoImg = null;
								}
								items.add(item);
								lastTag = 0;
							} else if (media.contains("audio")) {
								item = new HtmlNodeItem(1);
								String audioSource = tag.getAttribute("src");
								if (!TextUtils.isEmpty(audioSource) && audioSource.startsWith("./")) {
									audioSource = host + audioSource.substring(1);
								}
								item.setSrc(audioSource);
								items.add(item);
								lastTag = 1;
							}
							break;
						case "video":
							// The poster is kept even when src is missing, so a nested source tag
							// can still pick it up; with a src the video item is added directly.
							videoImg = tag.getAttribute("poster");
							String videoSource = tag.getAttribute("src");
							if (TextUtils.isEmpty(videoSource)) {
								break;
							}
							item = new HtmlNodeItem(0);
							if (!TextUtils.isEmpty(videoSource) && videoSource.startsWith("./")) {
								videoSource = host + videoSource.substring(1);
							}
							item.setSrc(videoSource);
							items.add(item);
							lastTag = 0;
							break;
						case "audio":
							String audioSource = tag.getAttribute("src");
							if (TextUtils.isEmpty(audioSource)) {
								break;
							}
							item = new HtmlNodeItem(1);
							if (!TextUtils.isEmpty(audioSource) && audioSource.startsWith("./")) {
								audioSource = host + audioSource.substring(1);
							}
							item.setSrc(audioSource);
							items.add(item);
							lastTag = 1;
							break;
						case "embed":
							// mediatype must equal "video" or "audio" exactly, including case; any
							// other value adds nothing.
							String s = tag.getAttribute("mediatype");
							if ("video".equals(s)) {
								item = new HtmlNodeItem(0);
								videoSource = tag.getAttribute("src");
								if (!TextUtils.isEmpty(videoSource) && videoSource.startsWith("./")) {
									videoSource = host + videoSource.substring(1);
								}
								item.setSrc(videoSource);
								items.add(item);
								lastTag = 0;
							} else if ("audio".equals(s)) {
								item = new HtmlNodeItem(1);
								audioSource = tag.getAttribute("src");
								if (!TextUtils.isEmpty(audioSource) && audioSource.startsWith("./")) {
									audioSource = host + audioSource.substring(1);
								}
								item.setSrc(audioSource);
								items.add(item);
								lastTag = 1;
							}
							break;
						default:
							lastTag = 3;
							// Supported inline tags write their open form into the buffer, and
							// visitEndTag writes the matching close.
							switch (type) {
								case "a":
									linkName = tag.getAttribute("href");
									if (!TextUtils.isEmpty(linkName) && linkName.startsWith("./")) {
										linkName = host + linkName.substring(1);
									}
									// href is rebased like media sources, then wrapped in a
									// single-quoted a tag.
									BeginString += "<a href='" + linkName + "'>";
									break;
								case "font":
									txtColor = tag.getAttribute("color");
									if (!TextUtils.isEmpty(txtColor)) {
										BeginString += "<font color='" + txtColor + "'>";
									} else {
										BeginString += "<font>";
									}
									break;
								case "p":
									alignName = tag.getAttribute("align");
									// A p start replaces the buffer instead of appending, so text
									// not yet flushed is dropped. The align value is kept only in
									// alignName, not in the markup.
									BeginString = "<p>";
									break;
								case "em":
								case "strong":
								case "u":
								case "b":
								case "i":
								// br has no case in visitEndTag, so only "<br>" is ever written.
								case "br":
									BeginString += ("<" + type + ">");
									break;
								default:
									// Tags such as div, span or h1 write nothing and stop capture
									// until the next supported start tag.
									canCache = false;
									break;
							}
							break;
					}

				}

				@Override
				public void visitStringNode(Text string) {
					// getText strips markup and collapses whitespace before the text is appended.
					String content = getText(string.getText());
					if (!TextUtils.isEmpty(content) && canCache) {
						BeginString += content;
					}
				}

				@Override
				public void visitEndTag(Tag tag) {
					String type = tag.getTagName().toLowerCase();
					switch (type) {
						case "a":
						case "font":
						case "em":
						case "strong":
						case "u":
						case "b":
						case "i":
							BeginString += ("</" + tag.getTagName().toLowerCase() + ">");
							break;
						// Example: "<div><b>x</b></div>" buffers "<b>", then "x", then "</b>";
						// closing the div appends "</div>" and adds one type 3 item holding
						// "<b>x</b></div>".
						case "p":
						case "div":
							HtmlNodeItem item = new HtmlNodeItem(3);
							BeginString += ("</" + tag.getTagName().toLowerCase() + ">");
							// Left, center and right give types 4, 5 and 6, any other non-empty
							// align gives 4, and no align keeps type 3.
							if (!TextUtils.isEmpty(alignName)) {
								switch (alignName.toLowerCase()) {
									case "left":
										item.setType(4);
										break;
									case "center":
										item.setType(5);
										break;
									case "right":
										item.setType(6);
										break;
									default:
										item.setType(4);
										break;
								}

								alignName = "";
							}
							item.setText(BeginString);
							// An empty paragraph adds no item. The early return also leaves the
							// buffer and canCache as they are.
							if (BeginString.equals("<p></p>")) {
								return;
							}
							if (BeginString.equals("<p align='center'></p>")) {
								return;
							}
							items.add(item);
							BeginString = "";
							lastTag = -1;
							break;
						default:
							break;
					}
					canCache = false;

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}
		return items;
	}

	private static int lastTag = -1;
	/**
	 * BeginString holds the HTML of the text item being built; it is cleared at the start of
	 * parseHtml and after each flush.
	 */
	private static String BeginString = "";

	/**
	 * 获取内容
	 * 删除支持标签外的其他标签文字
	 *
	 * @return
	 */
	public static String getText(String content) {
		// Returns "" if parsing fails. StringBean leaves out link URLs, turns non-breaking spaces
		// into spaces and collapses whitespace.
		String result = "";
		StringBean sb;
		try {
			Parser parser = new Parser();

			parser.setInputHTML(content);
			sb = new StringBean();
			sb.setLinks(false);
			sb.setReplaceNonBreakingSpaces(true);
			sb.setCollapse(true);
			parser.visitAllNodesWith(sb);
			result = sb.getStrings();

		} catch (ParserException e) {
			e.printStackTrace();
		}
		return result;
	}


	/**
	 * Replacement order matters: double &nbsp; is handled before single, so three in a row become
	 * a tab and a space. &lt; and &gt; turn into real angle brackets that the parser then reads as
	 * markup. The input and result are both logged through JLog.e.
	 */
	private static String handleHtml(String html) {
		if(TextUtils.isEmpty(html)){
			return "";
		}
		JLog.e("old String"+html);
		String newHtml= html;
		newHtml = newHtml.replaceAll("&amp;","&")
				.replaceAll("&quot;", "\"")
				.replaceAll("&nbsp;&nbsp;", "\t")
				.replaceAll("&nbsp;", " ")
				.replaceAll("&lt;", "<")
				.replaceAll("&gt;", ">");

		JLog.e("new String"+newHtml);
		return newHtml;
	}

}
