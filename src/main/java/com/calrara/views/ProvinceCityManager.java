/*
 * Parses the raw XML address resource into a static table of provinces keyed by alias, each
 * holding its own table of cities keyed by alias, and answers lookups from that table. load must
 * run first. Until then, or after a parse failure, lookups find nothing and the mapping methods
 * return their input unchanged.
 */
package com.calrara.views;

import android.content.Context;
import android.content.res.Resources;

import com.calrara.R;
import com.calrara.utils.SafeConvert;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * @ClassName ProvinceCityManager
 * @Description 用于读取省份的别名和省份下的城市的别名
 */
public class ProvinceCityManager {
    /**
     * Hashtable rejects null keys, so a province or city without an alias attribute makes put
     * throw, which ends the load.
     */
    private static Hashtable<String, ProvinceBean> provinces = new Hashtable<String, ProvinceBean>();

    public static void load(Context context) {
        Resources resources = context.getResources();
        InputStream is = resources.openRawResource(R.raw.addresses);
        try {
            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = pullParserFactory.newPullParser();
            xmlPullParser.setInput(is, "UTF-8");
            int eventType;
            eventType = xmlPullParser.getEventType();
            ProvinceBean currentProvince = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("province".equals(nodeName)) {
                            String name = xmlPullParser.getAttributeValue(null, "name");
                            String alias = xmlPullParser.getAttributeValue(null, "alias");
                            // null is passed as the fallback for lat and lng, so a missing
                            // coordinate is stored as null, not zero.
                            Double lat = SafeConvert.toDouble(xmlPullParser.getAttributeValue(null, "lat"), null);
                            Double lng = SafeConvert.toDouble(xmlPullParser.getAttributeValue(null, "lng"), null);
                            currentProvince = new ProvinceBean();
                            currentProvince.setAlias(alias);
                            currentProvince.setName(name);
                            currentProvince.setLat(lat);
                            currentProvince.setLng(lng);
                            getProvinces().put(alias, currentProvince);
                        } else if ("city".equals(nodeName)) {
                            String alias = xmlPullParser.getAttributeValue(null, "alias");
                            Double lat = SafeConvert.toDouble(xmlPullParser.getAttributeValue(null, "lat"), null);
                            Double lng = SafeConvert.toDouble(xmlPullParser.getAttributeValue(null, "lng"), null);
                            // nextText reads the element's text and leaves the parser on the city
                            // end tag, so the next() below moves past it. A city's name comes from
                            // its text, while a province's name comes from an attribute.
                            String name = xmlPullParser.nextText();
                            CityBean city = new CityBean();
                            city.setAlias(alias);
                            city.setName(name);
                            city.setLat(lat);
                            city.setLng(lng);
                            // Each city goes into the province whose start tag came most recently.
                            // A city before any province meets a null currentProvince and throws.
                            currentProvince.getCitys().put(alias, city);
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Any parse or read error stops the loop, but provinces added before the error stay in
            // the table.
            e.printStackTrace();
        } finally {
            try {
                // The finally block closes the stream whether parsing succeeded or failed.
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the shared table itself, so changes made by callers affect every lookup.
     */
    public static Hashtable<String, ProvinceBean> getProvinces() {
        return provinces;
    }

    public static String mappingProvinceShortName(String provinceName) {
        String shortName = provinceName;
        // The null check comes first because Hashtable.containsKey throws on a null key.
        if (provinceName != null && provinces.containsKey(provinceName)) {
            shortName = provinces.get(provinceName).getName();
        }
        return shortName;
    }
	
	public static String mappingCityShortName(String provinceName, String cityName) {
        String shortName = cityName;
		if(provinceName != null && cityName != null) {
			if(provinces.containsKey(provinceName)) {
				ProvinceBean pro = provinces.get(provinceName);
				// If the province alias is known but the city alias is not, the city argument is
				// returned as given.
				if(pro.getCitys().containsKey(cityName)) {
					shortName = pro.getCitys().get(cityName).getName();
				}
			}
		}
		return shortName;
    }

	/**
	 * Returns null when the alias is null or not loaded.
	 */
	public static ProvinceBean getProvince(String provinceName) {
        ProvinceBean pro = null;
        if (provinceName != null) {
			if(provinces.containsKey(provinceName)) {
				pro = provinces.get(provinceName);
			}
		}
		return pro;
    }

	/**
	 * Returns null unless both aliases are non-null and present.
	 */
	public static CityBean getCity(String provinceName, String cityName) {
        CityBean city = null;
		if(provinceName != null && cityName != null) {
			if(provinces.containsKey(provinceName)) {
				ProvinceBean pro = provinces.get(provinceName);
				if(pro.getCitys().containsKey(cityName)) {
					city = pro.getCitys().get(cityName);
				}
			}
		}
		return city;
    }

}
