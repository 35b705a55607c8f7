/*
 * Parses a raw XML resource once into a map from each province's name attribute to the text of its
 * nested city elements, and shares that map through one static instance. init must run with a
 * Context before getInstance, which throws otherwise; a later init returns the existing instance
 * and ignores its Context.
 */
package com.calrara.utils;

import android.content.Context;
import android.content.res.Resources;

import com.calrara.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CityHelper {
	private static CityHelper sInstance;
	private List<String> list;
	private String key;
	/**
	 * Filled only in the constructor; list and key carry the province being parsed from its start
	 * tag to its end tag.
	 */
	private Map<String, List<String>> map = new HashMap<String, List<String>>();

	public static CityHelper init(Context context) {
		if (sInstance == null) {
			sInstance = new CityHelper(context);
		}
		return sInstance;
	}

	public static CityHelper getInstance() {
		if (sInstance == null) {
			throw new IllegalArgumentException("You must init it first");
		} else {
			return sInstance;
		}
	}

	private CityHelper(Context context) {
		Resources resource = context.getResources();
		InputStream is = resource.openRawResource(R.raw.addresses);
		try {

			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser xmlPullParser = parserFactory.newPullParser();
			xmlPullParser.setInput(is, "UTF-8");

			int event = xmlPullParser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				String nodeName = xmlPullParser.getName();

				switch (event) {
				case XmlPullParser.START_DOCUMENT:

					break;
				case XmlPullParser.START_TAG:

					if ("province".equals(nodeName)) {
						list = new ArrayList<String>();
						key = xmlPullParser.getAttributeValue(null, "name");
					} else if ("city".equals(nodeName)) {
						// nextText reads the element text and leaves the parser on the city's end
						// tag, so the END_TAG case below never sees a city.
						list.add(xmlPullParser.nextText());
					}

					break;
				case XmlPullParser.END_TAG:
					if ("province".equals(nodeName)) {
						// A repeated province name replaces the earlier list.
						map.put(key, list);
						key = "";
						list = null;
					}
					break;
				}
				event = xmlPullParser.next();
			}
		} catch (Exception e) {
			// Any parse failure stops reading; provinces completed before it stay in the map.
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public Map<String, List<String>> getMap() {
		return map;
	}

}
