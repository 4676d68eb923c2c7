/*
 * SAX handler that turns each item element of a city list document into a City, collecting them in
 * a list created at startDocument and read back through getCities after parsing.
 */
package com.melrerex.Util;

import cn.albevex.home.Tab.Cases.Model.City;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CityListHandler extends DefaultHandler {

	private City currentCity;
	private ArrayList<City> cities;
	private String currentTag;
	private final StringBuilder itemText = new StringBuilder();

	public ArrayList<City> getCities() {
		return cities;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Text may arrive in several calls, so it accumulates and the City is rebuilt each time;
		// the first character becomes the code and the rest the name, so "XAbc" gives code "X" and
		// name "Abc".
		itemText.append(ch, start, length);
		String text = itemText.toString();
		if (currentTag.equals("item")) {
			currentCity = new City();
			currentCity.setId(0);
			currentCity.setName(text.substring(1));
			currentCity.setCityCode(text.substring(0, 1));
		}
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		currentTag = localName;

		if (null == currentTag || currentTag.equals("")) {
			currentTag = name;
		}

		if (currentTag.equals("item")) {
			cities.add(currentCity);
		}
	}

	@Override
	public void startDocument() {
		cities = new ArrayList<City>();
	}

	@Override
	public void startElement(String nsURI, String localName, String qName,
			Attributes attrs) {

		// Clearing here keeps the text of one element out of the next.
		itemText.setLength(0);
		currentTag = localName;

		// Falls back to the qualified name when the parser is not namespace-aware and leaves
		// localName empty.
		if (null == currentTag || currentTag.equals("")) {
			currentTag = qName;
		}
	}
}
