/*
 * SAX callbacks build a province, city and district tree: each start tag creates a fresh current
 * object for its level, and the matching end tag appends it to the list of the level above, with
 * finished provinces going into the list getProvinces returns. Correct results depend on districts
 * nesting inside cities and cities inside provinces, because each end tag appends to whatever
 * object is current one level up.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RegionXmlHandler extends DefaultHandler {
	private List<Province> provinces  = new ArrayList<Province>();
	Province currentProvince = new Province();
	CityModel currentCity = new CityModel();
	District currentDistrict = new District();

	public List<Province> getProvinces() {
		return provinces;
	}

	@Override
	public void startDocument() throws SAXException {}

	@Override
	public void startElement(String namespaceURI, String localName, String qName,
			Attributes atts) throws SAXException {
		if (qName.equals("province")) {
			currentProvince = new Province();
			// Attributes are read by position, so every element must list its name before its
			// code.
			currentProvince.name = atts.getValue(0);
			currentProvince.code = atts.getValue(1);
			currentProvince.cities = new ArrayList<CityModel>();
		} else if(qName.equals("city")) {
			currentCity = new CityModel();
			currentCity.name = atts.getValue(0);
			currentCity.code = atts.getValue(1);
			currentCity.districts = new ArrayList<District>();
		} else if (qName.equals("district")) {
			currentDistrict = new District();
			currentDistrict.name = atts.getValue(0);
			currentDistrict.code = atts.getValue(1);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (qName.equals("district")) {
			currentCity.districts.add(currentDistrict);
		} else if (qName.equals("city")) {
			currentProvince.cities.add(currentCity);
		} else if (qName.equals("province")) {
			provinces.add(currentProvince);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {}
}
